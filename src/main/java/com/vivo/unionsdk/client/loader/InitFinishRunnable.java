package com.vivo.unionsdk.client.loader;

/**
 * Runs, on the main thread, the init of the client that was loaded; the calls queued so far follow it.
 */
public class InitFinishRunnable implements Runnable {
    private final InitClientCallback owner;
    private final InitFinishedCallback initCallback;

    public InitFinishRunnable(InitClientCallback owner, InitFinishedCallback initCallback) {
        this.owner = owner;
        this.initCallback = initCallback;
    }

    @Override
    public void run() {
        SdkInitManager manager = owner.manager;
        owner.configInfo.appendToMap(manager.getConfigMap());
        manager.getReporter().init(manager.getSdkClient(), owner.context, owner.appKey, manager.getConfigMap(),
                initCallback, owner.configInfo.getInitCallback());
    }
}
