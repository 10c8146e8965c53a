package com.vivo.mobilead.util;

/** The last location that the ad requests carry, and when it was recorded (0 while none was). */
public class ViewLocationUtil {
    private static volatile String location = "";
    private static volatile long recordTime;

    public static String getViewLocation() {
        return location;
    }

    public static long getRecordTime() {
        return recordTime;
    }

    /** True when the screen stands upright. */
    public static boolean isPortrait(android.content.Context context) {
        return !AdConfigUtils.isLandscape(context);
    }

    /** Where the view stands on the screen: left, top. */
    public static int[] getLocation(android.view.View view) {
        return AdConfigUtils.getDownPosition(view);
    }

    /** The view's width and height. */
    public static int[] getSize(android.view.View view) {
        return new int[]{view.getWidth(), view.getHeight()};
    }
}
