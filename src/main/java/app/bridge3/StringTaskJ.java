/*
 * Keeps one String, set once in the constructor, for the native run().
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringTaskJ implements Runnable {
    public final String arg0;

    static {
        xgtgU8lt.classes3Init0(373);
    }

    public StringTaskJ(String a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
