/*
 * Keeps two Strings set once in the constructor. run() takes no arguments, so these fields are the
 * only inputs the task itself carries.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class TwoStringTaskB implements Runnable {
    public final String arg0;
    public final String arg1;

    static {
        xgtgU8lt.classes3Init0(20);
    }

    public TwoStringTaskB(String a0, String a1) {
        this.arg0 = a0;
        this.arg1 = a1;
    }

    @Override
    public native void run();
}
