/*
 * Stand-in for the channel reader library (com.vivounion.ic.channelreader), which is not served.
 * Reads an APK's zip end record, its comment and its APK Signing Block (the block before the central
 * directory, ending in the "APK Sig Block 42" magic), where the channel is one ID-value pair.
 */
package com.vivounion.ic.channelreader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

final class ApkChannelBlock {
    /** The ID of the channel's pair in the signing block (this stand-in's choice). */
    static final int CHANNEL_ID = 0x76637231;
    private static final byte[] MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);
    private static final int EOCD_SIG = 0x06054b50;

    private ApkChannelBlock() {
    }

    /** The channel in the signing block, or null. */
    static String readBlockChannel(File apk) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(f);
            if (eocd < 0) {
                return null;
            }
            long cdOffset = readLE(f, eocd + 16, 4);
            if (cdOffset < 24) {
                return null;
            }
            byte[] magic = new byte[16];
            f.seek(cdOffset - 16);
            f.readFully(magic);
            if (!java.util.Arrays.equals(magic, MAGIC)) {
                return null;
            }
            long blockSize = readLE(f, cdOffset - 24, 8);
            long pos = cdOffset - blockSize - 8 + 8;
            long end = cdOffset - 24;
            while (pos + 12 <= end) {
                long len = readLE(f, pos, 8);
                int id = (int) readLE(f, pos + 8, 4);
                if (len < 4 || pos + 8 + len > end) {
                    return null;
                }
                if (id == CHANNEL_ID) {
                    byte[] value = new byte[(int) (len - 4)];
                    f.seek(pos + 12);
                    f.readFully(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pos += 8 + len;
            }
            return null;
        }
    }

    /** The zip comment, or null. */
    static String readComment(File apk) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(f);
            if (eocd < 0) {
                return null;
            }
            int len = (int) readLE(f, eocd + 20, 2);
            if (len == 0) {
                return null;
            }
            byte[] comment = new byte[len];
            f.seek(eocd + 22);
            f.readFully(comment);
            return new String(comment, StandardCharsets.UTF_8).trim();
        }
    }

    private static long findEocd(RandomAccessFile f) throws IOException {
        long length = f.length();
        for (long p = length - 22; p >= 0 && p >= length - 22 - 0xffff; p--) {
            if (readLE(f, p, 4) == EOCD_SIG && readLE(f, p + 20, 2) == length - p - 22) {
                return p;
            }
        }
        return -1;
    }

    private static long readLE(RandomAccessFile f, long at, int n) throws IOException {
        f.seek(at);
        long v = 0;
        for (int i = 0; i < n; i++) {
            v |= (long) (f.read() & 0xff) << (8 * i);
        }
        return v;
    }
}
