package com.vivo.mobilead.unified.exitFloat;

import com.vivo.mobilead.unified.base.VivoAdError;

/** What the app hears from its ad. */
public interface ExitFloatAdListener {
    void onAdFailed(VivoAdError error);
}
