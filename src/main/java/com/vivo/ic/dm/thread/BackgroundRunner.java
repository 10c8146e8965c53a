/*
 * Runs work on one shared background looper thread, created and started when the class loads, so
 * every static method here posts to the same queue in order. Callers can replace pending work by
 * message code, cancel a runnable, or change the thread's Java priority before each post.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.crypto.codec.StringDecoder;

public class BackgroundRunner {
    private static HandlerThread thread = null;
    private static Handler handler = null;

    public interface ResultCallback {
        void onResult(Object object);
    }

    static {
        thread = new PriorityHandlerThread(StringDecoder.decode(new byte[]{}, 101));
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Drops every pending message with this code, runnable or not, before posting, so only the
     * newest request for a code stays queued.
     */
    public static void postReplacing(int what, Runnable r) {
        handler.removeMessages(what);
        Message msg = Message.obtain(handler, r);
        msg.what = what;
        msg.sendToTarget();
    }

    public static void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    public static void postWithPriority(Runnable r, int priority) {
        postDelayedWithPriority(r, 0, priority);
    }

    // Runs inline when no delay is asked and already on the background thread, otherwise posts it.
    public static void postDelayedWithPriority(Runnable r, long delayMillis, int priority) {
        thread.setPriority(priority);
        if (delayMillis <= 0 && thread.getThreadId() == android.os.Process.myTid()) {
            r.run();
        } else {
            handler.postDelayed(r, delayMillis);
        }
    }

    public static void post(Runnable r) {
        postDelayedWithPriority(r, 0, 5);
    }
}
