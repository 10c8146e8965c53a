/*
 * Creates named looper threads whose OS priority, when only a name is given, comes from a shared
 * flag.
 */
package com.vivo.ic.dm.thread;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.os.HandlerThread;
import android.os.Process;

import com.vivo.ic.VLog;

public class NamedHandlerThread extends HandlerThread {
    private static final String tag = null;

    public NamedHandlerThread(String name) {
        // When PriorityThread.enabled is true the thread runs at THREAD_PRIORITY_BACKGROUND,
        // otherwise at THREAD_PRIORITY_DEFAULT. The flag and the name are logged on each
        // construction.
        super(name, shouldRaisePriority(name) ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
    }

    public NamedHandlerThread(String name, int priority) {
        super(name, priority);
    }

    private static boolean shouldRaisePriority(String name) {
        boolean raisePriority = PriorityThread.enabled;
        String msg = StringDecryptor.decryptString(new byte[]{},
                96) + raisePriority
                + XorDecoder.decode(new byte[]{}, 153) + name;
        VLog.d(StringDecryptor.decryptString(new byte[]{}, 18), msg);
        return raisePriority;
    }
}
