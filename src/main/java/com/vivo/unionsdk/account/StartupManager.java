/*
 * Holds the startup-report settings and, on init, refreshes a remote switch and may start an
 * update check. configure sets the enabled flag and the channel. reportStartup sends one of two
 * reports through ReportHelper, depending on PluginConfig.checkPlugin for the current channel,
 * asks SdkManager to reconnect when that check fails, and then calls init. init requests remote
 * config whose callback stores a boolean switch in UuidStore, and it starts UpdateChecker only
 * when several config and device conditions all hold.
 */
package com.vivo.unionsdk.account;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.UuidStore;
import com.vivo.unionsdk.cache.ConfigManager;
import com.vivo.unionsdk.m.d.update.UpdateChecker;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * Title: StartupManager<br>
 * <p>
 * Description:　启动管理器，负责启动回调上报和版本更新检查<br>
 * <p>
 */
public class StartupManager {
    private boolean enabled = true; // 启动回调上报开关
    /**
     * Sent as a string in the failed-check report; setRetryCount changes it only while enabled is
     * false.
     */
    private int retryCount = 1;     // 重试次数
    /**
     * Passed to checkPlugin and used as the report channel in the failed-check branch; the passing
     * branch always reports with 1.
     */
    private int channel = 1;        // 启动回调上报渠道

    public static class InstanceHolder {
        public static final StartupManager INSTANCE = new StartupManager();
    }

    public static StartupManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * 刷新开关数据
     * @param context 上下文
     */
    private void refreshSwitchState(final Context context){
        // The key depends on Helpers' device check, and the same key names both the remote config
        // entry and the locally stored boolean.
        String key = Helpers.isVivoMobile() ?
                StringDecoder.decode(new byte[]{}, 152) :
                StringDecoder.decode(new byte[]{}, 50);
        final String KEY = key;

        ConfigManager.getInstance().requestConfig(context.getPackageName(),new ConfigManager.UpdateCallback() {
            @Override
            public void onUpdate() {
                // Runs when ConfigManager's request completes; the stored switch is true only if
                // the config value is non-empty and contains either a fixed marker or this
                // device's product name, otherwise false is stored.
                String config = ConfigManager.getInstance().getConfig(KEY, "");
                boolean state = false;
                if (!TextUtils.isEmpty(config) && (config.contains(StringDecoder.decode(new byte[]{}, 69)) || config.contains(Device.getProductName()))) {
                    state = true;
                }
                UuidStore.getInstance(context).putBoolean(KEY, state);
            }
        });
    }

    public boolean isEnabled() {
        return enabled;
    }


    /**
     * 配置开关和渠道
     * @param enable 开关
     * @param channel 渠道
     */
    public void configure(boolean enable, int channel) {
        this.enabled = enable;
        // -1 keeps the current channel, and any other value, including 0 or a negative, replaces
        // it; for example configure(false, -1) turns reporting off and leaves channel at 1.
        if (channel != -1) {
            this.channel = channel;
        }
    }


    /**
     * 初始化
     * @param context 上下文
     */
    public void init(Context context) {
        // A null context is logged and ends init, so neither the switch refresh nor the update
        // check runs.
        if (context == null) {
            LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 238)
                  , StringDecoder2.decodeAndDecrypt(new byte[]{}, 58));
            return;
        }

        // 更新开关
        refreshSwitchState(context);

        String controlConfig = ConfigManager.getInstance().getConfig(StringDecoder2.decodeAndDecrypt(new byte[]{}, 190), StringDecoder2.decodeAndDecrypt(new byte[]{}, 44));
        boolean isWhiteListOpen = TextUtils.equals(controlConfig, StringDecoder.decode(new byte[]{}, 99));
        // The minimum API level comes from config with 23 as the default, and 23 is also passed to
        // Helpers.stringToInt as its fallback.
        int dobeSdkInt = Helpers.stringToInt(ConfigManager.getInstance().getConfig(StringDecoder.decode(new byte[]{}, 1)
                , String.valueOf(23)), 23);
        // All four must hold: Helpers reports a third-party app, the control config equals the
        // fixed open value, the API level is at least the minimum (with 23, API 26 passes and API
        // 22 fails), and Helpers' device check is false.
        if (Helpers.isThirdApp() && isWhiteListOpen && Build.VERSION.SDK_INT >= dobeSdkInt
            && !Helpers.isVivoMobile()) {
            UpdateChecker.checkUpdate(context);
        }
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 108)
              , StringDecoder.decode(new byte[]{}, 93) + Helpers.isVivoMobile());
    }


    /**
     * 上报启动结果
     * @param context 上下文
     */
    public void reportStartup(Context context) {
        // Turns reporting on before sending, so later setRetryCount calls have no effect until
        // configure turns it off.
        enabled = true;
        Context mContext = context.getApplicationContext();
        if (PluginConfig.getInstance().checkPlugin(context, channel)) {
            HashMap<String, String> params = new HashMap<>();
            String timestamp = String.valueOf(System.currentTimeMillis());
            params.put(StringDecoder.decode(new byte[]{}, 254), timestamp);
            params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 135));
            params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 149), StringDecoder.decode(new byte[]{}, 98));
            // Uses the application context, a fixed channel of 1 and the current time in
            // milliseconds as the timestamp.
            ReportHelper.reportWithParams(params, mContext, 1, mContext.getPackageName(), null);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 171));
            String retryCountTime = String.valueOf(retryCount);
            params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 186), retryCountTime);
            ReportHelper.reportWithParams(params, context, channel, context.getPackageName(), null);
        }
        // checkPlugin is evaluated a second time, and a reconnect is requested only when it fails.
        if (!PluginConfig.getInstance().checkPlugin(context, channel)) {
            SdkManager.getInstance().reconnectIfNeeded();
        }
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 195)
              , StringDecoder.decode(new byte[]{}, 23));
        // init runs after every report, so each report also re-requests the switch config and may
        // start an update check.
        init(context);
    }


    public void setRetryCount(int retryCount) {
        // Ignored while enabled is true, which is both the initial state and the state after
        // reportStartup.
        if (enabled) return;
        this.retryCount = retryCount;
    }
}
