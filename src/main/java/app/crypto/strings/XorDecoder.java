/*
 * The XOR step of the hidden-string chain (StringDecryptor). This project holds no key for the
 * hidden strings, so it decodes nothing: the bytes it gets come back as text, unchanged.
 */
package app.crypto.strings;

import java.nio.charset.StandardCharsets;

public final class XorDecoder {
    private XorDecoder() {
    }

    public static String decode(byte[] src, int key) {
        return new String(src, StandardCharsets.UTF_8);
    }

    public static String decrypt(byte[] src, int key) {
        return decode(src, key);
    }
}
