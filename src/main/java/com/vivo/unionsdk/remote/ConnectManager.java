/*
 * Tracks one connection attempt to a plugin service and chooses how to make it. startConnect moves
 * state from its initial 1 to 2 and calls doConnect, which picks a RemotePluginClient or
 * LocalPluginClient from the installed version code and the connect type, then starts it. The
 * client reports back through onConnectResult, whose error code becomes the new state. updateState
 * passes that state to SdkManager, shows a toast for states 3 and 4 where isVivoMobile() is false,
 * and reports it.
 */
package com.vivo.unionsdk.remote;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.ResourceHelper;
import com.vivo.unionsdk.account.PluginConfig;
import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.check.SdkEnvChecker;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ConnectManager implements BaseServiceClient.ServiceCallback {
    private Context appContext;
    private BaseServiceClient connector;
    private String appKey;
    private int connectType;
    private int state;
    private boolean useNewProtocol;

    public ConnectManager(Context ctx, String key, int connectType) {
        this.useNewProtocol = false;
        this.state = 1;
        this.appContext = ctx.getApplicationContext();
        this.appKey = key;
        this.connectType = connectType;
    }

    public int getState() {
        return this.state;
    }

    public BaseServiceClient getConnector() {
        return this.connector;
    }

    public void startConnect() {
        // Only a connect already in progress is refused; once a result has set another state a new
        // attempt is allowed, and doConnect itself has no such guard.
        if (this.state == 2) {
            LOG.w(StringDecoder.decode(new byte[]{}, 188), StringDecoder2.decodeAndDecrypt(new byte[]{}, 156));
            return;
        }
        this.state = 2;
        doConnect(true);
    }

    private void updateState(int state) {
        this.state = state;
        SdkManager.getInstance().onInitFinished(this.state);
        if ((state == 3 || state == 4) && !Helpers.isVivoMobile()) {
            Toast.makeText(this.appContext, ResourceHelper.getString(StringDecoder.decode(new byte[]{}, 228)), Toast.LENGTH_SHORT).show();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 227), StringDecoder2.decodeAndDecrypt(new byte[]{}, 206));
        params.put(StringDecoder.decode(new byte[]{}, 248), String.valueOf(this.state));
        ReportHelper.reportWithParams(params, this.appContext, this.connectType, this.appContext.getPackageName(), null);
    }

    public void doConnect(boolean create) {
        LOG.i(StringDecoder.decode(new byte[]{}, 82), StringDecoder2.decodeAndDecrypt(new byte[]{}, 36) + create);
        if (!create) {
            // With create false no client is made and the state goes straight to 5.
            updateState(5);
            return;
        }
        if (this.connector != null) {
            // The previous client is disconnected before a new one replaces it.
            this.connector.disconnect();
        }
        int currentVersion = Helpers.getAppVersionCode(this.appContext, StringDecoder.decode(new byte[]{}, 214));
        // The remote client needs a sufficiently recent service version.
        if (currentVersion < 0) {
            this.useNewProtocol = false;
        } else if ((this.connectType == 0 && currentVersion < 9) || (this.connectType == 2 && currentVersion < 600)) {
            this.useNewProtocol = false;
        } else {
            this.useNewProtocol = true;
        }
        // This override applies only when the host package matches the string from StringDecoder,
        // and it can only turn the remote client off.
        if (this.appContext.getPackageName().equals(StringDecoder.decode(new byte[]{}, 114)) && currentVersion < 600) {
            this.useNewProtocol = false;
        }
        if (this.useNewProtocol) {
            this.connector = new RemotePluginClient(this.appContext, this.appKey, this.connectType, currentVersion, this);
            SdkEnvChecker.runDynamicEnvCheck(this.appContext);
        } else {
            this.connector = new LocalPluginClient(this.appContext, this.appKey, this.connectType, this);
            SdkEnvChecker.runDynamicEnvCheck(this.appContext);
        }
        this.connector.start();
    }

    @Override
    public void onConnectResult(int error) {
        if (error != 0) {
            // On failure the connector is dropped and enablePlugin sets the flag that
            // resolveEnabled falls back to, so checkPlugin can then report true where
            // isVivoMobile() is false.
            this.connector = null;
            PluginConfig.getInstance().enablePlugin();
        }
        // A successful connect passes 0, so state 0 marks a connected client.
        updateState(error);
    }
}
