/*
 * Wraps one raw HashMap for a native run(); final fixes the reference, not the map's entries.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

public class MapTaskB implements Runnable {
    public final HashMap arg0;

    static {
        xgtgU8lt.classes3Init0(67);
    }

    public MapTaskB(HashMap a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
