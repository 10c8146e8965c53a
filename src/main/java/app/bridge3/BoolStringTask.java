/*
 * Holds a boolean and a String, matching orderPay(boolean isSign, String callbackUrl), for a
 * native run().
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class BoolStringTask implements Runnable {
    public final boolean arg0;
    public final String arg1;

    static {
        xgtgU8lt.classes3Init0(81);
    }

    public BoolStringTask(boolean a0, String a1) {
        this.arg0 = a0;
        this.arg1 = a1;
    }

    @Override
    public native void run();
}
