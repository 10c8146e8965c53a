/*
 * A Runnable that holds an int type and an int mode for its native run method. The constructor
 * ignores the SocialManager.
 */
package com.torletor.sdk;

import android.support.util.PFm5Lgp2X8;

public class IntPairRunnableTwo implements Runnable {

    public final int type;
    public final int mode;

    static {
        PFm5Lgp2X8.classes3Init0(394);
    }

    @Override
    public native void run();

    public IntPairRunnableTwo(SocialManager socialmanager, int type, int mode) {
        this.type = type;
        this.mode = mode;
    }
}
