/*
 * Reports whether the version from TTAdSdk's ad manager exactly equals one fixed expected string;
 * any other value gives false.
 */
package com.vivo.mobilead.util.version;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.crypto.codec.StringDecoder;

public class TtSdkVersionCheck {

    public static boolean isSdkVersionMatched() {
        String sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        return StringDecoder.decode(new byte[]{

        },30).equals(sdkVersion);
    }
}
