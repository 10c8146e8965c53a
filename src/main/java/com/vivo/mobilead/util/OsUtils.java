package com.vivo.mobilead.util;

/** The operating system's type in reports: 1 is Android, the only one this SDK runs on. */
public class OsUtils {
    public static final int ANDROID = 1;

    public static int getOsType() {
        return ANDROID;
    }
}
