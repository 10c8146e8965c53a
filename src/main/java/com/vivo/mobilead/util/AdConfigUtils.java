package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Configuration;

/** The ad SDK's own settings: its version and the mode it runs in. */
public class AdConfigUtils {
    public static final AdConfigUtils config = new AdConfigUtils();

    private static volatile int mode;

    /** The SDK's version number; the number itself is not in this build. */
    public int getSdkVersion() {
        return 0;
    }

    public static int getMode() {
        return mode;
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtils.getScreenHeight(context);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The network state (NetworkUtils) as reports carry it. */
    public static String getNetworkType() {
        return String.valueOf(NetworkUtils.getNetworkType(com.vivo.mobilead.manager.GalbeTecHelper.from().getContext()));
    }

    /** A tablet-sized screen: at least 600 dp on its shorter side. */
    public static boolean isLargeScreen(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The top-left corner of the view on screen. */
    public static int[] getDownPosition(android.view.View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location;
    }

    /** The bottom-right corner of the view on screen. */
    public static int[] getUpPosition(android.view.View view) {
        int[] location = getDownPosition(view);
        if (view != null) {
            location[0] += view.getWidth();
            location[1] += view.getHeight();
        }
        return location;
    }
}
