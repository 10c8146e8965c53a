/*
 * A Runnable that holds a single int type for its native run method, after the class-load init.
 */
package com.torletor.sdk;

import android.support.util.PFm5Lgp2X8;

public class IntRunnable implements Runnable {

    public final int type;

    static {
        PFm5Lgp2X8.classes3Init0(73);
    }

    @Override
    public native void run();

    public IntRunnable(SocialManager socialmanager, int type) {
        this.type = type;
    }
}
