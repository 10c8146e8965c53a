/*
 * Pairs two final Strings, assigned in constructor order, for use by a native run() method.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class TwoStringTaskE implements Runnable {
    public final String arg0;
    public final String arg1;

    static {
        xgtgU8lt.classes3Init0(118);
    }

    public TwoStringTaskE(String a0, String a1) {
        this.arg0 = a0;
        this.arg1 = a1;
    }

    @Override
    public native void run();
}
