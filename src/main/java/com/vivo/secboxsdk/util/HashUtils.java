/*
 * Computes uppercase hexadecimal digests of byte arrays and of file contents with MessageDigest,
 * and adds null-or-empty checks plus a helper that pulls a list out of the class loader's text
 * form. hashBytes and hashFile both pass the finished digest to toHex. When an Exception occurs
 * they log it through SecLog.logErrorWithCause and return an empty string instead of throwing.
 * Algorithm names, markers and log texts come from XorDecoder and StringDecryptor at run time. No
 * state is kept, so the static methods can be called in any order.
 */
package com.vivo.secboxsdk.util;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    // Splits the entries listed in the class loader's string form.
    public static String[] getClassLoaderPaths() {
        ClassLoader classLoader = HashUtils.class.getClassLoader();
        // A class loaded by the bootstrap loader has no ClassLoader object, and the method then
        // returns null instead of parsing.
        if (classLoader == null) {
            return null;
        }
        String toString = classLoader.toString();
        // If the decoded marker does not appear in the loader's text, the method returns null
        // rather than an empty array.
        int indexOf = toString.indexOf(StringDecryptor.decryptString(new byte[]{}, 16));
        // Text before the marker is dropped. replace removes literal matches of its string, but
        // replaceAll treats its decoded argument as a regular expression.
        return indexOf != -1 ? toString.substring(indexOf).replace(XorDecoder.decode(new byte[]{}, 16), "").replaceAll(StringDecryptor.decryptString(new byte[]{}, 248), "").split(XorDecoder.decode(new byte[]{}, 16)) : null;
    }

    public static boolean isEmptyBytes(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /**
     * Masking with 255 turns a signed byte into 0–255, so (byte)-1 gives "ff" rather than a
     * sign-extended value. A one-digit result such as 0x0A giving "a" gets a decoded string
     * prepended first. An empty array yields "".
     */
    private static String toHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            String toHexString = Integer.toHexString(bytes[i] & 255);
            if (toHexString.length() == 1) {
                stringBuffer.append(XorDecoder.decode(new byte[]{}, 38));
            }
            stringBuffer.append(toHexString);
        }
        // Upper-casing runs once over the whole buffer, so any prepended text is upper-cased too.
        return stringBuffer.toString().toUpperCase();
    }

    public static String hashBytes(byte[] data) {
        String str = "";
        StringBuilder stringBuilder;
        try {
            // The algorithm name is decoded on each call. A name the platform lacks ends in the
            // NoSuchAlgorithmException branch.
            MessageDigest digest = MessageDigest.getInstance(XorDecoder.decode(new byte[]{}, 182));
            digest.update(data);
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Both catch branches differ only in their decoded tag and message prefix. Each logs
            // the cause and returns "", so callers cannot tell a failure from an empty result.
            stringBuilder = new StringBuilder(XorDecoder.decode(new byte[]{}, 203));
            SecLog.logErrorWithCause(XorDecoder.decode(new byte[]{}, 239), stringBuilder.append(e.getMessage()).toString(), e);
            return str;
        } catch (Exception e2) {
            stringBuilder = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 12));
            SecLog.logErrorWithCause(StringDecryptor.decryptString(new byte[]{}, 152), stringBuilder.append(e2.getMessage()).toString(), e2);
            return str;
        }
    }

    /**
     * The file must not be null: isFile runs before the try, so a null argument throws
     * NullPointerException to the caller.
     */
    public static String hashFile(File file) {
        String str = "";
        // Directories and missing paths return "" without opening a stream.
        if (!file.isFile()) {
            return str;
        }
        // Reading in 20480-byte chunks keeps memory fixed whatever the file size.
        byte[] buffer = new byte[20480];
        FileInputStream fileInputStream = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(XorDecoder.decode(new byte[]{}, 86));
            fileInputStream = new FileInputStream(file);
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                // Only the bytes actually read are digested. A 50000-byte file is fed as 20480,
                // 20480 and 9040 bytes.
                digest.update(buffer, 0, read);
            }
            // A failed close is only logged, and the digest is still returned.
            try {
                fileInputStream.close();
            } catch (IOException e) {
                StringBuilder stringBuilder = new StringBuilder(XorDecoder.decode(new byte[]{}, 233));
                SecLog.logErrorWithCause(StringDecryptor.decryptString(new byte[]{}, 36), stringBuilder.append(e.getMessage()).toString(), e);
            }
            return toHex(digest.digest());
        } catch (Exception e2) {
            StringBuilder stringBuilder2 = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 11));
            SecLog.logErrorWithCause(XorDecoder.decode(new byte[]{}, 170), stringBuilder2.append(e2.getMessage()).toString(), e2);
            // The stream is still null if MessageDigest.getInstance failed before the file was
            // opened.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e3) {
                    StringBuilder stringBuilder3 = new StringBuilder(XorDecoder.decode(new byte[]{}, 88));
                    SecLog.logErrorWithCause(StringDecryptor.decryptString(new byte[]{}, 40), stringBuilder3.append(e3.getMessage()).toString(), e3);
                }
            }
        } catch (Throwable th) {
            // Throwables that are not Exceptions close the stream and are rethrown unchanged.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e22) {
                    StringBuilder stringBuilder4 = new StringBuilder(XorDecoder.decode(new byte[]{}, 145));
                    SecLog.logErrorWithCause(XorDecoder.decode(new byte[]{}, 4), stringBuilder4.append(e22.getMessage()).toString(), e22);
                }
            }
            throw th;
        }
        // Reached only after the Exception branch, so every logged failure returns "".
        return str;
    }

    public static boolean isEmptyString(String value) {
        return value == null || value.length() == 0;
    }
}
