package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import com.vivo.ad.model.AdSize;

/** The size that ad requests declare: the screen's, in pixels. */
public class AdSizeProvider {
    private static final AdSizeProvider INSTANCE = new AdSizeProvider();

    public static AdSizeProvider getInstance() {
        return INSTANCE;
    }

    public AdSize getAdSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics == null ? null : new AdSize(metrics.widthPixels, metrics.heightPixels);
    }
}
