/*
 * Holds no fields; running it passes control to native code.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class EmptyTaskK implements Runnable {
    static {
        xgtgU8lt.classes3Init0(393);
    }

    @Override
    public native void run();
}
