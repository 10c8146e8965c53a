/*
 * Stateless Runnable with a native run() method.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class EmptyTaskJ implements Runnable {
    static {
        xgtgU8lt.classes3Init0(331);
    }

    @Override
    public native void run();
}
