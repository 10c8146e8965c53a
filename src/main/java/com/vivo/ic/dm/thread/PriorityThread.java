/*
 * Plain Thread whose run lowers its own Process priority to 10 before running the target, but only
 * while the shared static enabled flag is set; every constructor passes straight to Thread.
 */
package com.vivo.ic.dm.thread;

import com.vivo.ic.VLog;

import app.crypto.codec.StringDecoder;

public class PriorityThread extends Thread {
    /**
     * Read at run start here and at construction in PriorityHandlerThread, so a change does not
     * reach threads already past those points.
     */
    public static boolean enabled = false;
    private static final String TAG = StringDecoder.decode(new byte[]{}, 71);

    public PriorityThread() {
    }

    public PriorityThread(Runnable target) {
        super(target);
    }

    public PriorityThread(Runnable target, String name) {
        super(target, name);
    }

    public PriorityThread(String name) {
        super(name);
    }

    public PriorityThread(ThreadGroup group, Runnable target) {
        super(group, target);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public void run() {
        if (enabled) {
            try {
                android.os.Process.setThreadPriority(10);
            } catch (Exception e) {
                String message = StringDecoder.decode(new byte[]{}, 56) + e.getMessage();
                VLog.i(StringDecoder.decode(new byte[]{}, 91), message);
            }
        }
        super.run();
    }
}
