package com.vivo.ad.endcard;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;

public class ShapeDrawableFactory {

    /** A rectangle in the named colour with corners of the given radius in dp. */
    public static GradientDrawable createRoundRect(Context context, float radiusDp, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ColorUtils2.parseColor(color));
        drawable.setCornerRadius(DensityUtils.dp2px(context, radiusDp));
        return drawable;
    }

    /** A rectangle shaded from one named colour to another, left to right, with corners of the given radius in dp. */
    public static GradientDrawable createGradientRoundRect(Context context, float radiusDp, String startColor,
                                                           String endColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ColorUtils2.parseColor(startColor), ColorUtils2.parseColor(endColor)});
        drawable.setCornerRadius(DensityUtils.dp2px(context, radiusDp));
        return drawable;
    }
}
