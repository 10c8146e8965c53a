/*
 * Typed wrappers around the gdtadv result methods. Each passes a fixed pair of leading integers
 * plus its own arguments, then returns the answer as a boolean, a float or a Pair<Boolean,
 * Integer>. There is no logic here, so behavior rests entirely on gdtadv.
 */
package app.ads.util;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import yaq.gdtadv;

public class GdtAdvBridge {

    /**
     * The raw Pair cast is unchecked, so a wrong element type only fails where the caller reads
     * first or second.
     */
    public static Pair<Boolean, Integer> queryViewPair(View view, int value) {
        return (Pair) gdtadv.getobjresult(415, 1, view, value);
    }

    public static boolean queryBoolWithFlagA(
            Context context, View view, int value, boolean direct) {
        return gdtadv.getZresult(420, 1, context, view, value, direct);
    }

    public static boolean queryBool(Context context, View view, int value) {
        return gdtadv.getZresult(418, 1, context, view, value);
    }

    public static boolean queryBoolWithFlagB(Context context, View view, int value, boolean strict) {
        return gdtadv.getZresult(419, 1, context, view, value, strict);
    }

    public static float queryFloat(View view) {
        return gdtadv.getFresult(412, 1, view);
    }

    public static Pair<Boolean, Integer> queryViewPairIndexed(View view, int value, int extra) {
        return (Pair) gdtadv.getobjresult(416, 1, view, value, extra);
    }
}
