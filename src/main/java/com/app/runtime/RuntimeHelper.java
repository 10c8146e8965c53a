/*
 * Static helpers that are all native: an int query, init by package id, a string lookup by key, a
 * Context and a pid string.
 */
package com.app.runtime;

import android.content.Context;
import android.support.util.PFm5Lgp2X8;

public class RuntimeHelper {

    static {
        PFm5Lgp2X8.classesInit0(148);
    }

    public static native int Oo0O();

    public static native void init(String packageId);

    public static native String getData(String key);

    public static native Context getContext();

    public static native String getPid();

}
