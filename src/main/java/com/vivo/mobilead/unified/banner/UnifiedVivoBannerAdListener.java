package com.vivo.mobilead.unified.banner;

import com.vivo.mobilead.unified.base.VivoAdError;

/** What the app hears from its ad. */
public interface UnifiedVivoBannerAdListener {
    void onAdFailed(VivoAdError error);
}
