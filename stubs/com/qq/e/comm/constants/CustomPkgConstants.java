/*
 * Stand-in for the Tencent GDT SDK's com.qq.e.comm.constants.CustomPkgConstants (not served): the
 * app sets no custom activity or service names, so each getter answers null and the callers use
 * their defaults.
 */
package com.qq.e.comm.constants;

public class CustomPkgConstants {
    public static String getADActivityName() {
        return null;
    }

    public static String getPortraitADActivityName() {
        return null;
    }

    public static String getDownLoadServiceName() {
        return null;
    }
}
