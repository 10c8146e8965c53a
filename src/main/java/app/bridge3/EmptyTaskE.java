/*
 * Stateless Runnable whose only behaviour is the native run() method.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class EmptyTaskE implements Runnable {
    static {
        xgtgU8lt.classes3Init0(44);
    }

    @Override
    public native void run();
}
