/*
 * A Runnable that holds a raw HashMap and a ResultListener for its native run. It has the same
 * fields as MapCallbackRunnable but a different init number.
 */
package com.torletor.sdk;

import app.callback2.ResultListener;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public class MapCallbackRunnableTwo implements Runnable {

    public final HashMap map;
    public final ResultListener listener;

    static {
        PFm5Lgp2X8.classes3Init0(132);
    }

    @Override
    public native void run();

    public MapCallbackRunnableTwo(SocialManager socialmanager, HashMap map, ResultListener listener) {
        this.map = map;
        this.listener = listener;
    }
}
