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
                this.pluginObject = this.pluginClass.getConstructor(new Class[]{Context.class, AdParams.class, UnifiedVivoRewardVideoAdListener.class}).newInstance(new Object[]{context, adParams, listener});
                VADLog.d(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 97));
            } catch (Throwable th) {
                VADLog.print(th);
            }
        } else {
            this.adPlugin = new UnifiedVivoRewardVideoAdPlugin(context, adParams, listener);
        }
    }


    public void destroy() {
        UnifiedVivoRewardVideoAdPlugin adPlugin2 = this.adPlugin;
        if (adPlugin2 != null) {
            adPlugin2.destroy();
        } else if (this.pluginObject != null) {
            try {
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder2.decodeAndDecrypt(new byte[]{}, 71), null, null);
            } catch (Exception th) {
                VADLog.print(th);
            }
        }
    }


    public void sendWinNotification(int price) {
        UnifiedVivoRewardVideoAdPlugin adPlugin2 = this.adPlugin;
        if (adPlugin2 != null) {
            adPlugin2.sendWinNotification(price);
        } else if (this.pluginObject != null) {
            try {
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder.decode(new byte[]{}, 12), new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(price)});
            } catch (Exception th) {
                VADLog.print(th);
            }
        }
    }


    public void sendLossNotification(int secondPrice, int lossReason, int adnId, String extInfo) {
        UnifiedVivoRewardVideoAdPlugin adPlugin2 = this.adPlugin;
        if (adPlugin2 != null) {
            adPlugin2.sendLossNotification(secondPrice, lossReason, adnId, extInfo);
        } else if (this.pluginObject != null) {
            try {
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder2.decodeAndDecrypt(new byte[]{}, 70), new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, new Object[]{Integer.valueOf(secondPrice), Integer.valueOf(lossReason), Integer.valueOf(adnId), extInfo});
            } catch (Exception th) {
                VADLog.print(th);
            }
        }
    }


    public void showAd(Activity activity) {
        UnifiedVivoRewardVideoAdPlugin adPlugin2 = this.adPlugin;
        if (adPlugin2 != null) {
            adPlugin2.showAd(activity);
        } else if (this.pluginClass != null && this.pluginObject != null) {
            try {
                this.pluginClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 9), Activity.class).invoke(this.pluginObject, activity);
            } catch (Exception th) {
                VADLog.print(th);
            }
        }
    }


    public void setMediaListener(MediaListener mediaListener) {
        UnifiedVivoRewardVideoAdPlugin adPlugin2 = this.adPlugin;
        if (adPlugin2 != null) {
            adPlugin2.setMediaListener(mediaListener);
        } else if (this.pluginObject != null) {
            try {
                ReflectUtils.invokeMethod(this.pluginObject, StringDecoder.decode(new byte[]{}, 89), new Class[]{MediaListener.class}, new Object[]{mediaListener});
            } catch (Exception th) {
                VADLog.print(th);
            }
        }
    }


    public int getPrice() {
        UnifiedVivoRewardVideoAdPlugin adPlugin2 = this.adPlugin;
        if (adPlugin2 != null) {
            return adPlugin2.getPrice();
        }
        Object obj = this.pluginObject;
        if (obj == null) {
            return -1001;
        }
        try {
            return ((Integer) ReflectUtils.invokeMethod(obj, StringDecoder.decode(new byte[]{}, 56), null, null)).intValue();
        } catch (Exception th) {
            VADLog.print(th);
            return -1001;
        }
    }


    public String getPriceLevel() {
        UnifiedVivoRewardVideoAdPlugin adPlugin2 = this.adPlugin;
        if (adPlugin2 != null) {
            return adPlugin2.getPriceLevel();
        }
        Object obj = this.pluginObject;
        if (obj == null) {
            return "";
        }
        try {
            return (String) ReflectUtils.invokeMethod(obj, StringDecoder.decode(new byte[]{}, 162), null, null);
        } catch (Exception th) {
            VADLog.print(th);
            return "";
        }
    }


    public void loadAd() {
        UnifiedVivoRewardVideoAdPlugin adPlugin2 = this.adPlugin;
        if (adPlugin2 != null) {
            adPlugin2.loadAd();
        } else if (this.pluginClass != null && this.pluginObject != null) {
            try {
                this.pluginClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 2)).invoke(this.pluginObject);
            } catch (Exception th) {
                VADLog.print(th);
            }
        }
    }
}
