/*
 * Captures eight values, strings and ints, for a single deferred call of the native run().
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

public class SdkEightArgTask1 implements Runnable {
    public final String val$text;
    public final int val$num;
    public final String val$text2;
    public final String val$text3;
    public final int val$num2;
    public final String val$text4;
    public final String val$text5;
    public final String val$text6;

    static {
        PFm5Lgp2X8.classes3Init0(435);
    }

    /**
     * Values land in the fields in argument order: string, int, two strings, int, three strings.
     * Swapping two arguments of the same type still compiles but puts them in the wrong fields.
     */
    public SdkEightArgTask1(String str, int i, String str2, String str3, int i2, String str4, String str5, String str6) {
        this.val$text = str;
        this.val$num = i;
        this.val$text2 = str2;
        this.val$text3 = str3;
        this.val$num2 = i2;
        this.val$text4 = str4;
        this.val$text5 = str5;
        this.val$text6 = str6;
    }

    @Override
    public native void run();
}
