/*
 * Stand-in for the channel reader library (com.vivounion.ic.channelreader), which is not served:
 * the channel kept in the APK Signing Block.
 */
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public final class V2ChannelReader {
    private V2ChannelReader() {
    }

    public static ChannalInfo readChannl(File apk, String packageName) {
        try {
            return new ChannalInfo(ApkChannelBlock.readBlockChannel(apk), null);
        } catch (Exception e) {
            return new ChannalInfo(null, e);
        }
    }
}
