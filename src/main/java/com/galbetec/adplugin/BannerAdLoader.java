/*
 * Creates and drives a banner ad either through a class that LightApp loads at runtime or through
 * the built-in UnifiedVivoBannerAdPlugin, chosen once in the constructor by
 * PluginManager.canUsePlugin(). At most one of bannerPlugin or pluginInstance ends up set. loadAd
 * and destroy forward to whichever exists, using reflection for the loaded class, and do nothing
 * when construction left both null.
 */
package com.galbetec.adplugin;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdPlugin;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginManager;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * Banner ad loader bridge.
 */
public class BannerAdLoader {
    private static final String TAG = StringDecoder2.decodeAndDecrypt(new byte[]{}, 254);

    /**
     * Set only in plugin mode; checked together with pluginInstance so reflective calls run only
     * after both the class lookup and construction succeeded.
     */
    private Class pluginClass;
    private Object pluginInstance;
    private UnifiedVivoBannerAdPlugin bannerPlugin;

    public BannerAdLoader(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener unifiedVivoBannerAdListener) {
        if (PluginManager.canUsePlugin()) {
            pluginClass = LightApp.getInstance().loadPluginClass(activity,
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 129));
            try {
                Class<?>[] paramsType = new Class[]{Activity.class, AdParams.class, UnifiedVivoBannerAdListener.class};
                // Built with the same three arguments as the built-in plugin. Any failure here is
                // logged and leaves pluginInstance null, so later loadAd and destroy calls become
                // silent no-ops.
                pluginInstance = ReflectUtils.newInstance(pluginClass, paramsType,
                        new Object[]{activity, adParams, unifiedVivoBannerAdListener});
                VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 167));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            bannerPlugin = new UnifiedVivoBannerAdPlugin(
                    activity, adParams, unifiedVivoBannerAdListener);
        }
    }

    public void destroy() {
        // The built-in plugin takes priority; it is non-null only when the constructor took the
        // non-plugin branch.
        if (bannerPlugin != null) {
            bannerPlugin.destroy();
            return;
        }
        if (pluginClass == null || pluginInstance == null) {
            return;
        }
        try {
            // Invoked with no parameter types or arguments, so the loaded class must declare a
            // matching no-argument method; reflection errors are only logged.
            ReflectUtils.invokeMethod(pluginInstance, StringDecoder2.decodeAndDecrypt(new byte[]{}, 171), null, null);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    public void loadAd() {
        if (bannerPlugin != null) {
            bannerPlugin.loadAd();
            return;
        }
        if (pluginClass == null || pluginInstance == null) {
            return;
        }
        try {
            ReflectUtils.invokeMethod(pluginInstance, StringDecoder2.decodeAndDecrypt(new byte[]{}, 30), null, null);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }
}
