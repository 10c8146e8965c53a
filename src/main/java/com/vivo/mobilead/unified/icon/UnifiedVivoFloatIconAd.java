package com.vivo.mobilead.unified.icon;

/**
 * A unified floating-icon ad; VivoIconAgent keeps them.
 */
public class UnifiedVivoFloatIconAd {
}
