/*
 * Stores one int at construction, matching orderPay(int itemId), for a native run().
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class IntTask implements Runnable {
    public final int arg0;

    static {
        xgtgU8lt.classes3Init0(83);
    }

    public IntTask(int a0) {
        this.arg0 = a0;
    }

    @Override
    public native void run();
}
