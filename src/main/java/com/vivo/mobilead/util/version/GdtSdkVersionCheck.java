/*
 * Reports whether the version from SDKStatus.getSDKVersion() exactly equals one fixed expected
 * string; any other value gives false.
 */
package com.vivo.mobilead.util.version;

import com.qq.e.comm.managers.status.SDKStatus;

import app.crypto.codec.StringDecoder2;

public class GdtSdkVersionCheck {
    public static boolean isSdkVersionMatched() {
        String sdkVersion = SDKStatus.getSDKVersion();
        return StringDecoder2.decodeAndDecrypt(new byte[]{

        },141).equals(sdkVersion);
    }
}
