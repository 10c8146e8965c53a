/*
 * Receives float icon ad events from the vivo unified icon SDK for one ad item. It keeps the
 * owning VivoIconAgent alongside that item so the native callbacks can reach the agent. Unlike the
 * banner listener, it holds no caller listener.
 */
package ad.interstitial.view;

import android.support.util.PFm5Lgp2X8;

import ad.sdk.agent.AdItem;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class IconAdListener implements UnifiedVivoFloatIconAdListener {

    public final VivoIconAgent agent;
    public final AdItem adItem;

    static {
        PFm5Lgp2X8.classes3Init0(390);
    }

    public IconAdListener(VivoIconAgent agent, AdItem adItem) {
        this.agent = agent;
        this.adItem = adItem;
    }

    @Override
    public native void onAdShow();

    @Override
    public native void onAdClick();

    @Override
    public native void onAdClose();

    @Override
    public native void onAdFailed(VivoAdError galbeTecError);

    @Override
    public native void onAdReady();
}
