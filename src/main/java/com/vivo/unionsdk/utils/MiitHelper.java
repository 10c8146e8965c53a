package com.vivo.unionsdk.utils;

/**
 * Whether the build carries the privacy (MIIT) declarations that the self-check reads.
 */
public final class MiitHelper {
    private MiitHelper() {
    }

    public static boolean isOutward() {
        return true;
    }
}
