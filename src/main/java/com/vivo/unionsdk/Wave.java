package com.vivo.unionsdk;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * The SDK's request checksum.
 */
public final class Wave {
    private static boolean ready;

    private Wave() {
    }

    public static void init() {
        ready = true;
    }

    public static long waveStringNet(String input) {
        CRC32 crc = new CRC32();
        crc.update((input == null ? "" : input).getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }
}
