/*
 * Stateless task whose run() has no Java body.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class EmptyTaskH implements Runnable {
    static {
        xgtgU8lt.classes3Init0(486);
    }

    @Override
    public native void run();
}
