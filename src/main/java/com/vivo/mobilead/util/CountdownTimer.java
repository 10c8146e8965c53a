package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Counts down on the main thread, ticking at each interval; it can pause and go on. */
public class CountdownTimer {

    public interface Callback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final long interval;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private long stopAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining = stopAt - SystemClock.uptimeMillis();
            if (remaining <= 0) {
                running = false;
                remaining = 0;
                callback.onFinish();
                return;
            }
            callback.onTick(remaining);
            handler.postDelayed(this, Math.min(interval, remaining));
        }
    };

    public CountdownTimer(long millisInFuture, long interval, Callback callback) {
        this.remaining = millisInFuture;
        this.interval = interval;
        this.callback = callback;
    }

    public void start() {
        if (running || remaining <= 0) {
            return;
        }
        running = true;
        stopAt = SystemClock.uptimeMillis() + remaining;
        handler.postDelayed(tick, Math.min(interval, remaining));
    }

    public void pause() {
        if (running) {
            handler.removeCallbacks(tick);
            remaining = stopAt - SystemClock.uptimeMillis();
            running = false;
        }
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        remaining = 0;
    }
}
