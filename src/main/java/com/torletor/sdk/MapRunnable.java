/*
 * A Runnable that holds a raw HashMap, given by the caller, for its native run method.
 */
package com.torletor.sdk;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public class MapRunnable implements Runnable {

    public final HashMap map;

    static {
        PFm5Lgp2X8.classes3Init0(553);
    }

    @Override
    public native void run();

    public MapRunnable(SocialManager socialmanager, HashMap map) {
        this.map = map;
    }

}
