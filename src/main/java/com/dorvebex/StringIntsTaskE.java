/*
 * Holds eight final values ordered String, int, String, String, int, String, String, String for a
 * native run(). All of them are fixed at construction.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class StringIntsTaskE implements Runnable {
    public final String text1;
    public final int num1;
    public final String text2;
    public final String text3;
    public final int num2;
    public final String text4;
    public final String text5;
    public final String text6;

    static {
        PFm5Lgp2X8.classes3Init0(347);
    }

    /**
     * Arguments map to fields by position. For example, the fifth argument becomes num2 and the
     * last becomes text6, so reordering arguments at a call site silently swaps values.
     */
    public StringIntsTaskE(DorveBexActivity activity, String text1, int num1, String text2, String text3, int num2,
            String text4, String text5, String text6) {
        this.text1 = text1;
        this.num1 = num1;
        this.text2 = text2;
        this.text3 = text3;
        this.num2 = num2;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }

    @Override
    public native void run();
}
