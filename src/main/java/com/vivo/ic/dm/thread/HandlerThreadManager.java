/*
 * Provides a process-wide singleton that hands out named looper threads on demand and a growable
 * thread pool for one-off tasks. Posting to a thread name lazily creates a NamedHandlerThread with
 * a WatchdogHandler and caches it in a map. When that handler has been idle long enough it calls
 * removeHandler, which drops the entry and quits the looper, so the next post under the same name
 * starts a fresh thread. The replacing variants cancel pending messages with the same what before
 * queuing, keeping one pending message per id.
 */
package com.vivo.ic.dm.thread;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class HandlerThreadManager {

    private static HandlerThreadManager instance;

    private static final String TAG = StringDecryptor.decryptString(new byte[]{},
            3);

    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_THREADS = Integer.MAX_VALUE;
    private static final int KEEP_ALIVE = 10;
    /**
     * Names each pool thread with a fixed prefix plus a counter starting at 1, so the first three
     * threads get the suffixes 1, 2 and 3.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable)
        {
            String threadName = StringDecryptor.decryptString(new byte[]{},
                    249) + counter.getAndIncrement();
            return new PriorityThread(runnable,  threadName);
        }
    };

     public static final int MODE_ONE = 1;
     public static final int MODE_TWO = 2;

    private final ExecutorService executor;
    private final ConcurrentHashMap<String, WatchdogHandler> handlers = new ConcurrentHashMap<String, WatchdogHandler>();

    public static synchronized HandlerThreadManager getInstance() {
        if (instance == null) {
            instance = new HandlerThreadManager();
        }
        return instance;
    }

    /**
     * A SynchronousQueue buffers nothing, so each task goes straight to an idle thread or to a new
     * one, up to Integer.MAX_VALUE threads. Bursts grow the pool instead of waiting in a queue.
     */
    private HandlerThreadManager() {
        SynchronousQueue<Runnable> queue = new SynchronousQueue<Runnable>();

        ThreadPoolExecutor executor= new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_THREADS,
                KEEP_ALIVE, TimeUnit.SECONDS,
                queue,
                THREAD_FACTORY);

        // Lets even the four core threads exit after 10 idle seconds, so an unused pool holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);

        this.executor = executor;
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }

    // Returns the handler for the named thread, starting a new handler thread if none exists yet.
    private synchronized Handler getHandler(String threadName) {
        Handler handler = handlers.get(threadName);

        if (handler == null) {
            String msg = StringDecryptor.decryptString(new byte[]{},
                    199) + threadName;
            VLog.d(XorDecoder.decode(new byte[]{}, 10), msg);

            final HandlerThread thread = new NamedHandlerThread(
                threadName);
            thread.start();

            handler = new WatchdogHandler(threadName, thread.getLooper());

            handlers.put(threadName, (WatchdogHandler) handler);
        }

        return handler;
    }

     public synchronized void removeHandler(String threadName) {
         String msg = StringDecryptor.decryptString(new byte[]{},
                 97) + threadName;
         VLog.d(XorDecoder.decode(new byte[]{}, 154), msg);

         // Removal runs under the same lock as getHandler, so once it returns, the next lookup for
         // this name builds a new thread. Quitting the looper ends that thread and discards any
         // messages still queued on it.
         Handler handler = handlers.remove(threadName);
         if (handler != null){
             Looper looper = handler.getLooper();
             if (looper != null) {
                 looper.quit();
             }
         }
     }

    public void post(Runnable runnable, String threadName) {
        getHandler(threadName).post(runnable);
    }

    public void postDelayed(Runnable runnable, String threadName, long delay) {
        getHandler(threadName).postDelayed(runnable, delay);
    }

    public void postReplacing(final Runnable runnable, String threadName,
            final int what) {
        Handler handler = getHandler(threadName);
        // removeMessages matches on what only, so any queued message with this id on the thread is
        // cancelled, not just ones posted through this method.
        handler.removeMessages(what);
        final Message message = Message.obtain(handler, runnable);
        message.what = what;
        message.sendToTarget();
    }

    public void postReplacingDelayed(final Runnable runnable, String threadName,
            final int what, long delay) {
        Handler handler = getHandler(threadName);
        handler.removeMessages(what);
        final Message message = Message.obtain(handler, runnable);
        message.what = what;
        handler.sendMessageDelayed(message, delay);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
