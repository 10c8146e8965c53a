package app.ads.util;

import android.util.Log;

import app.ads.sdk.core.lib.net.http.LogEntry;

/** The ad layer's log, under one tag unless a tag is given. */
public class Logger {
    private static final String TAG = "AdSdk";

    public static void logFormat(String message) {
        Log.d(TAG, message);
    }

    public static void logMessage(String message) {
        Log.i(TAG, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWithTag(String tag, String message, Object value) {
        Log.i(tag, message + value);
    }

    public static void logThrowable(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static String toLogString(LogEntry request) {
        return request.getMethod() + " " + request.getUrl() + " " + request.getHeaders();
    }
}
