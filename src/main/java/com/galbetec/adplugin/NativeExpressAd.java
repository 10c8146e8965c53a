/*
 * Wraps a native express ad so that loading works through either a runtime-loaded plugin class or
 * the bundled UnifiedVivoNativeExpressAdPlugin. The constructor picks the backend once from
 * PluginManager.canUsePlugin() and sets at most one usable object. loadAd then calls the bundled
 * object directly or calls the plugin object by reflection.
 */
package com.galbetec.adplugin;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginManager;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class NativeExpressAd {
    private static final String TAG = StringDecoder2.decodeAndDecrypt(new byte[]{}, 144);
    private UnifiedVivoNativeExpressAdPlugin adPlugin;
    private Class<?> cls;
    private Object pluginObject;


    public NativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        // Use the dynamically loaded plugin implementation when available, otherwise the bundled one
        if (PluginManager.canUsePlugin()) {
            this.cls = LightApp.getInstance().loadPluginClass(activity, StringDecoder2.decodeAndDecrypt(new byte[]{}, 56));
            try {
                // Needs a public constructor with exactly (Activity, AdParams, listener); any
                // failure, including a null cls, is logged and leaves pluginObject null.
                this.pluginObject = this.cls.getConstructor(new Class[]{Activity.class, AdParams.class, UnifiedVivoNativeExpressAdListener.class}).newInstance(new Object[]{activity, adParams, listener});
                VADLog.d(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 121));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            this.adPlugin = new UnifiedVivoNativeExpressAdPlugin(activity, adParams, listener);
        }
    }


    public void loadAd() {
        UnifiedVivoNativeExpressAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.loadAd();
        } else if (this.cls != null && this.pluginObject != null) {
            try {
                // When construction failed, pluginObject is null and this load request is silently
                // dropped.
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder.decode(new byte[]{}, 133), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
