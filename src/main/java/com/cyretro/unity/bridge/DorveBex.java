/*
 * Declares static native entry points that take listeners, strings, ints, booleans, string maps
 * and role and order fields. Nearly all of the work is done natively. On class load,
 * classes3Init0(106) runs first and the listener list is created after it, so the list exists
 * before any entry point can be called. Two private natives, one taking a TextStyle and one taking
 * a TextRenderer, are reachable from Java only through dispatchEvent and dispatchRequest.
 */
package com.cyretro.unity.bridge;

import app.style.PayHelper;
import app.style.TextStyle;

import android.support.util.PFm5Lgp2X8;

import com.render.text.core.TextRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static native entry points.
 */
public class DorveBex {
    /**
     * Starts as null; no Java code in this class assigns it.
     */
    public static PayHelper.LoginListener handler;
    /**
     * Public and not final, so other code can replace the list created at class load.
     */
    public static List<PayHelper.PayListener> listeners;

    static {
        PFm5Lgp2X8.classes3Init0(106);
        // The list is non-null once class initialization has finished.
        listeners = new ArrayList<>();
    }

    /**
     * Natives are bound by method name and JNI type descriptor. Renaming any of them or changing a
     * parameter type makes the call fail with UnsatisfiedLinkError.
     */
    public static native void AKuMpqdoIHOo(String value);

    public static native void AqUW();

    public static native boolean BPyBmy();

    public static native void DjqusV(int value);

    public static native void GMGQgQFXEx();

    public static native int HkxbbWjkrUHVdEv();

    public static native int KKFTMQ();

    public static native boolean NjQYN();

    public static native void O0O0o0OO(PayHelper.PayListener listener);

    private static native void O0OO0o(TextStyle style);

    /**
     * Passes the style unchanged to the private native O0OO0o.
     */
    public static void dispatchEvent(final TextStyle style) {
        O0OO0o(style);
    }

    /**
     * Passes the renderer unchanged to the private native oo0O0O.
     */
    public static void dispatchRequest(final TextRenderer renderer) {
        oo0O0O(renderer);
    }

    public static native void OuxFjD(HashMap<String, String> map);

    public static native void QwLwxxNQWecLfdVUtg(int value);

    public static native boolean WEFTMDAZVmgWJgBR();

    public static native void XZlXwj(String role, int channelId, int loginState, String extension, String data);

    public static native void YMXlqrxnniUo(HashMap<String, String> map);

    public static native void YsQybKi(int value);

    public static native void bOTlGH();

    public static native void dTMyrvcsSECBBRUc(String value);

    public static native void fKEoonjEjPhPwnQ(String value);

    public static native void hBJT();

    public static native void oO0O0O0(PayHelper.LoginListener listener);

    private static native void oo0O0O(TextRenderer renderer);

    public static native void qQXdNEVuPtkJC(int code, String message);

    public static native void rOOonP(boolean visible);

    public static native void udCNwA(HashMap<String, String> map);

    public static native boolean uwTrceqcXSLtQXwM(String name);

    public static native void vWGUUmm();

    public static native void wXlxLQ(String value);

    public static native void yTNgDvr();

    public static native int yqUoWVNz();

    public static native void zRRYHdDFCXvXXJCY();

    /**
     * The native side reads these nine values in declaration order, so callers must keep the same
     * argument order.
     */
    public static native void zvlTlZxRmb(String roleId, String roleName, int roleLevel, String zoneId, String zoneName, String orderId, int status, int channel,
            String t);
}
