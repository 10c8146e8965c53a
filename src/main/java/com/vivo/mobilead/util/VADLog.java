package com.vivo.mobilead.util;

import android.util.Log;

/** The ad SDK's logger (also called as LogUtil and VOpenLog): debug and info lines only while the log switch is open. */
public class VADLog {
    private static volatile boolean logOpen;

    public static void setLogCtrlOpen(boolean open) {
        logOpen = open;
    }

    public static void d(String tag, String msg) {
        if (logOpen) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (logOpen) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        if (logOpen) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void print(Throwable tr) {
        Log.w("VADLog", tr);
    }

    public static void print(String tag, Throwable tr) {
        Log.w(tag, tr);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logException(Throwable tr) {
        print(tr);
    }
}
