package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

/** What the app hears from its ad. */
public interface UnifiedVivoInterstitialAdListener {
    void onAdFailed(VivoAdError error);
}
