/*
 * A ResultListener with a native onResult. Its constructor takes a MapRunnable but keeps no state.
 */
package com.torletor.sdk;

import app.callback2.ResultListener;
import app.callback2.NativeResponse2;

import android.support.util.PFm5Lgp2X8;

public class MapRunnableCallback implements ResultListener {
    static {
        PFm5Lgp2X8.classes3Init0(534);
    }

    @Override
    public native void onResult(NativeResponse2 response);

    public MapRunnableCallback(MapRunnable mapRunnable) {
    }

}
