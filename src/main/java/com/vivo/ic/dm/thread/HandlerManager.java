/*
 * Hands out work to two kinds of threads: a shared growable pool for one-off tasks, and named
 * looper threads that are created on first use and kept in a map until removed. Each named thread
 * gets an IdleQuitHandler, which calls removeHandler from its own thread after a quiet period, so
 * a later post with the same name starts a fresh thread. The singleton owns both the pool and the
 * map.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class HandlerManager {
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_LOW = 2;
    private static final int CORE_POOL_SIZE = 4;
    private static final int KEEP_ALIVE_SECONDS = 10;
    private static final int MAX_POOL_SIZE = Integer.MAX_VALUE;
    private static HandlerManager sInstance;
    /**
     * Names pool threads with a fixed prefix plus a counter starting at 1, and makes them
     * PriorityThreads so each may lower its own priority when it starts.
     */
    private static final ThreadFactory THREAD_FACTORY;
    private static final String TAG;
    private final ExecutorService executor;
    private final ConcurrentHashMap<String, IdleQuitHandler> handlers = new ConcurrentHashMap<>();

    static {
        TAG = StringDecoder.decode(new byte[]{}, 71);
        THREAD_FACTORY = new ThreadFactory() {
            private final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new PriorityThread(r, StringDecoder2.decodeAndDecrypt(new byte[]{}, 159) + threadNumber.getAndIncrement());
            }
        };
    }

    private HandlerManager() {
        SynchronousQueue<Runnable> runnableSynchronousQueue = new SynchronousQueue<Runnable>();
        // With a SynchronousQueue no task waits in a queue: each goes straight to an idle thread
        // or a new one, up to Integer.MAX_VALUE threads, and allowing core timeout lets even the
        // first four exit after 10 idle seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                runnableSynchronousQueue, THREAD_FACTORY);
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
    }

    public static synchronized HandlerManager getInstance() {
        if (sInstance == null) {
            sInstance = new HandlerManager();
        }
        return sInstance;
    }

    // Returns the handler for the named thread, starting the thread on first use.
    private synchronized Handler getOrCreateHandler(String name) {
        // Shares the instance lock with removeHandler, so this lookup and the creation that
        // follows cannot interleave with a removal or a second creation for the same name.
        IdleQuitHandler handler = handlers.get(name);
        if (handler == null) {
            String format = StringDecoder.decode(new byte[]{}, 192) + name;
            VLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 75), format);
            HandlerThread thread = new PriorityHandlerThread(name);
            thread.start();
            handler = new IdleQuitHandler(name, thread.getLooper());
            handlers.put(name, handler);
        }
        return handler;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void execute(Runnable command) {
        executor.execute(command);
    }

    public void post(Runnable runnable, String name) {
        Handler handler = getOrCreateHandler(name);
        handler.post(runnable);
    }

    public void postMessage(Runnable runnable, String name, int what) {
        Handler handler = getOrCreateHandler(name);
        // As in BackgroundRunner.postReplacing, clearing the code first leaves at most one pending
        // message with that code on this thread.
        handler.removeMessages(what);
        Message msg = Message.obtain(handler, runnable);
        msg.what = what;
        msg.sendToTarget();
    }

    public void postMessageDelayed(Runnable runnable, String name, int what, long delayMillis) {
        Handler handler = getOrCreateHandler(name);
        handler.removeMessages(what);
        Message msg = Message.obtain(handler, runnable);
        msg.what = what;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void postDelayed(Runnable runnable, String name, long delayMillis) {
        Handler handler = getOrCreateHandler(name);
        handler.postDelayed(runnable, delayMillis);
    }

    public synchronized void removeHandler(String name) {
        String format = StringDecoder.decode(new byte[]{}, 102) + name;
        VLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 185), format);
        Handler handler = handlers.remove(name);
        // Quitting the looper ends the thread's loop and drops what is still queued; the map entry
        // is already gone, so the next post under this name builds a new thread.
        if (handler != null && handler.getLooper() != null) {
            handler.getLooper().quit();
        }
    }
}
