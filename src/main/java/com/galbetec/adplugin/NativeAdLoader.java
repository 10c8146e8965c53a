/*
 * Wraps a native ad in the same two-mode pattern as the banner loader. The constructor picks a
 * runtime-loaded class or the built-in ProVivoNativeAdPlugin based on
 * PluginManager.canUsePlugin(), and loadAd forwards to whichever was created.
 */
package com.galbetec.adplugin;

import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginManager;

import java.lang.reflect.Constructor;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * Native ad loader bridge.
 */
public class NativeAdLoader {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 149);

    private Class pluginClass;
    private Object pluginInstance;
    private ProVivoNativeAdPlugin nativePlugin;

    public NativeAdLoader(Context context, AdParams nativeAdParams, ProVivoNativeAdListener nativesponseListener) {
        if (PluginManager.canUsePlugin()) {
            // Class loading runs outside the try, so an exception thrown by loadPluginClass itself
            // reaches the caller.
            pluginClass = LightApp.getInstance().loadPluginClass(context,
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 69));
            try {
                // The constructor is looked up directly rather than through ReflectUtils. A null
                // pluginClass makes this call throw NullPointerException, which the Throwable
                // catch logs, leaving pluginInstance null.
                Constructor constructor = pluginClass.getConstructor(Context.class, AdParams.class, ProVivoNativeAdListener.class);
                pluginInstance = constructor.newInstance(context, nativeAdParams, nativesponseListener);
                VADLog.d(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 105));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            nativePlugin = new ProVivoNativeAdPlugin(context, nativeAdParams, nativesponseListener);
        }
    }

    public void loadAd() {
        if (nativePlugin != null) {
            nativePlugin.loadAd();
            return;
        }
        // Reached when plugin construction failed; loading is then skipped and nothing here
        // informs the listener.
        if (pluginClass == null || pluginInstance == null) {
            return;
        }
        try {
            ReflectUtils.invokeMethod(pluginInstance, StringDecoder.decode(new byte[]{}, 207), null, null);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }
}
