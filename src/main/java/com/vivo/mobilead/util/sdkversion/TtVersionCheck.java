/*
 * Reports whether the version returned by the TTAdSdk ad manager exactly equals a version string
 * decoded by XorDecoder, giving true only on a match.
 */
package com.vivo.mobilead.util.sdkversion;

import app.crypto.strings.XorDecoder;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * SDK版本校验
 */
public class TtVersionCheck {

    /**
     * TT SDK 版本校验
     *
     * @return true 一致
     */
    public static boolean isSdkVersionMatched() {
        String realVersion = TTAdSdk.getAdManager().getSDKVersion();
        return XorDecoder
            .decode(new byte[] {  }, 225)
            .equals(realVersion);
    }
}
