package com.vivo.mobilead.unified.base.bigcard;

import android.content.Context;
import android.view.ViewConfiguration;

import com.vivo.ad.model.AdConfig;

/** Tells a slide on an ad card from a tap: a slide is not a click. */
public class SlideGestureHelper {

    /** True when the finger moved up from where it went down by more than the touch slop. */
    public static boolean handleSlide(Context context, AdConfig ad, float upY, float downY) {
        return ad != null && downY - upY > ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
