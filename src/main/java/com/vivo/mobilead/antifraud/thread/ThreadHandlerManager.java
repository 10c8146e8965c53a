/*
 * Lazily builds one singleton that starts a HandlerThread for each of the indices 1, 2, 4, 6 and 7
 * and binds index 3 to the main looper, so callers post work by small integer index. Two maps are
 * kept in step: thread id to index tells which managed thread is running, and index to Handler
 * serves every posting method. postTask is the common path, and post and postDelayed fill in its
 * front-of-queue, delay and de-duplication arguments. destroyAll quits the worker loopers and
 * drops the singleton, so the next getInstance starts fresh threads.
 */
package com.vivo.mobilead.antifraud.thread;

import app.crypto.strings.StringDecryptor;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class ThreadHandlerManager {
    private static ThreadHandlerManager instance;
    private static int slotTwo = 2;
    private static int slotThree = 3;
    /**
     * Worker indices built by the constructor; 3 is absent because it is reserved for the main
     * thread.
     */
    private static int[] threadIndices = {1, 2, 4, 6, 7};
    private static int slotOne = 1;
    private static int slotFour = 4;
    private static int slotSeven = 7;
    private static int slotSix = 6;
    private static String emptyString = "";
    private Map<Long, Integer> threadIndexMap = new HashMap<>();
    private SparseArray<Handler> handlers = new SparseArray<>();

    private ThreadHandlerManager() {
        int[] indices = threadIndices;
        int i = 0;
        while (i < indices.length) {
            int threadIndex = indices[i];
            // Each thread's name is a decoded prefix followed by its index.
            HandlerThread thread = new HandlerThread(new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 215)).append(threadIndex).toString());
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            // HandlerThread.getLooper blocks until the started thread has prepared its looper, so
            // the id stored here belongs to the new thread.
            this.threadIndexMap.put(thread.getLooper().getThread().getId(), threadIndex);
            this.handlers.put(threadIndex, handler);
            i++;
        }
        // Index 3 is bound to the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.threadIndexMap.put(mainHandler.getLooper().getThread().getId(), 3);
        this.handlers.put(3, mainHandler);
    }

    private int findIndexByThreadId(long threadId) {
        return this.threadIndexMap.get(threadId).intValue();
    }

    public static synchronized void destroyAll() {
        if (instance != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            for (Map.Entry<Long, Integer> entry : instance.threadIndexMap.entrySet()) {
                // The main looper must never be quit.
                if (entry.getKey().longValue() != mainHandler.getLooper().getThread().getId()) {
                    Handler handler = instance.getHandler(entry.getValue().intValue());
                    // Pending tasks are removed first, and then the looper stops; quitSafely lets
                    // messages that are already due finish, while quit discards everything.
                    handler.removeCallbacksAndMessages(null);
                    if (Build.VERSION.SDK_INT >= 18) {
                        handler.getLooper().quitSafely();
                    } else {
                        handler.getLooper().quit();
                    }
                }
            }
            // Clearing both maps and nulling the singleton makes the next getInstance create a new
            // set of threads.
            instance.threadIndexMap.clear();
            instance.handlers.clear();
            instance = null;
        }
    }

    public static ThreadHandlerManager getInstance() {
        ThreadHandlerManager threadHandlerManager;
        // The check runs under the class lock that destroyAll also holds, so creation and teardown
        // cannot interleave.
        synchronized (ThreadHandlerManager.class) {
            if (instance == null) {
                synchronized (ThreadHandlerManager.class) {
                    if (instance == null) {
                        instance = new ThreadHandlerManager();
                    }
                }
            }
            threadHandlerManager = instance;
        }
        return threadHandlerManager;
    }

    public final int getCurrentIndex() {
        // Must be called on a managed thread or the main thread; on any other thread the lookup
        // returns null and unboxing throws NullPointerException.
        return this.threadIndexMap.get(Thread.currentThread().getId()).intValue();
    }

    public final Handler getHandler(int index) {
        return this.handlers.get(index);
    }

    public final void post(Runnable task, int index) {
        postTask(task, index, false, 0L, false);
    }

    public final void postDelayed(Runnable task, int index, long delayMillis, boolean dropDuplication) {
        postTask(task, index, false, delayMillis, dropDuplication);
    }

    public final void postTask(Runnable task, int index, boolean enqueueAtFront, long delayMillis, boolean dropDuplication) {
        Handler handler = getHandler(index);
        // An index with no handler, such as 5 or any index after destroyAll cleared the maps,
        // makes the post a silent no-op.
        if (handler != null) {
            if (dropDuplication) {
                // Removes pending posts of this same Runnable instance, so only the new post
                // remains queued.
                handler.removeCallbacks(task);
            }
            if (enqueueAtFront) {
                // delayMillis is ignored on this branch.
                handler.postAtFrontOfQueue(task);
            } else {
                handler.postDelayed(task, delayMillis);
            }
        }
    }
}
