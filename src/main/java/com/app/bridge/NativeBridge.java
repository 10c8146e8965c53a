/*
 * A static-only class: the private constructor blocks instances, and every method is native. They
 * take key/value strings, an event with a JSON string or a string map, and purchase figures; the
 * private OOooO0oo maps a file name to a string map.
 */
package com.app.bridge;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public final class NativeBridge {

    static {
        PFm5Lgp2X8.classes3Init0(460);
    }

    private NativeBridge() {
    }

    public static native void EYjiLJFsUfAZQin();

    private static native HashMap<String, String> OOooO0oo(String fileName);

    public static native void vrGNSXVpt(String key, String value);

    public static native void wjGpe(String event, String valueJson);

    public static native void hSIzkUgVcpcXE(String eventName, HashMap<String, String> params);

    public static native void twwyYXEvhU(double revenue, String productId, int quantity, double price, int currency);

    public static native void eHseuYlFE(double amount, double price, int type);

}
