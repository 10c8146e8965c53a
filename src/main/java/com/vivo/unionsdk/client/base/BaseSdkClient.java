/*
 * Abstract base that gives default behaviour to the SDK client interface. Payment, vibration and
 * similar operations are empty for subclasses to override, while others delegate to singleton
 * managers. initSdk is the main path: it reads params into configInfo and validates the
 * environment. Only in the main process does it start the subsystems in a fixed order, then
 * install a hook whose completion loads tasks, raises the state level to 2 and reports init
 * finished. Registering a login later moves the state to levels 3 and 4.
 */
package com.vivo.unionsdk.client.base;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.UuidStore;
import com.vivo.unionsdk.SdkInitializer;
import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.account.StartupManager;
import com.vivo.unionsdk.account.state.StateDispatcher;
import com.vivo.unionsdk.cache.ConfigManager;
import com.vivo.unionsdk.call.handler.CallHandlerFactory;
import com.vivo.unionsdk.m.task.TaskLoader;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.dynamic.client.hook.HookInstaller;
import com.vivo.unionsdk.dynamic.client.internal.InternalClient;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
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

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public abstract class BaseSdkClient implements ISdkClient {

    /**
     * Set by checkInitEnvironment when the current process is not the expected one; nothing here
     * resets it.
     */
    public boolean notMainProcess;
    public VivoConfigInfo configInfo = new VivoConfigInfo();

    @Override
    public void showCoolLight(int duration) {
        // default empty implement
    }

    @Override
    public void sendCommand(Context context, String pkgName, String type, VivoCallback callback) {
        // default empty implement
    }

    @Override
    public void onCrash(Throwable throwable) {
        // Forwards the throwable to the stability monitor.
        StabilityMonitor.getInstance().reportCrash(throwable, true);
    }

    @Override
    public void getChannelInfo(ChannelInfoCallback callback) {
        // Only registers the callback; when it fires is up to ChannelInfoManager.
        ChannelInfoManager.getInstance().addCallback(callback);
    }

    @Override
    public void reset() {
        // empty implement
    }

    @Override
    public void jumpGameCenter(Activity activity) {
        // Carries the caller's package under two separate keys alongside fixed values.
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder2.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 186));
        map.put(StringDecoder.decode(new byte[]{}, 13), activity.getPackageName());
        map.put(StringDecoder2.decode(new byte[]{}, 39), activity.getPackageName());
        map.put(StringDecoder2.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 148));
        map.put(StringDecoder2.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 17));

        JumpUtils.jumpToGameCenter(activity, StringDecoder2.decode(new byte[]{}, 208),
                activity.getPackageName(), map);
    }


    @Override
    public void onPrivacyAgreed(Context context) {
        StartupManager.getInstance().reportStartup(context);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback callback) {
        //empty
    }

    @Override
    public void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback) {
        // empty
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback callback) {
        // empty
    }

    @Override
    public void gameVibrate(int duration) {
        // empty
    }

    @Override
    public void cancelVibrate() {
        // empty
    }

    @Override
    public void doAuthentication(AuthenticCallback authenticCallback, Activity activity, String extra) {
        AuthManager.getInstance().startVerify(authenticCallback, activity, extra);
    }

    @Override
    public void registerLoginInfo(Activity activity, String account, String userName, String sessionId, String puuid) {
        // Advances only from level 2 or below, stepping through 3 to reach 4, so repeated
        // registrations do not rewind a later state.
        if (StateDispatcher.getInstance().getLevel() <= 2) {
            StateDispatcher.getInstance().setLevel(3);
            StateDispatcher.getInstance().setLevel(4);
        }
    }

    @Override
    public void initSdk(Context context, String channelId, final Map<String, String> params,
                        final SdkInitCallback sdkInitCallback, final InitCallback callback) {
        // fromMap must run before configure, which reads the privacy flag and app type parsed
        // here; checkInitEnvironment may also replace an app type of -1 with 1.
        configInfo.fromMap(params);
        configInfo.setInitCallback(callback);
        StartupManager.getInstance().configure(configInfo.isPassPrivacy(), configInfo.getAppType());
        checkInitEnvironment(context, channelId, configInfo);
        // Secondary processes stop here, skipping every subsystem below and never calling
        // sdkInitCallback.
        if (notMainProcess) {
            return;
        }
        Wave.init();
        SdkInitializer.init(context);
        // 初始化渠道管理器信息
        ChannelInfoManager.getInstance().init(context);
        // Must come before saveVivoMobileFlag, which calls requestConfig and needs the store that
        // init creates.
        ConfigManager.getInstance().init(context);
        saveVivoMobileFlag(context);
        AuthManager.getInstance().setExtraInfo(channelId);
        // Level 1 marks the subsystems as started; level 2 is set only once the hook task runs.
        StateDispatcher.getInstance().setLevel(1);

        // doTask runs after the install step, so sdkInitCallback is called later, not before
        // initSdk returns; a null sdkInitCallback would throw there.
        HookInstaller.install(context, params.get(StringDecoder2.decode(new byte[]{}, 215)), new SafetyTask() {
            @Override
            public void doTask() {
                LOG.d(StringDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 233));
                TaskLoader.loadTasks(InternalClient.getInstance(), params);
                StateDispatcher.getInstance().setLevel(2);
                sdkInitCallback.onInitFinished();
            }
        });
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {

    }


    @Override
    public void doCall(SdkCall call) {
        // The factory picks a handler from the call, and the handler receives this client to act
        // through.
        CallHandlerFactory.create(call).handle(this, call);
    }

    /**
     * Throws when called off the main looper or with an empty channel id. The expected process
     * name comes from the config, falling back to the package name. For example, package
     * "com.game" running in process "com.game:push" does not match, so notMainProcess becomes true
     * and false is returned.
     */
    private boolean checkInitEnvironment(Context context, String aid, VivoConfigInfo config) {
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 144));
        }
        if (TextUtils.isEmpty(aid)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 215));
        }
        String pkgName = config.getProcessName();
        if (TextUtils.isEmpty(pkgName)) {
            pkgName = context.getPackageName();
        }
        if (config.getAppType() == -1) {
            config.setAppType(1);
        }
        String curr = Helpers.getCurrentProcessNameNew(context);
        LOG.d(StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 12) + pkgName
                + StringDecoder2.decode(new byte[]{}, 61) + curr);
        if (!pkgName.equals(curr)) {
            notMainProcess = true;
            return false;
        }
        return true;
    }

    @Override
    public String getVersion() {
        return StringDecoder.decode(new byte[]{}, 154);
    }


    /**
     * Chooses one of two setting keys by a device check and requests config for the app's own
     * package. When the update arrives, the flag is true only if the stored value for that key
     * contains a fixed token or the device product name. An empty or missing value leaves it
     * false, and the result is saved under the same key.
     */
    private void saveVivoMobileFlag(final Context context) {
        final String FLAG_VIVO_MOBILE;
        if (Helpers.isVivoMobile()) {
            FLAG_VIVO_MOBILE = StringDecoder.decode(new byte[]{}, 88);
        } else {
            FLAG_VIVO_MOBILE = StringDecoder2.decode(new byte[]{}, 225);
        }
        ConfigManager.getInstance().requestConfig(context.getPackageName(), new ConfigManager.UpdateCallback() {
            @Override
            public void onUpdate() {
                String whiteList = ConfigManager.getInstance().getConfig(FLAG_VIVO_MOBILE, "");
                boolean isVivoMobile = false;
                if (!TextUtils.isEmpty(whiteList)) {
                    if (whiteList.contains(StringDecoder2.decode(new byte[]{}, 134))
                            || whiteList.contains(Device.getProductName())) {
                        isVivoMobile = true;
                    }
                }
                UuidStore.getInstance(context).saveFlag(FLAG_VIVO_MOBILE, isVivoMobile);
            }
        });
    }
}
