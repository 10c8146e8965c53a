/*
 * Holds one String from a constructor that also requires a SdkManager argument; run() is
 * native.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringTaskF implements Runnable {
    public final String arg0;

    static {
        xgtgU8lt.classes3Init0(621);
    }

    public StringTaskF(SdkManager bridge, String a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
