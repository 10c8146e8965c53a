/*
 * Runs a single authentication pass for the calling game and routes commands either through a
 * bound remote AIDL service or through CommandClient. authenticate stores the callback, activity
 * and appId, and loads the account name and token cached for the caller's package. When the
 * dynamic client is ready, it binds a ServiceConnector with this object as listener, and the
 * plugin session then starts from onServiceResult; with no service bound, the session starts
 * straight away. onVerifyOk and onVerifyFailed deliver the result to the stored callback and clear
 * the per-call state held in this one singleton.
 */
package com.vivo.unionsdk.control;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.PluginSession;
import com.vivo.sdkplugin.cache.PluginCache;
import com.vivo.sdkplugin.cache.PluginInfo;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.connect.BaseConnection;
import com.vivo.unionsdk.connect.ServiceConnector;
import com.vivo.unionsdk.deviceinfo.ReportUtil;
import com.vivo.unionsdk.dynamic.client.internal.ClientInfo;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class AuthManager implements BaseConnection.ConnectListener {
    private Handler handler = new Handler();
    /**
     * Set for one second after each accepted authenticate call, and any call arriving while it is
     * true is dropped, so two taps 300 ms apart start only one session.
     */
    private boolean verifying = false;
    /**
     * Filled by fillParams from openId, userId and token; values may be null when no cached entry
     * exists or setOpenId was never called.
     */
    private HashMap<String, String> params = new HashMap<>();
    private Activity activity;
    private AuthenticCallback callback;
    private String appId;
    private String openId;
    private String userId;
    private String token;
    private ServiceConnector remoteClient;//连接远程服务

    public static class InstanceHolder {
        public static AuthManager instance = new AuthManager();
    }

    public boolean isDynamicClientReady() {
        return ClientInfo.getInstance().isReady();
    }

    public static AuthManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Null both when no connector was created and when the connector has not yet bound its AIDL
     * interface.
     */
    private ExecuteServiceAIDL getRemoteService() {
        if (remoteClient != null && remoteClient.getAidl() != null) {
            return remoteClient.getAidl();
        } else {
            return null;
        }
    }

    private AuthManager() {

    }

    @Override
    public void onServiceResult(int in) {
        if (in != 0) {
            remoteClient = null;
        }

        PluginSession.create(callback, activity, appId, openId, userId, token).start();
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Leaves userId and token unchanged when the cache has no entry for the package, so values
     * from an earlier call can carry over.
     */
    private void loadPluginInfo(String opkgName) {
        PluginInfo pluginInfo = PluginCache.getInstance().getEntryForPackage(opkgName);
        if (pluginInfo != null) {
            userId = pluginInfo.getDisplayName();
            token = pluginInfo.getToken();
        }
    }

    public void authenticate(AuthenticCallback callback, Activity context, String appId) {
        if (verifying)
            return;

        LOG.d(StringDecryptor.decrypt(new byte[]{}, 6),
                XorDecoder.decode(new byte[]{}, 104) + context.getPackageName());

        // Clears the guard after 1000 ms whatever the outcome; a result arriving sooner does not
        // clear it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                verifying = false;
            }
        }, 1000);
        verifying = true;
        this.callback = callback;
        this.activity = context;
        this.appId = appId;
        //获取插件信息
        loadPluginInfo(context.getPackageName());
        // Runs after loadPluginInfo so the map holds the freshly loaded account; openId must
        // already be set through setOpenId to be included.
        fillParams();
        ReportUtil.reportEvent(activity, StringDecryptor.decrypt(new byte[]{}, 188), new String[0]);

        //先检查是否有服务。
        //有服务，通过服务操作，如果执行失败，则走客户端
        //如果没服务，走客户端
        initRemoteService(context);;
        // When a connector was created, the session is started later from onServiceResult instead,
        // so it is not started twice.
        if (remoteClient == null) {
            PluginSession.create(callback, context, appId, openId, userId, token).start();
        }
    }

    private void sendToRemote(String targetPkg, BaseCommand command) {
        try {
            ExecuteServiceAIDL aidl = getRemoteService();
            if (aidl != null) {
                // The command is skipped without notice when no AIDL is bound, and a
                // RemoteException is only logged, so callers get no failure signal.
                getRemoteService().doCommand(command.getCommandKey(), command.getJsonArg(), targetPkg, 4771);
            }

        } catch (RemoteException e) {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 144), StringDecryptor.decrypt(new byte[]{}, 85), e);
        }
    }

    public void sendCommand(String host, BaseCommand command) {
        if (isDynamicClientReady()) {
            sendToRemote(host, command);
        } else {
            CommandClient.getInstance().sendCommandToServer(host, command);
        }
    }

    /**
     * Returns false both when no AIDL is bound and when the remote call throws.
     */
    private boolean checkRemoteAbility(String host) {
        ExecuteServiceAIDL aidl = getRemoteService();
        if (aidl != null) {
            try {
                return aidl.checkApkAbility(host, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public boolean checkApkAbility2(String host) {
        if (isDynamicClientReady()) {
            return checkRemoteAbility(host);
        } else {
            return CommandClient.getInstance().checkApkAbility(host);
        }
    }

    private void fillParams() {
        params.put(XorDecoder.decode(new byte[]{}, 64), openId);
        params.put(StringDecryptor.decrypt(new byte[]{}, 193), userId);
        params.put(XorDecoder.decode(new byte[]{}, 239), token);
    }

    /**
     * Returns the live map, so a later authenticate call overwrites what callers already hold.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Only the per-call references and SdkController state are cleared; openId, userId, token and
     * params persist into the next call.
     */
    private void resetState() {
        activity = null;
        remoteClient = null;
        callback = null;
        SdkController.getInstance().clearPluginCallback();
        SdkController.getInstance().clearMissOrderManager();
    }

    /**
     * resetState nulls the callback, so a second result after the first reaches no callback,
     * though its report event is still sent.
     */
    public void onVerifyOk() {
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 22), XorDecoder.decode(new byte[]{}, 6));
        if (callback != null) {
            callback.verifyOk();
        }

        ReportUtil.reportEvent(activity, XorDecoder.decode(new byte[]{}, 154), new String[0]);
        resetState();
    }

    public void onVerifyFailed(int i) {
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 94), XorDecoder.decode(new byte[]{}, 67) + i);

        if (callback != null) {
            callback.verifyFailed(i);
        }

        ReportUtil.reportEvent(activity, XorDecoder.decode(new byte[]{}, 222), new String[]{String.valueOf(i)});
        resetState();
    }

    private void initRemoteService(Context context) {
        if (isDynamicClientReady()) {
            int targetCode = Helpers.getAppVersionCode(context, XorDecoder.decode(new byte[]{}, 217));
            remoteClient = new ServiceConnector(context, StringDecryptor.decrypt(new byte[]{}, 82), 1,
                    targetCode, this);
            remoteClient.start();

            CommandClient.getInstance().init(context);
        } else {
            remoteClient = null;
        }

    }
}
