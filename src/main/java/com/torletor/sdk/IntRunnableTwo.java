/*
 * A Runnable that holds one int type for its native run method. Its init number is 557.
 */
package com.torletor.sdk;

import android.support.util.PFm5Lgp2X8;

public class IntRunnableTwo implements Runnable {

    public final int type;

    static {
        PFm5Lgp2X8.classes3Init0(557);
    }

    @Override
    public native void run();

    public IntRunnableTwo(SocialManager socialmanager, int type) {
        this.type = type;
    }
}
