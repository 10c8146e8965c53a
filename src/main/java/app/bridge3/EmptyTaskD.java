/*
 * Stateless task; its run() method has no Java body at all.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class EmptyTaskD implements Runnable {
    static {
        xgtgU8lt.classes3Init0(431);
    }

    @Override
    public native void run();
}
