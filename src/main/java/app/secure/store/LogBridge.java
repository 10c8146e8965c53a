package app.secure.store;

import android.util.Log;

/**
 * Debug log of the SDK's Java parts.
 */
public class LogBridge {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
