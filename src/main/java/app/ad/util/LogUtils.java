package app.ad.util;

import android.util.Log;

/** The ad layer's log. */
public class LogUtils {
    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
