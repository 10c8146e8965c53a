/*
 * Carries one String in a final field for a native run(); the constructor stores it without any
 * check.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringTaskD implements Runnable {
    public final String arg0;

    static {
        xgtgU8lt.classes3Init0(572);
    }

    public StringTaskD(String a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
