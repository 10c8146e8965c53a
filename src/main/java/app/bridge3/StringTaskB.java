/*
 * Holds one final String, set in the constructor, that is in place when the native run() executes.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringTaskB implements Runnable {
    public final String arg0;

    static {
        xgtgU8lt.classes3Init0(643);
    }

    public StringTaskB(String a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
