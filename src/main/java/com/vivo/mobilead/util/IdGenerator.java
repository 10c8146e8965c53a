package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class IdGenerator {

    public static int generate() {
        return View.generateViewId();
    }

    public static int generateId() {
        return View.generateViewId();
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int nextId() {
        return View.generateViewId();
    }

    /** A white dialog window background with rounded corners. */
    public static Drawable createDialogBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(DensityUtils.dp2px(context, 16));
        return drawable;
    }

    /** Gives a loaded ad a source id when the server's answer left it without one. */
    public static void register(com.vivo.ad.model.AdConfig ad) {
        if (ad != null && android.text.TextUtils.isEmpty(ad.getSourceId())) {
            ad.setSourceId(com.vivo.mobilead.util.broadcast.AdIdHelper.generateId());
        }
    }

    /** A solid rounded shape: each corner's radius when radii are given, else one radius for all four. */
    public static Drawable createRoundDrawable(float[] radii, int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (radii != null) {
            drawable.setCornerRadii(radii);
        } else {
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }
}
