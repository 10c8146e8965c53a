/*
 * Stores two Strings once at construction. The native run() has no parameters, so these fields
 * carry its inputs.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class TwoStringTaskD implements Runnable {
    public final String arg0;
    public final String arg1;

    static {
        xgtgU8lt.classes3Init0(558);
    }

    public TwoStringTaskD(String a0, String a1) {
        this.arg0 = a0;
        this.arg1 = a1;
    }

    @Override
    public native void run();
}
