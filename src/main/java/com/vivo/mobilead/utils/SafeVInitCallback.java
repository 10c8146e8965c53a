package com.vivo.mobilead.utils;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Passes the start's end on to the caller's callback, if there is one, and keeps its errors from the SDK. */
public class SafeVInitCallback implements VInitCallback {

    private final VInitCallback callback;

    public SafeVInitCallback(VInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void suceess() {
        if (callback != null) {
            try {
                callback.suceess();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void failed(VivoAdError error) {
        if (callback != null) {
            try {
                callback.failed(error);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
