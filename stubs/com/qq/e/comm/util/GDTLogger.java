/*
 * Stand-in for the Tencent GDT SDK's logger com.qq.e.comm.util.GDTLogger (not served): writes to
 * the Android log.
 */
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    private static final String TAG = "GDT";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
