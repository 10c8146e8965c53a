/*
 * Holds two ints and a String, matching orderPay(int itemId, int payType, String extraParams),
 * each fixed at construction for a native run().
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class IntIntStringTask implements Runnable {
    public final int arg0;
    public final int arg1;
    public final String arg2;

    static {
        xgtgU8lt.classes3Init0(538);
    }

    public IntIntStringTask(int a0, int a1, String a2) {
        this.arg0 = a0;
        this.arg1 = a1;
        this.arg2 = a2;
    }

    @Override
    public native void run();
}
