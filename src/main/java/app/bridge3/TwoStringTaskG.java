/*
 * Holds two Strings from a constructor that also requires a SdkManager argument; run() is
 * native and takes no arguments.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class TwoStringTaskG implements Runnable {
    public final String arg0;
    public final String arg1;

    static {
        xgtgU8lt.classes3Init0(201);
    }

    public TwoStringTaskG(SdkManager bridge, String a0, String a1) {
        this.arg0 = a0;
        this.arg1 = a1;
    }

    @Override
    public native void run();
}
