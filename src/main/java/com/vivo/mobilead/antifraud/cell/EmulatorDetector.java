/*
 * Builds a device signature string from seven root and emulator checks, one flag each, in a fixed
 * order. The checks look for files on disk, scan the mount table for keywords, match the supplied
 * product name, compare Build fields to decoded constants, and test whether the board name is
 * generic. Every check catches its own exceptions and returns false, so one failing probe never
 * stops the signature from being built.
 */
package com.vivo.mobilead.antifraud.cell;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;
import com.vivo.mobilead.antifraud.logging.IoUtils;

public final class EmulatorDetector {

    /**
     * Assigned in the static initializer rather than inline, which a final static field allows.
     */
    private static final String[] suBinaryPaths;
    private static final String[] mountInfoKeywords = {};

    private static final String[] emulatorFilePaths = {};

    private static final String[] emulatorProductNames = {};

    private static String cachedValue;

    /**
     * Position matters to anyone parsing the result: su file, mount keyword, emulator file, a
     * constant false slot, product match, Build-field match, generic board. The string is seven
     * flag strings joined in that order.
     */
    public static String buildDeviceSignature(String product, String board) {
        String flag1 = toFlagString(hasSuBinaryFile())
                + toFlagString(hasMountKeyword())
                + toFlagString(hasEmulatorFile())
                + toFlagString(false)
                + toFlagString(isKnownEmulatorProduct(product));

        // True when any one of seven Build fields equals its decoded constant; the || stops at the
        // first match.
        boolean isEmulatorModel = StringDecoder2.decodeAndDecrypt(new byte[]{}, 8).equals(Build.BOARD) || StringDecoder.decode(new byte[]{}, 116).equals(Build.BOOTLOADER)
                || StringDecoder2.decodeAndDecrypt(new byte[]{}, 195).equals(Build.BRAND) || StringDecoder2.decodeAndDecrypt(new byte[]{}, 198).equals(Build.DEVICE)
                || StringDecoder.decode(new byte[]{}, 155).equals(Build.MODEL)
                || StringDecoder.decode(new byte[]{}, 130).equals(Build.PRODUCT) || StringDecoder.decode(new byte[]{}, 121).equals(Build.HARDWARE);
        return flag1 + toFlagString(isEmulatorModel) + toFlagString(isGenericName(board));
    }

    private static String toFlagString(boolean flag) {
        // The two flag strings come from the decoder, so the signature's length depends on what
        // they decode to.
        return flag ? StringDecoder2.decodeAndDecrypt(new byte[]{}, 127) : StringDecoder2.decodeAndDecrypt(new byte[]{}, 0);
    }

    private static boolean hasSuBinaryFile() {
        try {
            // Returns on the first path that exists, so the order of paths does not change the
            // result.
            for (String path : suBinaryPaths) {
                File file = new File(path);
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    private static boolean isKnownEmulatorProduct(String product) {
        int i = 0;
        try {
            String[] productNames = emulatorProductNames;
            // The loop body runs once and compares only element 0; if the array is empty, the
            // index exception is caught and the method returns false.
            while (i <= 0) {
                // equalsIgnoreCase returns false for a null product, so a null product is not a
                // match.
                if (productNames[0].equalsIgnoreCase(product)) {
                    return true;
                }
                i++;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean hasEmulatorFile() {
        try {
            for (String path : emulatorFilePaths) {
                File file = new File(path);
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean isRootedByProperty() {
        return false;
    }

    private static boolean hasMountKeyword() {
        FileInputStream fis = null;
        try {
            File mountsFile = new File(StringDecoder2.decodeAndDecrypt(new byte[]{}, 206));
            if (mountsFile.exists() && mountsFile.canRead()) {
                // The buffer is sized from the file length, so a length the kernel reports as zero
                // yields an empty string and no match.
                byte[] data = new byte[(int) mountsFile.length()];
                try {
                    fis = new FileInputStream(mountsFile);
                    fis.read(data);
                    String content = new String(data);
                    for (String keyword : mountInfoKeywords) {
                        if (content.contains(keyword)) {
                            return true;
                        }
                    }
                } finally {
                    // Runs even when a keyword match returns early, so the stream is closed on
                    // every path.
                    IoUtils.closeQuietly(fis);
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    private static boolean isGenericName(String name) {
        try {
            // A null name throws inside the try and gives false; toLowerCase uses the default
            // locale.
            return name.toLowerCase().equals(StringDecoder2.decodeAndDecrypt(new byte[]{}, 85));
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isEmulatorBuild() {
        // Checks the same seven Build fields as buildDeviceSignature, but against different
        // decoded constants.
        return StringDecoder2.decodeAndDecrypt(new byte[]{}, 235).equals(Build.BOARD) ||
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 93).equals(Build.BOOTLOADER) ||
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 255).equals(Build.BRAND) ||
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 133).equals(Build.DEVICE) ||
                StringDecoder.decode(new byte[]{}, 62).equals(Build.MODEL) ||
                StringDecoder.decode(new byte[]{}, 190).equals(Build.PRODUCT) ||
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 9).equals(Build.HARDWARE);
    }

    static {
        suBinaryPaths = new String[]{};
        cachedValue = "";
    }
}
