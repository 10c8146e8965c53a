/*
 * Captures one String once, in a final field, for the native run().
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringTaskG implements Runnable {
    public final String arg0;

    static {
        xgtgU8lt.classes3Init0(628);
    }

    public StringTaskG(String a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
