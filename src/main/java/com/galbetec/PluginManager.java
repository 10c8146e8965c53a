package com.galbetec;

import android.app.Application;
import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.manager.base.LoadCallback;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.adplugin.PluginAdInitializer;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PluginManager {

    public static volatile boolean sEnabled = true;
    public static long sLastCheckTime = -1;

    // Loads a plugin class, obtains its instance through a static method and initializes it with the bridge application.
    public static void initPlugin(Application context, PluginApplication bridgeApp) {
        if (!canUsePlugin()) {
            return;
        }
        Object dax;
        try {
            Class<?> daxClz = LightApp.getInstance().loadPluginClass(context, StringDecoder.decode(new byte[]{}, 130));
            if (daxClz == null) {
                return;
            }
            dax = ReflectUtils.invokeStaticMethod(daxClz, StringDecoder.decode(new byte[]{}, 66), null, null);
            if (dax == null) {
                return;
            }
        } catch (Throwable e) {
            VADLog.print(e);
            return;
        }
        String methodName = StringDecoder2.decodeAndDecrypt(new byte[]{}, 115);
        try {
            ReflectUtils.invokeMethod(dax, methodName, new Class[]{Context.class}, new Object[]{bridgeApp});
        } catch (Throwable e) {
            VADLog.print(e);
        }
    }

    // Runs the initializer's update once for each new cached time that has already passed.
    public static synchronized void refreshUpdateCheck() {
        try {
            long lastCheckTime = PluginAdInitializer.getInstance().getCachedValue();
            if (sLastCheckTime != lastCheckTime) {
                if (System.currentTimeMillis() > lastCheckTime) {
                    sLastCheckTime = lastCheckTime;
                    PluginAdInitializer.getInstance().ensureStats();
                }
            }
        } catch (Exception ex) {
            VADLog.print(ex);
        }
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    // True only when enabled, the probed class is present and LightApp runs in plugin mode.
    public static boolean canUsePlugin() {
        if (!sEnabled) return false;
        return PluginAvailability.isPluginClassPresent() && LightApp.getInstance().isPluginMode();
    }

    // Instantiates the plugin class when the plugin can be used, otherwise a class looked up by name.
    public static Object createPluginInstance(Application context) {
        try {
            Class<?> pdc;
            if (canUsePlugin()) {
                pdc = LightApp.getInstance().loadPluginClass(context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 0));
            } else {
                pdc = null;
            }
            return pdc == null ? ReflectUtils.newInstance(StringDecoder2.decodeAndDecrypt(new byte[]{}, 255)) : pdc.newInstance();
        } catch (Throwable e) {
            VADLog.print(e);
        }
        return null;
    }

    public static void checkRemoteUpdate2(LoadCallback callback) {
        LightApp.getInstance().checkRemoteUpdate(callback);
    }
}
