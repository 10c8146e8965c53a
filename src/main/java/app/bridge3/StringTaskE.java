/*
 * Keeps one String, final after construction, for a native run() with no arguments.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringTaskE implements Runnable {
    public final String arg0;

    static {
        xgtgU8lt.classes3Init0(261);
    }

    public StringTaskE(String a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
