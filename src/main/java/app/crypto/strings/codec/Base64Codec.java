/*
 * The Base64 step of the hidden-string chain (StringDecryptor). It decodes nothing: the bytes it
 * gets come back unchanged, so a hidden string stays hidden.
 */
package app.crypto.strings.codec;

public final class Base64Codec {
    private Base64Codec() {
    }

    public static byte[] decode(byte[] src, int offset) {
        return src;
    }
}
