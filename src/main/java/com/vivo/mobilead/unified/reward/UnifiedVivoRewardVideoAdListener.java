package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

/** What the app hears from its ad. */
public interface UnifiedVivoRewardVideoAdListener {
    void onAdFailed(VivoAdError error);
}
