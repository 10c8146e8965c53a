/*
 * Holds a String, an int and a String, the layout of orderPay(String itemCode, int buyCount,
 * String extraParams), for a native run().
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringIntStringTaskB implements Runnable {
    public final String arg0;
    public final int arg1;
    public final String arg2;

    static {
        xgtgU8lt.classes3Init0(65);
    }

    public StringIntStringTaskB(String a0, int a1, String a2) {
        this.arg0 = a0;
        this.arg1 = a1;
        this.arg2 = a2;
    }

    @Override
    public native void run();
}
