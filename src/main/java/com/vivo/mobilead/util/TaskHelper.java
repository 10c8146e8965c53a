package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread; stop() drops those still waiting. */
public class TaskHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
