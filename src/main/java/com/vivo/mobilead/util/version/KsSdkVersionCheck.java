/*
 * Reports whether KsAdSDK.getSDKVersion() exactly equals one fixed expected version string; any
 * other value gives false.
 */
package com.vivo.mobilead.util.version;

import com.kwad.sdk.api.KsAdSDK;

import app.crypto.codec.StringDecoder;

public class KsSdkVersionCheck {
    public static boolean isSdkVersionMatched() {
        String sdkVersion = KsAdSDK.getSDKVersion();
        return StringDecoder.decode(new byte[]{

        },247).equals(sdkVersion);
    }
}
