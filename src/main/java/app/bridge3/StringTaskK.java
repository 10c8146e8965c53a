/*
 * Captures a single String in a final field for a native run().
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringTaskK implements Runnable {
    public final String arg0;

    static {
        xgtgU8lt.classes3Init0(148);
    }

    public StringTaskK(String a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
