package com.vivo.mobilead.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** The screen density: the factor from dp to px that the ads' size settings are scaled by. */
    public static float getModules(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The factor a float view's heights are scaled by: the screen density. */
    public static float getFloatViewXModules(Context context) {
        return getModules(context);
    }

    /** The factor a float view's margins are scaled by: the screen density. */
    public static float getFloatViewYModules(Context context) {
        return getModules(context);
    }
}
