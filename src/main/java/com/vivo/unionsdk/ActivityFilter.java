package com.vivo.unionsdk;

/**
 * Tells the game's own activities from the SDK's pages.
 */
public final class ActivityFilter {
    private ActivityFilter() {
    }

    public static boolean accept(String className) {
        return className != null && !className.startsWith("com.vivo.unionsdk.")
                && !className.startsWith("com.vivo.sdkplugin.");
    }
}
