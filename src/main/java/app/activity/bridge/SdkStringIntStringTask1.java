/*
 * Holds a string, an int and a second string, fixed at construction, for a deferred call of the
 * native run().
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkStringIntStringTask1 implements Runnable {
    public final String val$text;
    public final int val$num;
    public final String val$text2;

    static {
        PFm5Lgp2X8.classes3Init0(372);
    }

    public SdkStringIntStringTask1(String str, int i, String str2) {
        this.val$text = str;
        this.val$num = i;
        this.val$text2 = str2;
    }

    @Override
    public native void run();
}
