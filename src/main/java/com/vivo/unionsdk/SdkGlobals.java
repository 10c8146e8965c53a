package com.vivo.unionsdk;

/**
 * The page whose cookies hold the logged-in account: a setting.
 */
public final class SdkGlobals {
    public static String accountKey = "";

    private SdkGlobals() {
    }
}
