/*
 * Stores a String and three ints once at construction. run() takes no arguments and is native, so
 * these final fields carry its inputs.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringThreeIntTask implements Runnable {
    public final String arg0;
    public final int arg1;
    public final int arg2;
    public final int arg3;

    static {
        xgtgU8lt.classes3Init0(399);
    }

    public StringThreeIntTask(String a0, int a1, int a2, int a3) {
        this.arg0 = a0;
        this.arg1 = a1;
        this.arg2 = a2;
        this.arg3 = a3;
    }

    @Override
    public native void run();
}
