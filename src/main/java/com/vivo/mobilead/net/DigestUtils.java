/*
 * Hashes a string's default-charset bytes with the MessageDigest algorithm named by
 * StringDecryptor and returns the digest as lowercase hex, two characters per byte.
 */
package com.vivo.mobilead.net;

import app.crypto.strings.StringDecryptor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    public static final String digestHex(String content) throws NoSuchAlgorithmException{
        String encodeHex = "";

        char hexDigits[] = { '0','1','2','3','4','5','6','7','8',
                '9','A', 'B','C','D','E','F'};

        try {
            byte[] strTemp = content.getBytes();
            MessageDigest mdTemp =
                    MessageDigest.getInstance(StringDecryptor.xorDecrypt(new byte[]{98, 83, 107, 99, 10},32));
            mdTemp.update(strTemp);

            byte[] digestBytes = mdTemp.digest();
            char hexChars[] = new char[digestBytes.length *2];
            int k=0;
            for (int i=0; i<digestBytes.length; i++)
            {
                byte tempByte = digestBytes[i];
                // The mask after the unsigned shift keeps only the high nibble despite sign
                // extension: byte 0xAB (-85) gives 0xA here and 0xB from the low mask, so "AB",
                // lowercased to "ab".
                hexChars[k++] = hexDigits[tempByte >>> 4 &0xf];
                hexChars[k++] = hexDigits[tempByte &0xf];
            }
            encodeHex = new String(hexChars).toLowerCase();
        }
        catch (Exception e)
        {
            throw e;
        }
        return encodeHex;
    }

}
