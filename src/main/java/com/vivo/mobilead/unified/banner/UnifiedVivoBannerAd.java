package com.vivo.mobilead.unified.banner;

/**
 * A unified banner ad; VivoBannerAgent keeps one per slot.
 */
public class UnifiedVivoBannerAd {
}
