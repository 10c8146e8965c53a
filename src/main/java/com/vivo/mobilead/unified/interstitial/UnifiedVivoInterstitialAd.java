package com.vivo.mobilead.unified.interstitial;

/** One interstitial ad. */
public class UnifiedVivoInterstitialAd {
}
