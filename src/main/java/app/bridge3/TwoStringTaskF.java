/*
 * Carries two Strings, fixed at construction, into a native run() that takes no arguments.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class TwoStringTaskF implements Runnable {
    public final String arg0;
    public final String arg1;

    static {
        xgtgU8lt.classes3Init0(205);
    }

    public TwoStringTaskF(String a0, String a1) {
        this.arg0 = a0;
        this.arg1 = a1;
    }

    @Override
    public native void run();
}
