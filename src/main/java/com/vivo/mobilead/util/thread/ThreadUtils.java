package com.vivo.mobilead.util.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The ad SDK's threads: a worker pool, the main thread, and one thread for delayed background tasks. */
public class ThreadUtils {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Handler delayed;

    private static synchronized Handler delayedHandler() {
        if (delayed == null) {
            HandlerThread thread = new HandlerThread("ad-delayed");
            thread.start();
            delayed = new Handler(thread.getLooper());
        }
        return delayed;
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runInBackground(Runnable runnable) {
        WORKERS.execute(runnable);
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        return WORKERS.submit(callable);
    }

    /** Runs the task on the worker pool after the delay. */
    public static void scheduleDelayed(final Runnable runnable, long delayMs) {
        delayedHandler().postDelayed(runnable, delayMs);
    }

    public static void runInBackgroundDelayed(Runnable runnable, long delayMs) {
        delayedHandler().postDelayed(runnable, delayMs);
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        MAIN.postDelayed(runnable, delayMs);
    }

    public static void remove(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    public static void cancelRunnable(Runnable runnable) {
        delayedHandler().removeCallbacks(runnable);
        MAIN.removeCallbacks(runnable);
    }
}
