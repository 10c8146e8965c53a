package app.ad.util;

import android.util.Log;

/** The SDK's log lines. */
public class LogUtils {

    private static final String TAG = "AdSdk";

    public static void logArgs(String format, Object... args) {
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
