/*
 * Wraps one raw HashMap for a native run(); the entries stay changeable through other references.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

public class MapTaskC implements Runnable {
    public final HashMap arg0;

    static {
        xgtgU8lt.classes3Init0(346);
    }

    public MapTaskC(HashMap a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
