/*
 * Holds three ints and a String, the layout of orderPay(int itemId, int buyCount, int payType,
 * String extraParams) and orderPayWithType(int, int, int, String), for a native run().
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class IntIntIntStringTask implements Runnable {
    public final int arg0;
    public final int arg1;
    public final int arg2;
    public final String arg3;

    static {
        xgtgU8lt.classes3Init0(85);
    }

    public IntIntIntStringTask(int a0, int a1, int a2, String a3) {
        this.arg0 = a0;
        this.arg1 = a1;
        this.arg2 = a2;
        this.arg3 = a3;
    }

    @Override
    public native void run();
}
