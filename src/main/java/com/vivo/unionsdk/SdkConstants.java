package com.vivo.unionsdk;

/**
 * The config server's address: a setting, as the server is not part of this build.
 */
public final class SdkConstants {
    public static String CONFIG_URL = "";

    private SdkConstants() {
    }
}
