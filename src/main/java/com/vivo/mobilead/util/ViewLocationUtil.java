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
}
