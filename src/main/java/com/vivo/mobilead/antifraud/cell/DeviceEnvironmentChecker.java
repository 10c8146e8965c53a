package com.vivo.mobilead.antifraud.cell;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;
import com.vivo.mobilead.antifraud.log.ReportCodec;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

/**
 * Collects file and build property checks into a string of flags.
 */
public final class DeviceEnvironmentChecker {

    private static String cachedResult = "";

    private static final String[] markerFilePaths = {};

    private static final String[] fileContentMarkers = {};

    private static final String[] secondaryFilePaths = {};

    private static final String[] knownNames = {};

    public static String buildFingerprint(String buildInput, String safeDetail) {
        StringBuilder sb = new StringBuilder();
        sb.append(toFlag(hasMarkerFile()));
        sb.append(toFlag(fileContainsMarker()));
        sb.append(toFlag(hasSecondaryFile()));
        sb.append(toFlag(false));
        sb.append(toFlag(matchesKnownName(buildInput)));
        String board = android.os.Build.BOARD;
        String bootloader = android.os.Build.BOOTLOADER;
        String brand = android.os.Build.BRAND;
        String device = android.os.Build.DEVICE;
        String hardware = android.os.Build.HARDWARE;
        String model = android.os.Build.MODEL;
        String product = android.os.Build.PRODUCT;
        sb.append(toFlag(XorDecoder.decode(new byte[]{}, 47).equals(board)
                || StringDecryptor.decryptString(new byte[]{}, 182).equals(bootloader)
                || XorDecoder.decode(new byte[]{}, 242).equals(brand)
                || StringDecryptor.decryptString(new byte[]{}, 94).equals(device)
                || XorDecoder.decode(new byte[]{}, 212).equals(model)
                || StringDecryptor.decryptString(new byte[]{}, 247).equals(product)
                || StringDecryptor.decryptString(new byte[]{}, 86).equals(hardware)));
        sb.append(toFlag(equalsExpectedLowerCase(safeDetail)));
        return sb.toString();
    }

    private static String toFlag(boolean v) {
        return v ? XorDecoder.decode(new byte[]{}, 76) : StringDecryptor.decryptString(new byte[]{}, 150);
    }

    private static boolean hasMarkerFile() {
        try {
            // only the first two paths are checked
            for (int i = 0; i < 2; i++) {
                String path = markerFilePaths[i];
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    private static boolean fileContainsMarker() {
        try {
            File maps = new File(XorDecoder.decode(new byte[]{}, 39));
            if (maps.exists() && maps.canRead()) {
                byte[] buf = new byte[(int) maps.length()];
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(maps);
                    fis.read(buf);
                    String content = new String(buf);
                    // only the first marker is checked
                    for (int i = 0; i < 1; i++) {
                        if (content.contains(fileContentMarkers[i])) {
                            return true;
                        }
                    }
                } catch (Exception ignored) {
                } finally {
                    ReportCodec.closeQuietly(fis);
                }
            }
        } catch (Throwable ignored) {}
        return false;
    }

    private static boolean hasSecondaryFile() {
        try {
            // only the first two paths are checked
            for (int i = 0; i < 2; i++) {
                String p = secondaryFilePaths[i];
                if (new File(p).exists()) {
                    return true;
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    private static boolean matchesKnownName(String input) {
        try {
            // only the first name is checked
            for (int i = 0; i < 1; i++) {
                if (knownNames[i].equalsIgnoreCase(input)) {
                    return true;
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    private static boolean isDisabled() {
        return false;
    }

    private static boolean matchesBuildValues() {
        String board = android.os.Build.BOARD;
        String bootloader = android.os.Build.BOOTLOADER;
        String brand = android.os.Build.BRAND;
        String device = android.os.Build.DEVICE;
        String hardware = android.os.Build.HARDWARE;
        String model = android.os.Build.MODEL;
        String product = android.os.Build.PRODUCT;

        return XorDecoder.decode(new byte[]{}, 80).equals(board)
                || StringDecryptor.decryptString(new byte[]{}, 203).equals(bootloader)
                || XorDecoder.decode(new byte[]{}, 47).equals(brand)
                || XorDecoder.decode(new byte[]{}, 211).equals(device)
                || XorDecoder.decode(new byte[]{}, 231).equals(model)
                || XorDecoder.decode(new byte[]{}, 69).equals(product)
                || XorDecoder.decode(new byte[]{}, 187).equals(hardware);
    }

    private static boolean equalsExpectedLowerCase(String val) {
        try {
            return val.toLowerCase().equals(XorDecoder.decode(new byte[]{}, 129));
        } catch (Exception e) {
            return false;
        }
    }
}
