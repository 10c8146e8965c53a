/*
 * Stateless Runnable; all its work happens in the native run() method.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class EmptyTaskA implements Runnable {
    static {
        xgtgU8lt.classes3Init0(260);
    }

    @Override
    public native void run();
}
