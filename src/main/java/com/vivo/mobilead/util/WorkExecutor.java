package com.vivo.mobilead.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The ad SDK's background worker. */
public class WorkExecutor {
    private static final WorkExecutor INSTANCE = new WorkExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static WorkExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
