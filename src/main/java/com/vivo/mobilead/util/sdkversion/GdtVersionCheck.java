/*
 * Reports whether the SDK version returned by SDKStatus equals, exactly and case-sensitively, a
 * version string decoded by StringDecryptor.
 */
package com.vivo.mobilead.util.sdkversion;

import app.crypto.strings.StringDecryptor;

import com.qq.e.comm.managers.status.SDKStatus;

public class GdtVersionCheck {

    public static boolean isSdkVersionMatched() {
        String realVersion = SDKStatus.getSDKVersion();
        return StringDecryptor
            .decryptString(new byte[] {  }, 57)
            .equals(realVersion);
    }
}
