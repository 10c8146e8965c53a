/*
 * Wraps a reward video ad, with bidding and media-listener calls, behind one API backed either by
 * a runtime-loaded plugin class or by the bundled UnifiedVivoRewardVideoAdPlugin. Unlike the
 * Activity-based wrappers, it is built from a Context, and only showAd takes an Activity. Most
 * methods reach the plugin through ReflectUtils and check only pluginObject, while showAd and
 * loadAd look methods up with pluginClass.getDeclaredMethod. Failed or absent backends yield -1001
 * for the price and an empty string for the price level.
 */
package com.galbetec.adplugin;

import android.app.Activity;
import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginManager;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class RewardVideoAd {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 69);
    private UnifiedVivoRewardVideoAdPlugin adPlugin;
    private Class<?> pluginClass;
    private Object pluginObject;


    public RewardVideoAd(Context context, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        // Use the dynamically loaded plugin implementation when available, otherwise the bundled one
        if (PluginManager.canUsePlugin()) {
            this.pluginClass = LightApp.getInstance().loadPluginClass(context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 17));
            try {
                // The plugin class must declare a public constructor whose first parameter type is
                // exactly Context, not Activity, followed by AdParams and the listener.
                this.pluginObject = this.pluginClass.getConstructor(new Class[]{Context.class, AdParams.class, UnifiedVivoRewardVideoAdListener.class}).newInstance(new Object[]{context, adParams, listener});
                VADLog.d(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 97));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            this.adPlugin = new UnifiedVivoRewardVideoAdPlugin(context, adParams, listener);
        }
    }


    public void destroy() {
        UnifiedVivoRewardVideoAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.destroy();
        } else if (this.pluginObject != null) {
            try {
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder2.decodeAndDecrypt(new byte[]{}, 71), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }


    public void sendWinNotification(int price) {
        UnifiedVivoRewardVideoAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.sendWinNotification(price);
        } else if (this.pluginObject != null) {
            try {
                // Passed as a primitive int, so the plugin method must declare an int parameter.
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder.decode(new byte[]{}, 12), new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(price)});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }


    public void sendLossNotification(int secondPrice, int lossReason, int adnId, String extInfo) {
        UnifiedVivoRewardVideoAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.sendLossNotification(secondPrice, lossReason, adnId, extInfo);
        } else if (this.pluginObject != null) {
            try {
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder2.decodeAndDecrypt(new byte[]{}, 70), new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, new Object[]{Integer.valueOf(secondPrice), Integer.valueOf(lossReason), Integer.valueOf(adnId), extInfo});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }


    public void showAd(Activity activity) {
        UnifiedVivoRewardVideoAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.showAd(activity);
        } else if (this.pluginClass != null && this.pluginObject != null) {
            try {
                // getDeclaredMethod searches only methods declared by the loaded class itself, so
                // an inherited showAd-style method is not found; the resulting
                // NoSuchMethodException is logged by the catch.
                this.pluginClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 9), Activity.class).invoke(this.pluginObject, activity);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }


    public void setMediaListener(MediaListener mediaListener) {
        UnifiedVivoRewardVideoAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.setMediaListener(mediaListener);
        } else if (this.pluginObject != null) {
            try {
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder.decode(new byte[]{}, 89), new Class[]{MediaListener.class}, new Object[]{mediaListener});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }


    public int getPrice() {
        UnifiedVivoRewardVideoAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            return adPlugin.getPrice();
        }
        // Copied into a local so the null check and the call use the same reference.
        Object pluginObject = this.pluginObject;
        if (pluginObject == null) {
            return -1001;
        }
        try {
            // A null or non-Integer result throws on unboxing or cast; both are RuntimeExceptions,
            // so the catch returns -1001.
            return ((Integer) ReflectUtils.invokeMethod(pluginObject, StringDecoder.decode(new byte[]{}, 56), null, null)).intValue();
        } catch (Exception e) {
            VADLog.print(e);
            return -1001;
        }
    }


    public String getPriceLevel() {
        UnifiedVivoRewardVideoAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            return adPlugin.getPriceLevel();
        }
        Object pluginObject = this.pluginObject;
        if (pluginObject == null) {
            // Empty string is the fallback price level when no backend exists or the call fails.
            return "";
        }
        try {
            return (String) ReflectUtils.invokeMethod(pluginObject, StringDecoder.decode(new byte[]{}, 162), null, null);
        } catch (Exception e) {
            VADLog.print(e);
            return "";
        }
    }


    public void loadAd() {
        UnifiedVivoRewardVideoAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.loadAd();
        } else if (this.pluginClass != null && this.pluginObject != null) {
            try {
                // The no-argument overload of getDeclaredMethod locates a parameterless method
                // declared directly on pluginClass.
                this.pluginClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 2)).invoke(this.pluginObject);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
