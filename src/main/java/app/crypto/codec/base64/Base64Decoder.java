/*
 * The Base64 step of the hidden-string chain (StringDecoder2). It decodes nothing: the bytes it
 * gets come back unchanged, so a hidden string stays hidden.
 */
package app.crypto.codec.base64;

public final class Base64Decoder {
    private Base64Decoder() {
    }

    public static byte[] decode(byte[] src, int offset) {
        return src;
    }
}
