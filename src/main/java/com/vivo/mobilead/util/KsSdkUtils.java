package com.vivo.mobilead.util;

import com.kwad.sdk.api.KsAdSDK;

public class KsSdkUtils {

    /** Whether the Kuaishou ad SDK is in the app. */
    public static boolean isAvailable() {
        try {
            return KsAdSDK.getSDKVersion() != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
