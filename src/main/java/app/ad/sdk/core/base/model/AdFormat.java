package app.ad.sdk.core.base.model;

/** The ad formats that report their load results. */
public enum AdFormat {
    UNIFIED_INTERSTITIAL, UNIFIED_INTERSTITIAL_FULLSCREEN, NATIVEEXPRESSAD
}
