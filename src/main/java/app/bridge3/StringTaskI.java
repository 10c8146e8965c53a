/*
 * Holds a single final String that the constructor sets, for a native run().
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringTaskI implements Runnable {
    public final String arg0;

    static {
        xgtgU8lt.classes3Init0(93);
    }

    public StringTaskI(String a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
