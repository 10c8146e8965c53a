/*
 * Wraps an interstitial ad, including its video variant and bidding calls, behind one API backed
 * either by a runtime-loaded plugin class or by the bundled UnifiedVivoInterstitialAdPlugin. The
 * constructor chooses the backend once from PluginManager.canUsePlugin(). Every method prefers
 * adPlugin and otherwise calls into pluginObject by reflection, logging any failure. Methods that
 * return a value fall back to -1001 for the price and an empty string for the price level when no
 * backend exists or the call fails.
 */
package com.galbetec.adplugin;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginManager;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class InterstitialAd {
    private static final String TAG = StringDecoder2.decodeAndDecrypt(new byte[]{}, 196);
    private UnifiedVivoInterstitialAdPlugin adPlugin;
    /**
     * Kept alongside pluginObject; every reflective branch requires both to be non-null.
     */
    private Class<?> cls;
    private Object pluginObject;


    public InterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        // Use the dynamically loaded plugin implementation when available, otherwise the bundled one
        if (PluginManager.canUsePlugin()) {
            // cls is assigned before the try, so it can be non-null even when construction below
            // fails and pluginObject stays null.
            this.cls = LightApp.getInstance().loadPluginClass(activity, StringDecoder.decode(new byte[]{}, 163));
            try {
                // getConstructor finds only public constructors; a null cls raises a
                // NullPointerException here, which the Throwable catch logs like any other
                // construction failure.
                this.pluginObject = this.cls.getConstructor(new Class[]{Activity.class, AdParams.class, UnifiedVivoInterstitialAdListener.class}).newInstance(new Object[]{activity, adParams, listener});
                VADLog.d(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 133));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            this.adPlugin = new UnifiedVivoInterstitialAdPlugin(activity, adParams, listener);
        }
    }


    public int getPrice() {
        UnifiedVivoInterstitialAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            return adPlugin.getPrice();
        }
        Class<?> cls = this.cls;
        if (cls != null && this.pluginObject != null) {
            try {
                // Catching Throwable also covers a null result, which throws on unboxing, and a
                // result that is not an Integer, which throws on the cast.
                return ((Integer) ReflectUtils.invokeMethod(this.pluginObject, StringDecoder2.decodeAndDecrypt(new byte[]{}, 164), null, null)).intValue();
            } catch (Throwable e) {
                VADLog.print(e);
            }
        }
        // Shared fallback price, returned when no backend exists or the reflective call failed;
        // for example, a plugin whose construction threw always yields -1001 here.
        return -1001;
    }


    public void sendWinNotification(int price) {
        UnifiedVivoInterstitialAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.sendWinNotification(price);
        } else if (this.cls != null && this.pluginObject != null) {
            try {
                // The price is passed as a primitive int, so the plugin method must take int
                // rather than Integer.
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder2.decodeAndDecrypt(new byte[]{}, 210), new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(price)});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }


    public void sendLossNotification(int secondPrice, int lossReason, int adnId, String extInfo) {
        UnifiedVivoInterstitialAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.sendLossNotification(secondPrice, lossReason, adnId, extInfo);
        } else if (this.cls != null && this.pluginObject != null) {
            try {
                // The reflective signature is (int, int, int, String), in the same order as the
                // bundled call above; extInfo may be passed through as null.
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder.decode(new byte[]{}, 192), new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, new Object[]{Integer.valueOf(secondPrice), Integer.valueOf(lossReason), Integer.valueOf(adnId), extInfo});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }


    public void showVideoAd(Activity context) {
        UnifiedVivoInterstitialAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.showVideoAd(context);
        } else if (this.cls != null && this.pluginObject != null) {
            try {
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder2.decodeAndDecrypt(new byte[]{}, 198), new Class[]{Activity.class}, new Object[]{context});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }


    public void setMediaListener(MediaListener mediaListener) {
        UnifiedVivoInterstitialAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.setMediaListener(mediaListener);
        } else if (this.cls != null && this.pluginObject != null) {
            try {
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder.decode(new byte[]{}, 106), new Class[]{MediaListener.class}, new Object[]{mediaListener});
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }


    public String getPriceLevel() {
        UnifiedVivoInterstitialAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            return adPlugin.getPriceLevel();
        }
        Class<?> cls = this.cls;
        if (cls == null || this.pluginObject == null) {
            // Empty string is the price-level fallback, used both when no backend exists and when
            // the reflective call fails.
            return "";
        }
        try {
            // A result that is not a String throws ClassCastException, which the catch below turns
            // into the empty-string fallback.
            return (String) ReflectUtils.invokeMethod(this.pluginObject, StringDecoder.decode(new byte[]{}, 154), null, null);
        } catch (Exception e) {
            VADLog.print(e);
            return "";
        }
    }


    public void loadAd() {
        UnifiedVivoInterstitialAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.loadAd();
        } else if (this.cls != null && this.pluginObject != null) {
            try {
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder2.decodeAndDecrypt(new byte[]{}, 58), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }


    public void loadVideoAd() {
        UnifiedVivoInterstitialAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.loadVideoAd();
        } else if (this.cls != null && this.pluginObject != null) {
            try {
                // Video loading is a separate plugin call from loadAd, so the plugin must provide
                // both methods for either kind of ad to load.
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder.decode(new byte[]{}, 167), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }


    public void showAd() {
        UnifiedVivoInterstitialAdPlugin adPlugin = this.adPlugin;
        if (adPlugin != null) {
            adPlugin.showAd();
        } else if (this.cls != null && this.pluginObject != null) {
            try {
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder2.decodeAndDecrypt(new byte[]{}, 229), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
