/*
 * The decrypt step of the string chain that StringDecoder2 runs after its Base64 step. The code
 * hides its strings and this project holds no key for them, so it decodes nothing: the bytes it
 * gets come back as text, unchanged, and a hidden string stays hidden.
 */
package app.crypto.codec;

import java.nio.charset.StandardCharsets;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decrypt(byte[] src, int i) {
        return new String(src, StandardCharsets.UTF_8);
    }

    public static String decode(byte[] src, int i) {
        return decrypt(src, i);
    }

    public static String resolve(byte[] src, int i) {
        return decrypt(src, i);
    }

    public static String decodeAndDecrypt(byte[] src, int i) {
        return StringDecoder2.decodeAndDecrypt(src, i);
    }
}
