/*
 * Same field layout as StringFourIntTask, a String then four ints, matching openAd's five-argument
 * form. All fields are final, and run() is native.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

public class StringFourIntTaskB implements Runnable {
    public final String arg0;
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final int arg4;

    static {
        xgtgU8lt.classes3Init0(296);
    }

    public StringFourIntTaskB(String a0, int a1, int a2, int a3, int a4) {
        this.arg0 = a0;
        this.arg1 = a1;
        this.arg2 = a2;
        this.arg3 = a3;
        this.arg4 = a4;
    }

    @Override
    public native void run();
}
