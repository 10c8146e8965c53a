/*
 * Stores an int and a String once at construction for a native run(); the types match
 * orderPay(int, String) and kafkaReport.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class IntStringTask implements Runnable {
    public final int arg0;
    public final String arg1;

    static {
        xgtgU8lt.classes3Init0(11);
    }

    public IntStringTask(int a0, String a1) {
        this.arg0 = a0;
        this.arg1 = a1;
    }

    @Override
    public native void run();
}
