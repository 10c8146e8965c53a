/*
 * Holds a String and four ints in the order of openAd(String scene, int xneed, int yneed, int w,
 * int h) and the five-argument openYsAd, for a native run().
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringFourIntTask implements Runnable {
    public final String arg0;
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final int arg4;

    static {
        xgtgU8lt.classes3Init0(12);
    }

    public StringFourIntTask(String a0, int a1, int a2, int a3, int a4) {
        this.arg0 = a0;
        this.arg1 = a1;
        this.arg2 = a2;
        this.arg3 = a3;
        this.arg4 = a4;
    }

    @Override
    public native void run();
}
