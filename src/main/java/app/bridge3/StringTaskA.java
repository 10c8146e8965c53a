/*
 * Captures one String at construction for a native run(); a null is stored as given.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringTaskA implements Runnable {
    public final String arg0;

    static {
        xgtgU8lt.classes3Init0(230);
    }

    public StringTaskA(String a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
