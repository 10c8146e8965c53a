/*
 * Keeps a lazily created singleton that owns five background HandlerThreads plus the main looper,
 * each under a small integer index, and routes Runnables to them. Two maps are kept in step: index
 * to Handler for posting, and OS thread id to index so code can ask which managed thread it is
 * running on. releaseAll stops the workers and drops the instance, so the next getInstance call
 * starts fresh threads.
 */
package com.vivo.mobilead.antifraud.threading;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder2;

public class ThreadManager {
    private static ThreadManager instance;
    private static String prefix = "";
    private static int THREAD_1 = 1;
    private static int THREAD_2 = 2;
    private static int THREAD_3 = 3;
    private static int THREAD_4 = 4;
    private static int THREAD_6 = 6;
    private static int THREAD_7 = 7;
    /**
     * Index 3 is absent here because the constructor binds it to the main looper.
     */
    private static int[] threadIds = new int[]{THREAD_1, THREAD_2, THREAD_4, THREAD_6, THREAD_7};
    private SparseArray<Handler> handlers;
    private Map<Long, Integer> threadIndexById;

    private int indexOf(long threadId) {
        return threadIndexById.get(threadId).intValue();
    }

    public final int currentIndex() {
        // Unboxing throws NullPointerException when the current thread is not one of the managed
        // threads, so call this only from a managed thread.
        return threadIndexById.get(Thread.currentThread().getId()).intValue();
    }

    public static ThreadManager getInstance() {
        synchronized (ThreadManager.class) {
            if (instance == null) {
                instance = new ThreadManager();
            }
            return instance;
        }
    }


    private ThreadManager() {
        threadIndexById = new HashMap<>();
        handlers = new SparseArray<>();
        int[] ids = threadIds;
        int length = ids.length;
        for (int i = 0; i < length; i++) {
            int id = ids[i];
            HandlerThread thread = new HandlerThread(StringDecoder2.decode(new byte[]{}, 249) + id);
            thread.start();
            // getLooper blocks until the started thread has prepared its looper, so the Handler
            // and thread id are valid straight after start.
            Handler handler = new Handler(thread.getLooper());
            this.threadIndexById.put(Long.valueOf(thread.getLooper().getThread().getId()), id);
            this.handlers.put(id, handler);
        }
        // The main thread is registered under index 3.
        Handler handler2 = new Handler(Looper.getMainLooper());
        this.threadIndexById.put(Long.valueOf(handler2.getLooper().getThread().getId()), 3);
        this.handlers.put(3, handler2);
    }


    public static synchronized void releaseAll() {
        synchronized ( ThreadManager.class) {
            if (instance != null) {
                Handler handler = new Handler(Looper.getMainLooper());
                for (Map.Entry<Long, Integer> entry : instance.threadIndexById.entrySet()) {
                    // Only the worker threads are stopped, never the main looper.
                    if (entry.getKey().longValue() != handler.getLooper().getThread().getId()) {
                        Handler h = instance.getHandler(entry.getValue());
                        h.removeCallbacksAndMessages(null);
                        if (Build.VERSION.SDK_INT >= 18) {
                            // quitSafely still runs messages that are already due before stopping,
                            // while quit drops everything pending. Either way the thread's loop
                            // ends.
                            h.getLooper().quitSafely();
                        } else {
                            h.getLooper().quit();
                        }
                    }
                }
                instance.threadIndexById.clear();
                instance.handlers.clear();
                // After this, getInstance builds new threads, and any Handler obtained earlier
                // points at a quit looper, so posts made through it are dropped.
                instance = null;
            }
        }
    }

    public final void post(Runnable runnable, int threadIndex) {
        postTask(runnable, threadIndex, false, 0, false);
    }

    public final void postDelayed(Runnable runnable, int threadIndex, long delay, boolean replaceExisting) {
        postTask(runnable, threadIndex, false, delay, replaceExisting);
    }

    public final void postTask(Runnable runnable, int threadIndex, boolean addToFront, long delay, boolean replaceExisting) {
        Handler handler = getHandler(threadIndex);
        // Indexes with no handler, such as 5, are ignored without any error.
        if (handler == null) {
            return;
        }
        if (replaceExisting) {
            // Removes pending posts of this same Runnable instance first, so this call leaves at
            // most one copy queued.
            handler.removeCallbacks(runnable);
        }
        if (addToFront) {
            // Front-of-queue posts ignore the delay argument. Both post and postDelayed pass false
            // here.
            handler.postAtFrontOfQueue(runnable);
        } else {
            handler.postDelayed(runnable, delay);
        }
    }

    public final Handler getHandler(int threadIndex) {
        return this.handlers.get(threadIndex);
    }


}
