/*
 * Holds a String and an int, the types of isAdBeOpenInLevel and orderPay(String, int), for a
 * native run().
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringIntTask implements Runnable {
    public final String arg0;
    public final int arg1;

    static {
        xgtgU8lt.classes3Init0(629);
    }

    public StringIntTask(String a0, int a1) {
        this.arg0 = a0;
        this.arg1 = a1;
    }

    @Override
    public native void run();
}
