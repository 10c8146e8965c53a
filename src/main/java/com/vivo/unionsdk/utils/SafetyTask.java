package com.vivo.unionsdk.utils;

import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;

/**
 * A Runnable whose work (doTask) cannot take down the thread it runs on: a failure is recorded by the
 * stability monitor instead.
 */
public abstract class SafetyTask implements Runnable {

    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (RuntimeException e) {
            StabilityMonitor.getInstance().record(e, false);
        }
    }
}
