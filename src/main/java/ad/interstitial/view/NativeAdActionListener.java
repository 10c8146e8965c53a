/*
 * AdItem action callback that keeps the NativeAdLoadListener it was built from; its single
 * handler, onActionComplete, is native and takes no arguments.
 */
package ad.interstitial.view;

import android.support.util.PFm5Lgp2X8;

import ad.sdk.agent.AdItem;

public class NativeAdActionListener implements AdItem.ActionCallback {
    public final NativeAdLoadListener listener;

    static {
        PFm5Lgp2X8.classes3Init0(181);
    }

    public NativeAdActionListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public native void onActionComplete();

}
