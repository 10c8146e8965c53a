/*
 * Fieldless Runnable built from a SdkManager argument; its run() is entirely native.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class PlainTaskB implements Runnable {
    static {
        xgtgU8lt.classes3Init0(454);
    }

    public PlainTaskB(SdkManager bridge) {}

    @Override
    public native void run();
}
