/*
 * Looper threads whose Process priority is fixed at construction: the name-only constructor reads
 * PriorityThread.enabled and passes 10, the background level, when it is set, or 0 otherwise,
 * logging the choice.
 */
package com.vivo.ic.dm.thread;

import android.os.HandlerThread;

import com.vivo.ic.VLog;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PriorityHandlerThread extends HandlerThread {
    private static final String TAG = null;

    public PriorityHandlerThread(String name) {
        super(name, shouldRaisePriority(name) ? 10 : 0);
    }

    public PriorityHandlerThread(String name, int priority) {
        super(name, priority);
    }

    private static boolean shouldRaisePriority(String name) {
        boolean shouldRaise = PriorityThread.enabled;
        String message = StringDecoder.decode(new byte[]{}, 137) + shouldRaise + StringDecoder.decode(new byte[]{}, 124) + name;
        VLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0), message);
        return shouldRaise;
    }
}
