package com.vivo.mobilead.unified.splash;

/**
 * A unified splash ad; VivoSplashAgent keeps one.
 */
public class UnifiedVivoSplashAd {
}
