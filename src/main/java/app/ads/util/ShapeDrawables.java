package app.ads.util;

import android.graphics.drawable.GradientDrawable;

/** Plain shape backgrounds. */
public class ShapeDrawables {
    /** A rectangle with the same radius on every corner, in the colour at the given alpha (0-255). */
    public static GradientDrawable createUniformRoundRect(float radius, int color, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setAlpha(alpha);
        return drawable;
    }
}
