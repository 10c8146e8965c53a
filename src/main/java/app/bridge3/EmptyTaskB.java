/*
 * Stateless Runnable whose run() is implemented entirely in native code.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class EmptyTaskB implements Runnable {
    static {
        xgtgU8lt.classes3Init0(54);
    }

    @Override
    public native void run();
}
