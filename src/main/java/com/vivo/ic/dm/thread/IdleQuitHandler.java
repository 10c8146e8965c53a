/*
 * Tracks the latest time any ordinary message is scheduled for and keeps a single quit message
 * timed 10 seconds after the last dispatch, so the thread is removed through HandlerManager only
 * once its queue has gone quiet.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * Handler that removes its thread from {@link HandlerManager} once no message
 * has been handled for {@link #IDLE_TIMEOUT_MS}.
 */
public class IdleQuitHandler extends Handler {
    private static final boolean ENABLED = true;
    private static final int IDLE_TIMEOUT_MS = 10000;
    private static final int QUIT_WHAT = -27;
    private static final String TAG = null;
    private final String threadName;
    private boolean quit = false;
    /**
     * Latest uptime any non-quit message was scheduled for; a value in the future means work is
     * still queued.
     */
    private long lastActiveTime = -1;

    public IdleQuitHandler(String threadName, Looper looper) {
        super(looper);
        this.threadName = threadName;
        logMessage(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0));
    }

    private void logMessage(String message) {
        String msg = threadName + StringDecoder2.decodeAndDecrypt(new byte[]{}, 178) + message;
        if (ENABLED) {
            VLog.d(StringDecoder.decode(new byte[]{}, 112), msg);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        logMessage(StringDecoder.decode(new byte[]{}, 135) + msg.what);
        super.dispatchMessage(msg);
        // Runs after the message, so anything sent while it was handled has already moved
        // lastActiveTime and can hold back the timer.
        checkIdleTimeout();
    }

    // Re-arms the quit message unless a later message is still pending.
    private void checkIdleTimeout() {
        if (quit) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - lastActiveTime;
        logMessage(StringDecoder2.decodeAndDecrypt(new byte[]{}, 80) + elapsed + StringDecoder2.decodeAndDecrypt(new byte[]{}, 12));
        // Example: a message posted with a 5000 ms delay sets lastActiveTime 5000 ms ahead, so
        // elapsed is about -5000 and no quit is armed until that message itself runs.
        if (elapsed >= 0) {
            removeMessages(QUIT_WHAT);
            sendEmptyMessageDelayed(QUIT_WHAT, IDLE_TIMEOUT_MS);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        logMessage(StringDecoder2.decodeAndDecrypt(new byte[]{}, 198) + msg.what);
        switch (msg.what) {
            // Only message-less dispatches reach handleMessage, since posted runnables are run by
            // super.dispatchMessage as callbacks; setting quit stops checkIdleTimeout from
            // re-arming after this dispatch.
            case QUIT_WHAT:
                HandlerManager.getInstance().removeHandler(threadName);
                removeMessages(QUIT_WHAT);
                quit = true;
                return;
            default:
                super.handleMessage(msg);
                return;
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        logMessage(StringDecoder.decode(new byte[]{}, 250) + msg.what);
        if (msg.what != QUIT_WHAT && lastActiveTime < uptimeMillis) {
            lastActiveTime = uptimeMillis;
            removeMessages(QUIT_WHAT);
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }
}
