package com.vivo.unionsdk.utils;

import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;

/**
 * A Runnable whose work (doTask) is recorded by the stability monitor when it fails; the failure then
 * goes on as it would (a check that throws still stops the thread).
 */
public abstract class SafetyTask implements Runnable {

    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (RuntimeException | Error e) {
            StabilityMonitor.getInstance().record(e, true);
            throw e;
        }
    }
}
