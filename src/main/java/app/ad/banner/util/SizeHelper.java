/*
 * Declares one static native method that turns a size string into a pair of Integers.
 */
package app.ad.banner.util;

import android.support.util.PFm5Lgp2X8;
import android.util.Pair;

public class SizeHelper {

    static {
        PFm5Lgp2X8.classes2Init0(222);
    }

    public static native Pair<Integer, Integer> OOooO0oo(String size);
}
