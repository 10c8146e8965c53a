package com.vivo.mobilead.util;

import android.content.Context;

/** The ad SDK's own settings: its version and the mode it runs in. */
public class AdConfigUtils {
    /** The SDK's version number; the number itself is not in this build. */
    public static final AdConfigUtils config = new AdConfigUtils();

    private static volatile int mode;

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
}
