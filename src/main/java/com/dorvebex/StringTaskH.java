/*
 * Wraps a String, set once in the constructor, for a native run(). The final field keeps it stable
 * across threads.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

public class StringTaskH implements Runnable {
    public final String text;

    static {
        PFm5Lgp2X8.classes3Init0(446);
    }

    public StringTaskH(DorveBexActivity activity, String text) {
        this.text = text;
    }

    @Override
    public native void run();
}
