/*
 * Captures an int, a String, a long, an int and a HashMap, in the same order and types as
 * notifyNotification's parameters, for a native run(). The map reference is final, but its entries
 * can still change.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

public class LongMapTask implements Runnable {
    public final int arg0;
    public final String arg1;
    public final long arg2;
    public final int arg3;
    public final HashMap arg4;

    static {
        xgtgU8lt.classes3Init0(209);
    }

    public LongMapTask(int a0, String a1, long a2, int a3, HashMap a4) {
        this.arg0 = a0;
        this.arg1 = a1;
        this.arg2 = a2;
        this.arg3 = a3;
        this.arg4 = a4;
    }

    @Override
    public native void run();
}
