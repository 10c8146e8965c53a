package com.vivo.unionsdk.account;

/**
 * The privacy gate of the SDK's start: until the player has agreed (StartupManager enabled), the
 * connection result is kept back.
 */
public class InitChecker {
    private static final InitChecker INSTANCE = new InitChecker();
    private int deferredResult = -1;

    private InitChecker() {
    }

    public static InitChecker getInstance() {
        return INSTANCE;
    }

    public boolean isPassed() {
        return StartupManager.getInstance().isEnabled();
    }

    /** Keeps a connection result that arrived before the player agreed. */
    public void deferResult(int result) {
        deferredResult = result;
    }
}
