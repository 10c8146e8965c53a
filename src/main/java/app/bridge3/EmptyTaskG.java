/*
 * Holds no fields, and its run() method is implemented natively.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class EmptyTaskG implements Runnable {
    static {
        xgtgU8lt.classes3Init0(670);
    }

    @Override
    public native void run();
}
