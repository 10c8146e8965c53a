/*
 * Declares static entry points implemented in native code, which take event names, screens,
 * key-value pairs, parameter maps, numeric metrics and levels. The Java side holds no state and
 * only triggers setup when the class loads.
 */
package com.jalravia;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public final class NativeTracker {

    /**
     * None of these methods has a Java body, so calling one before its native implementation is
     * linked throws UnsatisfiedLinkError.
     */
    public static native void VDJxDiGYFIIyTCcVg(String event, HashMap<String, String> params, int level);

    public static native void eSvNsGxUe(double value, int level);

    public static native void SXFwREOYpEKDpVI(String message);

    public static native void HUdtYVYX(String target, String message);

    public static native void PqTbJf(String tag, int value, double metric);

    public static native void THsTrj(String screen);

    public static native void Uwnezrxg(String tag, int value, double metric);

    public static native void NDtknn(String tag, String message);

    public static native void BLHNKghHhyYnGDIwPVg(String event, HashMap<String, String> attributes);

    public static native void XwmEFsPLqrnTPoPwXyl(String key, String value);

    public static native void cZqlNVYHeFY();

    public static native void GXHNWTwqJSUKhEyRDCxX(String event, int value, double metric, int level);

    public static native void qiYiHiJ(String key, String value);

    public static native void WuOenx(String screen);

    public static native void OcqHQe(double value, double extra, int unit);

    public static native void JLzCjQ(HashMap<String, String> params);

    public static native void wvzMuXBL(double metric, String event, int value, double extra, int level);

    public static native void zpGZsOfZ(String key, String value);

    public static native void rLGRJDWFRTBPwrmjwrS(int level);

    public static native void uLrLAlXjAGEGukWlMR(String message);

    /**
     * Because it is private, no Java code outside this class can call it; it returns a map from
     * the scene string.
     */
    private static native HashMap<String, String> OOooO0oo(String scene);

    public static native void zpJlAxSt(String message);

    static {
        // Class initialization runs this once, before the first call to any static method above.
        PFm5Lgp2X8.classes3Init0(565);
    }
}
