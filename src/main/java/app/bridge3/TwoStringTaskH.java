/*
 * Stores two Strings, fixed at construction, for a native run() that has no arguments.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class TwoStringTaskH implements Runnable {
    public final String arg0;
    public final String arg1;

    static {
        xgtgU8lt.classes3Init0(329);
    }

    public TwoStringTaskH(String a0, String a1) {
        this.arg0 = a0;
        this.arg1 = a1;
    }

    @Override
    public native void run();
}
