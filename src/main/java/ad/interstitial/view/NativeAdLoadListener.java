/*
 * Listener for native ad results, bound to one NativeAdManager and one AdItem so each callback can
 * tell which manager and request it concerns. Successful loads with their NativeResponse list,
 * load failures, show, close and click events all arrive here, and every handler is native.
 * NativeAdActionListener and NativeAdRegistrar keep a reference to it.
 */
package ad.interstitial.view;

import android.support.util.PFm5Lgp2X8;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import ad.sdk.agent.AdItem;

import java.util.List;

public class NativeAdLoadListener implements NativeAdListener {

    public final NativeAdManager adManager;
    public final AdItem item;

    static {
        PFm5Lgp2X8.classes3Init0(19);
    }

    public NativeAdLoadListener(NativeAdManager adManager, AdItem item) {
        this.adManager = adManager;
        this.item = item;
    }

    @Override
    public native void onADLoaded(final List<NativeResponse> data);

    @Override
    public native void onNoAD(AdError throwable);


    @Override
    public native void onAdShow(NativeResponse nativeResponse);

    @Override
    public native void onAdClose();

    @Override
    public native void onClick(NativeResponse nativeResponse);

}
