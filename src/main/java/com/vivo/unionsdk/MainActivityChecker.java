package com.vivo.unionsdk;

/**
 * Whether an activity is one of the game's (not one of the SDK's pages laid over it).
 */
public final class MainActivityChecker {
    private MainActivityChecker() {
    }

    public static boolean isMainActivity(String className) {
        return ActivityFilter.accept(className);
    }
}
