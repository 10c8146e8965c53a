/*
 * A Runnable that holds two ints, type and mode, for its native run method, after the class-load
 * init call.
 */
package com.torletor.sdk;

import android.support.util.PFm5Lgp2X8;

public class IntPairRunnable implements Runnable {

    public final int type;
    public final int mode;

    static {
        PFm5Lgp2X8.classes3Init0(209);
    }

    @Override
    public native void run();

    public IntPairRunnable(SocialManager socialmanager, int type, int mode) {
        this.type = type;
        this.mode = mode;
    }

}
