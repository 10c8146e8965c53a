// Stand-in for the template engine's log (com.vivo.advv, a relocated VirtualView).
package com.vivo.advv.vaf.virtualview.util;

import android.util.Log;

public class VVLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
