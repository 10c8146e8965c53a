/*
 * Carries text1 and text2, both final and set once, into a native run(). Nothing in the class can
 * reassign them.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class StringPairTaskH implements Runnable {
    public final String text1;
    public final String text2;

    static {
        PFm5Lgp2X8.classes3Init0(601);
    }

    public StringPairTaskH(DorveBexActivity activity, String text1, String text2) {
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public native void run();
}
