/*
 * Wraps a floating-icon ad so callers get one API, whether the ad comes from a class loaded at
 * runtime through LightApp or from the bundled UnifiedVivoFloatIconAdPlugin. The constructor picks
 * the path once, from PluginManager.canUsePlugin(), and fills at most one of two fields. Each
 * public method then calls the bundled object directly or calls the plugin object by reflection,
 * and does nothing when neither object exists.
 */
package com.galbetec.adplugin;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginManager;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class FloatIconAd {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 201);
    /**
     * Non-null only when the plugin path was not taken; every method checks it first.
     */
    private UnifiedVivoFloatIconAdPlugin adPlugin;
    /**
     * Instance of the runtime-loaded class; null on the bundled path and when reflective
     * construction throws, which turns every later call into a silent no-op.
     */
    private Object pluginObject;


    public FloatIconAd(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        // Use the dynamically loaded plugin implementation when available, otherwise the bundled one
        if (PluginManager.canUsePlugin()) {
            // This lookup sits outside the try, so any exception thrown by loadPluginClass leaves
            // the constructor instead of being logged.
            Class<?> cls =  LightApp.getInstance().loadPluginClass(activity, StringDecoder.decode(new byte[]{}, 19));
            try {
                // The loaded class must offer a constructor taking exactly Activity, AdParams and
                // the listener, in that order.
                pluginObject = ReflectUtils.newInstance(cls, new Class[]{Activity.class, AdParams.class, UnifiedVivoFloatIconAdListener.class}, new Object[]{activity, adParams, listener});
                VADLog.d(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 17));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            this.adPlugin = new UnifiedVivoFloatIconAdPlugin(activity, adParams, listener);
        }
    }


    public void destroy() {
        UnifiedVivoFloatIconAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.destroy();
        } else if (this.pluginObject != null) {
            try {
                // Reflective failures are logged and swallowed, so a missing plugin method makes
                // destroy do nothing instead of crashing.
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder.decode(new byte[]{}, 107), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }


    public void showAd(Activity activity) {
        UnifiedVivoFloatIconAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.showAd(activity);
        } else if (this.pluginObject != null) {
            try {
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder2.decodeAndDecrypt(new byte[]{}, 61), new Class[]{Activity.class}, new Object[]{activity});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }


    public void showAdAt(Activity activity, int x, int y) {
        UnifiedVivoFloatIconAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.showAd(activity, x, y);
        } else if (this.pluginObject != null) {
            try {
                // Integer.TYPE is the primitive int class, so the plugin method must declare int
                // parameters for x and y; the values are boxed only to fit the Object array.
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder.decode(new byte[]{}, 166), new Class[]{Activity.class, Integer.TYPE, Integer.TYPE}, new Object[]{activity, Integer.valueOf(x), Integer.valueOf(y)});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }


    public void loadAd() {
        UnifiedVivoFloatIconAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.loadAd();
        } else if (this.pluginObject != null) {
            try {
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder2.decodeAndDecrypt(new byte[]{}, 161), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
