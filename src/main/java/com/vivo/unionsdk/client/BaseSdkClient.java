/*
 * Base implementation of the SDK client interface; it runs startup and forwards most calls to
 * singleton managers. initSdk reads the configuration map and checks the calling thread, the app
 * id and the process. Only in the configured process does it start the managers, schedule a remote
 * configuration refresh and install the hook. The hook's task loads modules, moves the activity
 * state to 2 and reports completion through the SdkInitCallback. The payment, vibration, command
 * and role methods are empty here.
 */
package com.vivo.unionsdk.client;

import app.crypto.codec.StringDecoder;
import app.crypto.strings.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.SdkBootstrap;
import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.cache.RemoteConfigManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.control.AuthManager;
import com.vivo.unionsdk.control.SwitchConfig;
import com.vivo.unionsdk.lifecycle.ActivityStateManager;
import com.vivo.unionsdk.realname.call.CallHandlerFactory;
import com.vivo.unionsdk.init.ModuleLoader;
import com.vivo.unionsdk.dynamic.client.hook.HookInstaller;
import com.vivo.unionsdk.dynamic.client.internal.ClientContextHolder;
import com.vivo.unionsdk.dynamic.stability.ExceptionReporter;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSdkClient implements ISdkClient {
    /**
     * Filled from the initSdk parameter map and completed by checkInitArgs.
     */
    public VivoConfigInfo configInfo = new VivoConfigInfo();
    /**
     * Set by checkInitArgs when the running process differs from the configured one. In that case
     * initSdk skips all startup work and does not call sdkCallback.
     */
    public boolean notMainProcess;

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void initSdk(Context context, String appId, Map<String, String> params, final SdkInitCallback sdkCallback, InitCallback initCallback) {
        this.configInfo.fromMap(params);
        this.configInfo.setInitCallback(initCallback);
        SwitchConfig.getInstance().init(this.configInfo.isPassPrivacy(), this.configInfo.getAppType());
        // Throws IllegalArgumentException when called off the main thread or with an empty app id,
        // so nothing below runs in those cases.
        checkInitArgs(context, appId, this.configInfo);
        if (!this.notMainProcess) {
            Wave.init();
            SdkBootstrap.start(context);
            ChannelInfoManager.getInstance().init(context);
            // Must come before reportDeviceType, whose requestRefresh uses the store, list and
            // handler that init creates.
            RemoteConfigManager.getInstance().init(context);
            reportDeviceType(context);
            AuthManager.getInstance().setOpenId(appId);
            // The activity state goes to 1 here, to 2 when the hook task finishes, and through 3
            // to 4 at the first login.
            ActivityStateManager.getInstance().setState(1);
            // Module loading and the completion callback happen only inside this task, so they
            // wait until the hook installer runs it.
            HookInstaller.install(context, params.get(StringDecryptor.decrypt(new byte[]{}, 199)), new SafetyTask() {
                @Override // com.vivo.unionsdk.utils.SafetyTask
                public void doTask() {
                    LOG.d(StringDecryptor.decrypt(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 64));
                    ModuleLoader.loadModules(ClientContextHolder.getContext(), params);
                    ActivityStateManager.getInstance().setState(2);
                    sdkCallback.onInitFinished();
                }
            });
        }
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void getChannelInfo(ChannelInfoCallback callback) {
        ChannelInfoManager.getInstance().addCallback(callback);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void onCrash(Throwable e) {
        ExceptionReporter.getInstance().report(e, true);
    }

    /**
     * Returns true when running in the configured process. The process name defaults to the
     * package name, and an app type of -1 defaults to 1. Example: with no process configured,
     * package p, and the current process p:remote, the names differ and notMainProcess becomes
     * true.
     */
    private boolean checkInitArgs(Context context, String appId, VivoConfigInfo info) {
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 192));
        } else if (!TextUtils.isEmpty(appId)) {
            String procName = info.getProcessName();
            if (TextUtils.isEmpty(procName)) {
                procName = context.getPackageName();
            }
            if (info.getAppType() == -1) {
                info.setAppType(1);
            }
            String curProcName = Helpers.getCurrentProcessNameNew(context);
            LOG.d(StringDecryptor.decrypt(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 254) + procName + StringDecryptor.decrypt(new byte[]{}, 14) + curProcName);
            if (procName.equals(curProcName)) {
                return true;
            }
            this.notMainProcess = true;
            return false;
        } else {
            throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 65));
        }
    }

    /**
     * Methods with empty bodies in this class do nothing; concrete subclasses can override them.
     */
    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void reset() {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void sendCommand(Context context, String cmd, String callbackApk, VivoCallback callback) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void showCoolLight(int delayTime) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void gameVibrate(int type) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void cancelVibrate() {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void doAuthentication(AuthenticCallback callback, Activity activity, String openId) {
        AuthManager.getInstance().authenticate(callback, activity, openId);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void registerLoginInfo(Activity activity, String name, String openId, String authToken, String openIdMd5) {
        // Only a call made at state 2 or below advances the state, passing through 3 to 4; a call
        // made at state 4 changes nothing. The login arguments are not used here.
        if (ActivityStateManager.getInstance().getState() <= 2) {
            ActivityStateManager.getInstance().setState(3);
            ActivityStateManager.getInstance().setState(4);
        }
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void jumpGameCenter(Activity activity) {
        // Builds the extra parameters for the game center jump, passing the caller's package name
        // under two keys.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 67));
        map.put(StringDecryptor.decrypt(new byte[]{}, 180), activity.getPackageName());
        map.put(StringDecryptor.decrypt(new byte[]{}, 53), activity.getPackageName());
        map.put(StringDecoder.decode(new byte[]{}, 12), StringDecryptor.decrypt(new byte[]{}, 219));
        map.put(StringDecryptor.decrypt(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 202));
        JumpUtils.jumpToGameCenter(activity, StringDecryptor.decrypt(new byte[]{}, 97), activity.getPackageName(), map);
    }

    private void reportDeviceType(final Context context) {
        // The config key depends on whether Helpers.isVivoMobile is true. The same key also names
        // the boolean saved in ChannelStore.
        final String deviceConfigKey = Helpers.isVivoMobile() ? StringDecryptor.decrypt(new byte[]{}, 49) : StringDecoder.decode(new byte[]{}, 123);
        // The callback runs on the main thread, and it may run on cached values before any fetch
        // completes.
        RemoteConfigManager.getInstance().requestRefresh(context.getPackageName(), new RemoteConfigManager.RefreshCallback() {
            @Override // com.vivo.unionsdk.cache.RemoteConfigManager.RefreshCallback
            public void onRefreshed() {
                boolean configVal;
                String configValue = RemoteConfigManager.getInstance().getConfig(deviceConfigKey, "");
                // The flag is true only when the stored value contains a fixed token or this
                // device's product name. An empty or missing value gives false. Example: a value
                // listing several product names, including the current one, yields true.
                if (TextUtils.isEmpty(configValue) || (!configValue.contains(StringDecryptor.decrypt(new byte[]{}, 245)) && !configValue.contains(Device.getProductName()))) {
                    configVal = false;
                } else {
                    configVal = true;
                }
                // Saved under the same key, so later ChannelStore reads see the answer from the
                // most recent callback.
                ChannelStore.getInstance(context).putBoolean(deviceConfigKey, configVal);
            }
        });
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void payForGame(Activity activity, VivoPayInfo orderInfo, VivoPayCallback callback) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void payWithhold(Activity activity, VivoPayInfo orderInfo, VivoPayCallback callback) {
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void doCall(SdkCall call) {
        // Picks a handler for the call from the factory and passes this client along, so the
        // handler can use its methods.
        CallHandlerFactory.create(call).handle(this, call);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public String getVersion() {
        return StringDecryptor.decrypt(new byte[]{}, 190);
    }

    @Override // com.vivo.unionsdk.open.shared.ISdkClient
    public void onPrivacyAgreed(Context context) {
        // Forwards privacy consent to SwitchConfig, the same object initSdk set up with the
        // privacy flag.
        SwitchConfig.getInstance().onPrivacyAgreed(context);
    }
}
