/*
 * Retires its looper thread after it goes idle. Every scheduled message pushes a deadline forward
 * to its run time and cancels any pending quit. After each dispatched message, if the deadline has
 * passed, a quit message is scheduled ten seconds later. Handling that quit asks
 * HandlerThreadManager to drop this handler and quit the looper.
 */
package com.vivo.ic.dm.thread;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

public class WatchdogHandler  extends Handler {
    private final String threadName;
    private boolean quit = false;

    /**
     * Holds the latest uptime at which a non-quit message is due. It starts at -1, so the first
     * send always raises it.
     */
    private long deadline = -1;

    private static final String tag = null;
    private static final boolean LOG_ENABLED = true;
    private static final int QUIT_WHAT = -27;
    private static final int IDLE_TIMEOUT_MS = 10000;

    public WatchdogHandler(String threadName, Looper looper) {
        super(looper);
        this.threadName = threadName;

        logMessage(XorDecoder.decode(new byte[]{}, 48));
    }

    // Once the latest scheduled message time has passed, schedule the quit message after the idle timeout.
    private void checkIdle() {
        if (quit) {
            return;
        }
        long diff = SystemClock.uptimeMillis() - deadline;

        logMessage(XorDecoder.decode(new byte[]{}, 0) + diff
            + XorDecoder.decode(new byte[]{}, 127));

        // Example: a message sent at uptime 1000 with delay 500 sets the deadline to 1500. Once it
        // runs at 1500, diff is 0, so quit is due at 11500 unless a later message is sent first.
        if (diff >= 0) {
            removeMessages(QUIT_WHAT);
            sendEmptyMessageDelayed(QUIT_WHAT, IDLE_TIMEOUT_MS);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        logMessage(StringDecryptor.decryptString(new byte[]{}, 45) + msg.what);

        super.dispatchMessage(msg);
        checkIdle();
    }

    @Override
    public void handleMessage(Message msg) {
        logMessage(XorDecoder.decode(new byte[]{}, 45)
              + msg.what);

        if (msg.what == QUIT_WHAT) {
            HandlerThreadManager.getInstance().removeHandler(threadName);
            removeMessages(QUIT_WHAT);
            // Setting quit stops checkIdle, which dispatchMessage calls right after this, from
            // scheduling another quit.
            quit = true;
            return;
        }

        super.handleMessage(msg);
    }

     @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
         logMessage(XorDecoder.decode(new byte[]{}, 84) + msg.what);

         // Handler routes post, postDelayed and sendToTarget through this method, so each of them
         // moves the deadline.
         if (msg.what != QUIT_WHAT) {
             if (deadline < uptimeMillis) {
                 deadline = uptimeMillis;
                 removeMessages(QUIT_WHAT);
             }
         }

         return super.sendMessageAtTime(msg, uptimeMillis);
     }

     private void logMessage(String action) {
         if (LOG_ENABLED) {
             String msg = threadName + XorDecoder.decode(new byte[]{}, 247) + action;
             VLog.d(XorDecoder.decode(new byte[]{}, 62), msg);
         }
     }
}
