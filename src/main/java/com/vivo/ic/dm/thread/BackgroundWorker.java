/*
 * Runs work on one shared background looper thread, created and started when the class loads, so
 * all callers' runnables run one at a time on it. Every static method posts, delays, replaces by
 * message id or cancels through the same handler.
 */
package com.vivo.ic.dm.thread;

import app.crypto.strings.StringDecryptor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

public class BackgroundWorker {
    private static HandlerThread thread;
    private static Handler handler;

    static {
        thread = new NamedHandlerThread(StringDecryptor.decryptString(new byte[]{},
                51));
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public interface Callback {
        void onCallback(Object callbackObj);
    }

    /**
     * Drops every pending message carrying messageId before queuing the runnable under that id, so
     * repeated calls with the same id leave at most one of them waiting.
     */
    public static void replaceAndPost(final int messageId, final Runnable runnable) {
        handler.removeMessages(messageId);
        final Message message = Message.obtain(handler, runnable);
        message.what = messageId;
        message.sendToTarget();
    }

    public static void post(Runnable runnable) {
        postDelayedWithPriority(runnable, 0, Thread.NORM_PRIORITY);
    }

    public static void postWithPriority(Runnable runnable, int priority) {
        postDelayedWithPriority(runnable, 0, priority);
    }

    // Runs inline when no delay is asked and already on the worker thread, otherwise posts to it.
    public static void postDelayedWithPriority(Runnable runnable, long delayInMs, int priority) {
        // Sets the shared thread's priority on every call, so the last caller's value applies to
        // all work queued on it.
        thread.setPriority(priority);
        if (delayInMs <= 0 && thread.getThreadId() == Process.myTid()) {
            runnable.run();
        } else {
            handler.postDelayed(runnable, delayInMs);
        }
    }

    public static void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
