/*
 * A Runnable that holds a raw HashMap, given by the caller, for its native run method.
 */
package com.torletor.sdk;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public class LoginRunnable implements Runnable {

    public final HashMap map;

    static {
        PFm5Lgp2X8.classes3Init0(295);
    }

    @Override
    public native void run();

    public LoginRunnable(SocialManager socialmanager, HashMap map) {
        this.map = map;
    }
}
