/*
 * Stateless Runnable; every effect of running it comes from native code.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class EmptyTaskF implements Runnable {
    static {
        xgtgU8lt.classes3Init0(58);
    }

    @Override
    public native void run();
}
