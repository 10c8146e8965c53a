/*
 * Base64-decodes src from offset zero, then hands the bytes and i to StringDecoder.decrypt.
 */
package app.crypto.codec

import app.crypto.codec.base64.Base64Decoder

object StringDecoder2 {
    @JvmStatic
    fun decodeAndDecrypt(src: ByteArray, i: Int): String {
        return StringDecoder.decrypt(Base64Decoder.decode(src, 0), i)
    }

    @JvmStatic
    fun decode(src: ByteArray, i: Int): String = decodeAndDecrypt(src, i)

    @JvmStatic
    fun decrypt(src: ByteArray, i: Int): String = decodeAndDecrypt(src, i)
}
