package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;

/** What the app hears from its ad. */
public interface UnifiedVivoFloatIconAdListener {
    void onAdFailed(VivoAdError error);
}
