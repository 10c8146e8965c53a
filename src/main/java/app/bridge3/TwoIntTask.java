/*
 * Holds two ints, in the shape of orderPay(int payType, int buyCount), fixed at construction for a
 * native run().
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class TwoIntTask implements Runnable {
    public final int arg0;
    public final int arg1;

    static {
        xgtgU8lt.classes3Init0(133);
    }

    public TwoIntTask(int a0, int a1) {
        this.arg0 = a0;
        this.arg1 = a1;
    }

    @Override
    public native void run();
}
