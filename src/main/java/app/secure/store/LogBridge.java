package app.secure.store;

import android.util.Log;

/** The app's log lines. */
public class LogBridge {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
