/*
 * Holds two Strings, fixed at construction, for a native run(); because the fields are final,
 * whichever thread runs the task sees them.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class TwoStringTask implements Runnable {
    public final String arg0;
    public final String arg1;

    static {
        xgtgU8lt.classes3Init0(459);
    }

    public TwoStringTask(String a0, String a1) {
        this.arg0 = a0;
        this.arg1 = a1;
    }

    @Override
    public native void run();
}
