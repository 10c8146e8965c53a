/*
 * Runs one verification flow at a time from a process-wide singleton. startVerify stores the
 * caller's callback, activity and key, looks up the plugin path and name for the activity's
 * package, and copies them into the shared params map. When the dynamic client is ready it also
 * opens a RemotePluginClient. The verification context then runs either at once or from
 * onConnectResult. onVerifyOk and onVerifyFailed pass the outcome to the stored callback, report
 * it and clear the per-call state, while sendCommand and checkApkAbility use the connector's
 * execute service when the dynamic client is ready and CommandClient otherwise.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.SdkPluginContext;
import com.vivo.sdkplugin.info.PayParams;
import com.vivo.sdkplugin.info.PluginManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.remote.BaseServiceClient;
import com.vivo.unionsdk.remote.RemotePluginClient;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AuthManager implements BaseServiceClient.ServiceCallback {
    private Activity activity;
    private AuthenticCallback callback;
    private String authKey;
    private String extraInfo;
    private Handler handler;
    private RemotePluginClient pluginConnector;
    private String pluginName;
    private String pluginPath;
    private HashMap<String, String> params;
    /**
     * True for one second after startVerify accepts a call; calls made while it is true are
     * dropped and get no callback.
     */
    private boolean verifying;

    public static class InstanceHolder {
        /**
         * Built on the first getInstance call; the constructor's no-argument Handler binds to that
         * thread's Looper, so that first call must come from a thread that has one.
         */
        public static AuthManager instance = new AuthManager();
    }

    private AuthManager() {
        this.verifying = false;
        this.handler = new Handler();
        this.params = new HashMap();
    }

    public static AuthManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns null both when there is no connector and when the connector has no service yet, so
     * callers need only one null check.
     */
    private ExecuteServiceAIDL getExecuteService() {
        if (this.pluginConnector == null || this.pluginConnector.getExecuteService() == null) {
            return null;
        }
        return this.pluginConnector.getExecuteService();
    }

    @Override
    public void onConnectResult(int error) {
        // A failed connection drops the connector, so later remote commands find no service and
        // are skipped, but the verification context still runs so the caller gets a result.
        if (error != 0) {
            this.pluginConnector = null;
        }
        SdkPluginContext.create(this.callback, this.activity, this.authKey, this.extraInfo, this.pluginPath, this.pluginName).run();
    }

    private void loadPluginInfo(String pkgName) {
        PayParams plugin = PluginManager.getInstance().getPluginByPackage(pkgName);
        // With no plugin for the package, the two fields keep whatever an earlier call left in
        // them.
        if (plugin != null) {
            this.pluginPath = plugin.getPreferredId();
            this.pluginName = plugin.getName();
        }
    }

    private void fillParams() {
        // The map is never cleared, so each call overwrites these three keys and any other entries
        // stay.
        this.params.put(StringDecoder.decode(new byte[]{}, 180), this.extraInfo);
        this.params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 153), this.pluginPath);
        this.params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 63), this.pluginName);
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Only the per-call references are cleared; authKey, extraInfo, the plugin fields and params
     * carry over to the next call.
     */
    private void reset() {
        this.activity = null;
        this.pluginConnector = null;
        this.callback = null;
        SdkManager.getInstance().clearCallbackListener();
        SdkManager.getInstance().clearPayListener();
    }

    public void startVerify(AuthenticCallback cb, Activity activity, String appKey) {
        if (!this.verifying) {
            LOG.d(StringDecoder.decode(new byte[]{}, 91), StringDecoder2.decodeAndDecrypt(new byte[]{}, 153) + activity.getPackageName());
            // Ignore repeated calls for one second.
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AuthManager.this.verifying = false;
                }
            }, 1000);
            // The timer releases the flag, not a result, so a call made after one second starts a
            // new flow and replaces the stored callback even if the earlier one is still pending.
            this.verifying = true;
            this.callback = cb;
            this.activity = activity;
            this.authKey = appKey;
            loadPluginInfo(activity.getPackageName());
            fillParams();
            ReportHelper.reportEvent(this.activity, StringDecoder.decode(new byte[]{}, 113), new String[0]);
            initPluginConnection(activity);
            // A null connector means the dynamic client was not ready, so nothing will call
            // onConnectResult and the context is run here instead.
            if (this.pluginConnector == null) {
                SdkPluginContext.create(cb, activity, this.authKey, this.extraInfo, this.pluginPath, this.pluginName).run();
            }
        }
    }

    private void initPluginConnection(Context context) {
        if (isDynamicClientReady()) {
            this.pluginConnector = new RemotePluginClient(context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 209), 1, Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[]{}, 58)), this);
            this.pluginConnector.start();
            CommandClient.getInstance().init(context);
            return;
        }
        this.pluginConnector = null;
    }

    public boolean isDynamicClientReady() {
        return DynamicClientManager.getInstance().isReady();
    }

    private void doCommandRemote(String pkgName, BaseCommand cmd) {
        try {
            if (getExecuteService() != null) {
                // With no service the command is dropped, and a RemoteException is only logged, so
                // the caller never learns it was not delivered.
                getExecuteService().doCommand(cmd.getCommandKey(), cmd.getJsonArg(), pkgName, 4771);
            }
        } catch (RemoteException e) {
            LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 25), e);
        }
    }

    private boolean checkAbilityRemote(String downloadUrl) {
        if (getExecuteService() != null) {
            try {
                // Yields false when there is no service or the remote call throws.
                return getExecuteService().checkApkAbility(downloadUrl, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void sendCommand(String pkgName, BaseCommand cmd) {
        if (isDynamicClientReady()) {
            doCommandRemote(pkgName, cmd);
        } else {
            CommandClient.getInstance().sendCommandToServer(pkgName, cmd);
        }
    }

    public boolean checkApkAbility(String downloadUrl) {
        return isDynamicClientReady() ? checkAbilityRemote(downloadUrl) : CommandClient.getInstance().checkApkAbility(downloadUrl);
    }

    /**
     * Returns the live map, so a caller's changes stay until fillParams overwrites its keys.
     */
    public Map<String, String> getParams() {
        return this.params;
    }

    public void onVerifyOk() {
        LOG.d(StringDecoder.decode(new byte[]{}, 113), StringDecoder.decode(new byte[]{}, 7));
        if (this.callback != null) {
            this.callback.verifyOk();
        }
        ReportHelper.reportEvent(this.activity, StringDecoder2.decodeAndDecrypt(new byte[]{}, 107), new String[]{StringDecoder.decode(new byte[]{}, 27)});
        // Clearing the callback here means a second result for the same flow reaches no callback,
        // though it is still reported.
        reset();
    }

    public void onVerifyFailed(int error) {
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 15), StringDecoder2.decodeAndDecrypt(new byte[]{}, 204) + error);
        if (this.callback != null) {
            this.callback.verifyFailed(error);
        }
        ReportHelper.reportEvent(this.activity, StringDecoder2.decodeAndDecrypt(new byte[]{}, 76), new String[]{String.valueOf(error)});
        reset();
    }
}
