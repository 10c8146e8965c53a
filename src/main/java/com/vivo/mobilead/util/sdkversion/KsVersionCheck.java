/*
 * Reports whether the version returned by KsAdSDK exactly equals a version string decoded by
 * XorDecoder.
 */
package com.vivo.mobilead.util.sdkversion;

import app.crypto.strings.XorDecoder;

import com.kwad.sdk.api.KsAdSDK;

public class KsVersionCheck {

    public static boolean isSdkVersionMatched() {
        String realVersion = KsAdSDK.getSDKVersion();
        return XorDecoder
            .decode(new byte[] {  }, 136)
            .equals(realVersion);
    }
}
