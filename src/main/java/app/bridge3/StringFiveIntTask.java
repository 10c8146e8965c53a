/*
 * Holds a String and five ints in the order of openYsAd(String scene, int adtype, int xneed, int
 * yneed, int w, int h), all fixed at construction. run() is native and takes no arguments.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringFiveIntTask implements Runnable {
    public final String arg0;
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final int arg4;
    public final int arg5;

    static {
        xgtgU8lt.classes3Init0(63);
    }

    public StringFiveIntTask(String a0, int a1, int a2, int a3, int a4, int a5) {
        this.arg0 = a0;
        this.arg1 = a1;
        this.arg2 = a2;
        this.arg3 = a3;
        this.arg4 = a4;
        this.arg5 = a5;
    }

    @Override
    public native void run();
}
