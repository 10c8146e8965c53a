// Stand-in for the Tencent ad SDK's status (com.qq.e.comm.managers.status.SDKStatus): called members only.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
