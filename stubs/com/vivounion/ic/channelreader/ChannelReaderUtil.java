/*
 * Stand-in for the channel reader library (com.vivounion.ic.channelreader), which is not served:
 * finds where an APK carries its channel and reads it.
 */
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    /** 2: the signing block holds the channel, 1: the zip comment does, 0: none. */
    public static int getMode(File apk, String packageName) {
        try {
            if (ApkChannelBlock.readBlockChannel(apk) != null) {
                return 2;
            }
            return ApkChannelBlock.readComment(apk) != null ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static ChannalInfo readChannel(File apk, String packageName) {
        ChannalInfo info = V2ChannelReader.readChannl(apk, packageName);
        return info.isRight() ? info : V1ChannelReader.readChannel(apk, packageName);
    }
}
