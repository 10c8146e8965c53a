/*
 * Stateless Runnable whose run() is entirely native.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class EmptyTaskL implements Runnable {
    static {
        xgtgU8lt.classes3Init0(307);
    }

    @Override
    public native void run();
}
