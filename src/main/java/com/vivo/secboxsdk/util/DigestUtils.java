/*
 * Hashes a file's contents or a byte array and returns the digest as upper-case hex built by the
 * shared toHex helper. It also has null-or-empty checks and a helper that turns this class's class
 * loader description into a path array. Failures are logged through Logger and returned as an
 * empty string, except in digestFile: there, throwables that are not Exceptions are rethrown after
 * the stream is closed. Algorithm names, log tags and messages come from decoder calls.
 */
package com.vivo.secboxsdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class DigestUtils {

    public static String digestFile(File file) {
        // A missing path or a directory returns the same "" as a read failure, so callers cannot
        // tell the two cases apart.
        if (!file.isFile())
            return "";

        MessageDigest messageDigest = null;
        FileInputStream fis = null;
        // The file is read in 20 KiB chunks, so memory use stays fixed whatever the file size.
        byte[] buffer = new byte[20*1024];
        int len;
        try {
            try {
                messageDigest = MessageDigest.getInstance(StringDecoder2.decodeAndDecrypt(new byte[]{}, 230));
                fis = new FileInputStream(file);
                while ((len = fis.read(buffer)) != -1) {
                    // Only the first len bytes are fresh on a short read; hashing the whole buffer
                    // would mix in stale bytes from the previous chunk.
                    messageDigest.update(buffer, 0, len);
                }
            } catch (Exception e) {
                Logger.errorWithThrowable(StringDecoder2.decodeAndDecrypt(new byte[]{}, 26),
                        StringDecoder.decode(new byte[]{}, 182) + e.getMessage(), e);
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e1) {
                        Logger.errorWithThrowable(StringDecoder2.decodeAndDecrypt(new byte[]{}, 26),
                                StringDecoder.decode(new byte[]{}, 12) + e1.getMessage(), e1);
                    }
                }
                // The stream must be closed here, because the normal close below is skipped by
                // this return.
                return "";
            }
        } catch (Throwable t) {
            // Non-exception failures still release the stream before propagating
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger.errorWithThrowable(StringDecoder2.decodeAndDecrypt(new byte[]{}, 67),
                            StringDecoder2.decodeAndDecrypt(new byte[]{}, 127) + e.getMessage(), e);
                }
            }
            // Errors reach this point, and so do runtime exceptions thrown while the inner catch
            // is handling a failure.
            throw t;
        }
        // Only reached after a successful read, so fis is non-null here.
        try {
            fis.close();
        } catch (IOException e) {
            Logger.errorWithThrowable(StringDecoder.decode(new byte[]{}, 147),
                    StringDecoder.decode(new byte[]{}, 155) + e.getMessage(), e);
        }
        return toHex(messageDigest.digest());
    }

    public static String digest(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 115));
            messageDigest.update(data);
            return toHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            Logger.errorWithThrowable(StringDecoder.decode(new byte[]{}, 28),
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 227) + e.getMessage(), e);
        } catch (Exception e) {
            Logger.errorWithThrowable(StringDecoder.decode(new byte[]{}, 228),
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 22) + e.getMessage(), e);
        }
        return "";
    }

    private static String toHex(byte[] bs) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xff stops sign extension: byte -1 becomes 255 and gives "ff" instead
            // of "ffffffff".
            String s = Integer.toHexString(0xff & bs[i]);
            // Values below 16 give a single hex digit, so a decoded string is prepended to pad
            // that byte.
            if (s.length() == 1) {
                result.append(StringDecoder.decode(new byte[]{}, 226));
            }
            result.append(s);
        }
        // For example, byte 0xAB gives "ab", which becomes "AB".
        return result.toString().toUpperCase();
    }

    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }


    public static boolean isEmptyBytes(byte[] input) {
        return input == null || input.length == 0;
    }

     /**
      * Returns null if the class has no class loader or the decoded marker is missing from the
      * loader's toString. Otherwise it takes the text from the marker onward, removes two decoded
      * patterns (the second is treated as a regex), and splits on a decoded regex. The result
      * depends on the loader's toString format.
      */
     public static String[] classLoaderPaths() {
        ClassLoader cl = DigestUtils.class.getClassLoader();
        if (cl == null)
            return null;
        String classPath = cl.toString();
        int lastIndex = -1;
        if ((lastIndex = classPath.indexOf(StringDecoder2.decodeAndDecrypt(new byte[]{}, 99))) != -1) {
            return classPath.substring(lastIndex)
                    .replace(StringDecoder.decode(new byte[]{}, 73), "")
                    .replaceAll(StringDecoder.decode(new byte[]{}, 232), "")
                    .split(StringDecoder2.decodeAndDecrypt(new byte[]{}, 81));
        }
        return null;
    }
}
