package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an ad's impression report back for the delay its policy asks, keyed by the time the ad was shown:
 * a click before the delay sends it at once; closing the ad drops it.
 */
public class ExposureTracker {
    private static final ExposureTracker INSTANCE = new ExposureTracker();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Long, Runnable> pending = new HashMap<>();

    public static ExposureTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void schedule(final long key, final Runnable report, long delayMillis, AdConfig ad) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                synchronized (ExposureTracker.this) {
                    pending.remove(key);
                }
                report.run();
            }
        };
        pending.put(key, task);
        handler.postDelayed(task, delayMillis);
    }

    public synchronized void cancel(long key) {
        Runnable task = pending.remove(key);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    public void markClicked(long key) {
        Runnable task;
        synchronized (this) {
            task = pending.get(key);
        }
        if (task != null) {
            handler.removeCallbacks(task);
            task.run();
        }
    }
}
