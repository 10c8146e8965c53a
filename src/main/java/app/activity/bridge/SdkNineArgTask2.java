/*
 * Holds nine captured values, two ints, two strings, an int and four strings, for the native
 * run().
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkNineArgTask2 implements Runnable {
    public final int val$num;
    public final int val$num2;
    public final String val$text;
    public final String val$text2;
    public final int val$num3;
    public final String val$text3;
    public final String val$text4;
    public final String val$text5;
    public final String val$text6;

    static {
        PFm5Lgp2X8.classes3Init0(161);
    }

    /**
     * The order is SdkEightArgTask2's plus a trailing string. Because every field is final, a
     * thread that runs the task sees all nine values without extra synchronization.
     */
    public SdkNineArgTask2(int i, int i2, String str, String str2, int i3, String str3, String str4, String str5, String str6) {
        this.val$num = i;
        this.val$num2 = i2;
        this.val$text = str;
        this.val$text2 = str2;
        this.val$num3 = i3;
        this.val$text3 = str3;
        this.val$text4 = str4;
        this.val$text5 = str5;
        this.val$text6 = str6;
    }

    @Override
    public native void run();
}
