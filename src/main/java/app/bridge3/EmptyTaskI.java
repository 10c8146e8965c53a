/*
 * Stateless Runnable; its native run() does all the work.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class EmptyTaskI implements Runnable {
    static {
        xgtgU8lt.classes3Init0(645);
    }

    @Override
    public native void run();
}
