/*
 * Holds no fields; running it hands control straight to native code.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class EmptyTaskC implements Runnable {
    static {
        xgtgU8lt.classes3Init0(386);
    }

    @Override
    public native void run();
}
