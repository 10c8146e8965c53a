/*
 * Holds an int and a raw HashMap, in the shape of orderPay(int payType, HashMap params); the map
 * can still be changed through other references.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

public class IntMapTask implements Runnable {
    public final int arg0;
    public final HashMap arg1;

    static {
        xgtgU8lt.classes3Init0(142);
    }

    public IntMapTask(int a0, HashMap a1) {
        this.arg0 = a0;
        this.arg1 = a1;
    }

    @Override
    public native void run();
}
