package com.vivo.mobilead.antifraud.threading;

/**
 * A task of the anti-fraud module: execute() posts it to one of ThreadManager's threads when it is
 * asynchronous, and runs it on the calling thread otherwise.
 */
public abstract class BackgroundTask implements Runnable {
    private final boolean async;
    private final int threadIndex;
    private final boolean addToFront;
    private final long delay;
    private final boolean replaceExisting;

    public BackgroundTask(boolean async, int threadIndex) {
        this(async, threadIndex, false, 0, false);
    }

    public BackgroundTask(boolean async, int threadIndex, boolean addToFront, long delay, boolean replaceExisting) {
        this.async = async;
        this.threadIndex = threadIndex;
        this.addToFront = addToFront;
        this.delay = delay;
        this.replaceExisting = replaceExisting;
    }

    public final void execute() {
        if (async) {
            ThreadManager.getInstance().postTask(this, threadIndex, addToFront, delay, replaceExisting);
        } else {
            run();
        }
    }
}
