/*
 * Holds two strings set once in the constructor, for use by the native run() when the task
 * executes.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkStringPairTask5 implements Runnable {
    public final String val$text;
    public final String val$text2;

    static {
        PFm5Lgp2X8.classes3Init0(493);
    }

    public SdkStringPairTask5(String str, String str2) {
        this.val$text = str;
        this.val$text2 = str2;
    }

    @Override
    public native void run();
}
