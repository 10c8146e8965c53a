/*
 * Captures a single String once; the native run() receives nothing else through this object.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringTaskC implements Runnable {
    public final String arg0;

    static {
        xgtgU8lt.classes3Init0(330);
    }

    public StringTaskC(String a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
