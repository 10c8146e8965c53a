/*
 * Declares one static native method that returns an int.
 */
package app.ad.banner.util;

import android.support.util.PFm5Lgp2X8;

public class DeviceHelper {

    static {
        PFm5Lgp2X8.classes2Init0(2);
    }

    public static native int OOooO0oo();
}
