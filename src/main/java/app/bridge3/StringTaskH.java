/*
 * Stores one String from its constructor for the native run() method.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringTaskH implements Runnable {
    public final String arg0;

    static {
        xgtgU8lt.classes3Init0(95);
    }

    public StringTaskH(String a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
