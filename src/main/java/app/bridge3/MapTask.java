/*
 * Wraps one raw HashMap reference for a native run(); the map's contents can still be changed
 * elsewhere.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

public class MapTask implements Runnable {
    public final HashMap arg0;

    static {
        xgtgU8lt.classes3Init0(172);
    }

    public MapTask(HashMap a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
