/*
 * Holds nine final values, a String, an int, two Strings, an int and four Strings, for a native
 * run().
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class NineArgTaskA implements Runnable {
    public final String text1;
    public final int num1;
    public final String text2;
    public final String text3;
    public final int num2;
    public final String text4;
    public final String text5;
    public final String text6;
    public final String text7;

    static {
        PFm5Lgp2X8.classes3Init0(483);
    }

    /**
     * Each argument goes into the same-named field in the same order. For example, the fifth
     * argument is num2 and the last is text7, so mixing up positions silently swaps values.
     */
    public NineArgTaskA(DorveBexActivity activity, String text1, int num1, String text2, String text3, int num2,
            String text4, String text5, String text6, String text7) {
        this.text1 = text1;
        this.num1 = num1;
        this.text2 = text2;
        this.text3 = text3;
        this.num2 = num2;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
    }

    @Override
    public native void run();
}
