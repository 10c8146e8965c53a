/*
 * Non-instantiable holder of static native methods that take a name, optionally with a
 * String-to-String or String-to-Object parameter map.
 */
package com.pelredex;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;
import java.util.Map;

public final class NativeReporter {
    private static boolean initialized;

    static {
        // Runs once at class initialization, before any of the static methods below can run.
        PFm5Lgp2X8.classesInit0(39);
    }

    /**
     * Private and empty, so the class serves only as a static holder.
     */
    private NativeReporter() {}

    public static native void BvkOKdfWgysIDJ(String name);

    public static native void NHPdUUd();

    public static native void OOooO0oo(String name, HashMap<String, String> params);

    public static native void RLnv(String name, Map<String, Object> params);
}
