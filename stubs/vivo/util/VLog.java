/*
 * Stand-in for the phone system's log class (vivo.util.VLog, part of the maker's ROM, not a library):
 * it writes to android.util.Log.
 */
package vivo.util;

import android.util.Log;

public class VLog {
    public static int e(String tag, String msg) {
        return Log.e(tag, String.valueOf(msg));
    }
}
