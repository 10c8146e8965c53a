/*
 * A Runnable that holds one int type for its native run method. Its init number is 349.
 */
package com.torletor.sdk;

import android.support.util.PFm5Lgp2X8;

public class IntRunnableThree implements Runnable {

    public final int type;

    static {
        PFm5Lgp2X8.classes3Init0(349);
    }

    @Override
    public native void run();

    public IntRunnableThree(SocialManager socialmanager, int type) {
        this.type = type;
    }
}
