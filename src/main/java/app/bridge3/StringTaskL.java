/*
 * Holds one String from the constructor for use when the native run() executes.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringTaskL implements Runnable {
    public final String arg0;

    static {
        xgtgU8lt.classes3Init0(471);
    }

    public StringTaskL(String a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
