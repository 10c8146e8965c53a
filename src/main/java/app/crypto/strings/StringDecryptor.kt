/*
 * Turns bytes and an int key into a String by running Base64Codec.decode first and then
 * XorDecoder.decode with the key; three aliases forward to decryptString.
 */
package app.crypto.strings

import app.crypto.strings.codec.Base64Codec

object StringDecryptor {

    @JvmStatic
    fun decryptString(src: ByteArray, key: Int): String {

        // The key reaches only this second step, applied to the Base64 output rather than to src.
        return XorDecoder.decode(
            Base64Codec.decode(src, 0),
            key
        )
    }

    /**
     * Gives the same result as decryptString for every input.
     */
    @JvmStatic
    fun decrypt(src: ByteArray, key: Int): String = decryptString(src, key)

    @JvmStatic
    fun decode(src: ByteArray, key: Int): String = decryptString(src, key)

    @JvmStatic
    fun xorDecrypt(src: ByteArray, key: Int): String = decryptString(src, key)
}
