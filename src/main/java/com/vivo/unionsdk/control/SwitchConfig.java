/*
 * Holds a process-wide enabled switch, an app type and a last switch state, and drives start-up
 * checks that depend on remote config. init asks RemoteConfigManager for a refresh and, once it
 * completes, stores a device-support flag in ChannelStore. It may also start UpdateChecker when
 * four conditions are met. refresh turns the switch back on, reports according to
 * ConfigManager.checkSwitch, may ask SdkController for a login refresh, and ends by running init
 * again.
 */
package com.vivo.unionsdk.control;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.cache.RemoteConfigManager;
import com.vivo.unionsdk.deviceinfo.ReportUtil;
import com.vivo.unionsdk.update.check.UpdateChecker;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class SwitchConfig {
    private boolean enabled = true;
    /**
     * Starts at 1 and can change only while enabled is false.
     */
    private int lastState = 1;
    /**
     * A value of -1 is sticky: updateSwitch never overwrites it.
     */
    private int appType = 1;

    public static SwitchConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Example: with appType already -1, updateSwitch(true, 2) sets enabled but keeps -1; enabled
     * is always overwritten.
     */
    public void updateSwitch(boolean enabled, int appType) {
        this.enabled = enabled;
        // Once the app type is -1 it is no longer overwritten
        if (this.appType != -1) {
            this.appType = appType;
        }
    }

    /**
     * The config key depends on Helpers.isVivoMobile(), and the same key is reused to store the
     * result in ChannelStore.
     */
    private void checkVivoProduct(Context context) {
        final String key = Helpers.isVivoMobile() ? XorDecoder.decode(new byte[]{}, 238) : XorDecoder.decode(new byte[]{}, 60);
        RemoteConfigManager.getInstance().requestRefresh(context.getPackageName(), new RemoteConfigManager.RefreshCallback() {
            @Override
            public void onRefreshed() {
                String support = RemoteConfigManager.getInstance().getConfig(key, "");
                // True when the config value is non-empty and contains either one fixed marker or
                // this device's product name.
                boolean isVivoProduct = !TextUtils.isEmpty(support) && (support.contains(XorDecoder.decode(new byte[]{}, 235)) || support.contains(Device.getProductName()));
                ChannelStore.getInstance(context).putBoolean(key, isVivoProduct);
            }
        });
    }

    public void init(Context context) {
        // A null context only logs an error, so neither the product check nor the update check
        // runs.
        if (context == null) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 21), StringDecryptor.decryptString(new byte[]{}, 186));
            return;
        }
        checkVivoProduct(context);
        boolean forcedSwitch = TextUtils.equals(RemoteConfigManager.getInstance().getConfig(StringDecryptor.decryptString(new byte[]{}, 0), StringDecryptor.decryptString(new byte[]{}, 192)), StringDecryptor.decryptString(new byte[]{}, 255));
        // Falls back to 23 when the remote value is absent; a config of 26 on an SDK 24 device
        // skips the update check.
        int layers = Helpers.stringToInt(RemoteConfigManager.getInstance().getConfig(StringDecryptor.decryptString(new byte[]{}, 220), String.valueOf(23)), 23);
        // Only for third-party apps on non-vivo devices at or above the remotely configured SDK level
        if (Helpers.isThirdApp() && forcedSwitch && Build.VERSION.SDK_INT >= layers && !Helpers.isVivoMobile()) {
            UpdateChecker.checkForUpdate(context);
        }
        LOG.d(XorDecoder.decode(new byte[]{}, 217), XorDecoder.decode(new byte[]{}, 155) + Helpers.isVivoMobile());
    }

    public void refresh(Context context) {
        // Forced back on here, so setLastState has no effect after a refresh until updateSwitch
        // disables the switch again.
        enabled = true;
        Context appContext = context.getApplicationContext();
        // checkSwitch is called again below; the report branch uses this result and the login
        // refresh uses the second one.
        boolean needExit = ConfigManager.getInstance().checkSwitch(context, appType);
        if (needExit) {
            HashMap<String, String> params = new HashMap<>();
            String time = String.valueOf(System.currentTimeMillis());
            params.put(StringDecryptor.decryptString(new byte[]{}, 5), time);
            params.put(StringDecryptor.decryptString(new byte[]{}, 9), StringDecryptor.decryptString(new byte[]{}, 115));
            params.put(XorDecoder.decode(new byte[]{}, 94), XorDecoder.decode(new byte[]{}, 104));
            // The exit report always uses app type 1 and the application context, whatever appType
            // holds.
            ReportUtil.reportWithSource(params, appContext, 1, appContext.getPackageName(), null);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(XorDecoder.decode(new byte[]{}, 63), StringDecryptor.decryptString(new byte[]{}, 91));
            String stateValue = String.valueOf(lastState);
            params.put(XorDecoder.decode(new byte[]{}, 238), stateValue);
            ReportUtil.reportWithSource(params, context, appType, context.getPackageName(), null);
        }
        if (!ConfigManager.getInstance().checkSwitch(context, appType)) {
            SdkController.getInstance().requestLoginRefresh();
        }
        LOG.d(XorDecoder.decode(new byte[]{}, 112), XorDecoder.decode(new byte[]{}, 14));
        // Each refresh repeats the remote product check and possibly the update check.
        init(context);
    }

    public void setLastState(int switchState) {
        // While the switch is on, the given state is dropped and lastState keeps its value.
        if (enabled) {
            return;
        }
        lastState = switchState;
    }

    /**
     * INSTANCE is built when this holder class is first initialized, on the first getInstance
     * call, and the JVM runs that initialization once.
     */
    public static class InstanceHolder {
        public static final SwitchConfig INSTANCE = new SwitchConfig();
    }
}
