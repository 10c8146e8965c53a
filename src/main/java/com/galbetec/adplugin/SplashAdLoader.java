/*
 * Drives a splash ad through either a runtime-loaded class or the built-in ProVivoSplashAdPlugin.
 * Unlike the other loaders, construction is deferred to initAd, which must run before loadAd or
 * destroy. Until then both targets are null and those calls return without effect.
 */
package com.galbetec.adplugin;

import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdListener;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginManager;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;

public class SplashAdLoader {
    private static final String TAG = StringDecoder2.decodeAndDecrypt(new byte[]{}, 185);
    private ProVivoSplashAdPlugin splashPlugin;
    /**
     * Holds the reflectively built instance. No class reference is kept, so this field alone
     * guards the reflective calls.
     */
    private Object pluginInstance;

    public SplashAdLoader() {
    }

    public void destroy() {
        // The built-in plugin wins if both fields were ever set, for example by calling initAd
        // again after the mode changed.
        if (splashPlugin != null) {
            splashPlugin.destroy();
            return;
        }
        if (pluginInstance == null) {
            return;
        }
        try {
            ReflectUtils.invokeMethod(pluginInstance, StringDecoder2.decodeAndDecrypt(new byte[]{}, 92), null, null);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    /**
     * Initializes the splash ad.
     */
    public void initAd(Context context, ProVivoSplashAdListener proVivoSplashAdListener, AdParams adParams) throws JSONException {
        if (PluginManager.canUsePlugin()) {
            // Class loading sits outside the try, so an exception thrown by loadPluginClass itself
            // propagates to the caller of initAd.
            Class clazz = LightApp.getInstance().loadPluginClass(context, StringDecoder.decode(new byte[]{}, 212));
            try {
                Class<?>[] paramsType = new Class[]{Context.class, ProVivoSplashAdListener.class, AdParams.class};
                // A failure here is logged and leaves any earlier pluginInstance in place, since
                // the field is assigned only on success.
                pluginInstance = ReflectUtils.newInstance(clazz, paramsType, new Object[]{context, proVivoSplashAdListener, adParams});
                VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 186));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            splashPlugin = new ProVivoSplashAdPlugin(context, proVivoSplashAdListener, adParams);
        }
    }

    public void loadAd() {
        if (splashPlugin != null) {
            splashPlugin.loadAd();
            return;
        }
        if (pluginInstance == null) {
            return;
        }
        try {
            // Like destroy, this calls a no-argument method by name and only logs failures.
            ReflectUtils.invokeMethod(pluginInstance, StringDecoder.decode(new byte[]{}, 179), null, null);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }
}
