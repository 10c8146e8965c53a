package celb.utils;

import android.util.Log;

/** Log lines under a tag: info, and the important ones. */
public class MLog {

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void impo(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
