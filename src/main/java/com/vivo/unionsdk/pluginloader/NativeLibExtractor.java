/*
 * Copies the native libraries for one ABI out of an APK archive into a target directory.
 * extractLibs creates the directory and builds an ordered ABI list with getSupportedAbis.
 * extractForAbis then opens the archive at apkPath and calls copyAbiLibs for each ABI in that
 * order, stopping at the first one that reports success. The ABI list comes from the host app's
 * own archive (the context's sourceDir), not from the archive being extracted, and is intersected
 * with the device's ABIs in device preference order. Each ZipFile is closed by try-with-resources
 * inside the method that opened it.
 */
package com.vivo.unionsdk.pluginloader;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibExtractor {
    /**
     * The return value of mkdirs is not checked, so an already existing directory is accepted
     * without complaint.
     */
    public static void extractLibs(Context context, String apkPath, String targetDirPath) throws IOException {
        File targetDir = new File(targetDirPath);
        targetDir.mkdirs();
        ArrayList<String> preferred = getSupportedAbis(context);
        extractForAbis(apkPath, targetDir, preferred);
    }

    /**
     * ABIs are tried in list order, and the break after the first success means at most one ABI's
     * libraries are copied. For example, with [arm64-v8a, armeabi-v7a] and both present, only
     * arm64-v8a is copied. If no ABI succeeds, nothing is logged and no exception is thrown.
     */
    private static void extractForAbis(String apkPath, File targetDir, ArrayList<String> supportedAbis) throws IOException {
        try (ZipFile zipFile = new ZipFile(apkPath)) {
            for (String abi : supportedAbis) {
                if (copyAbiLibs(zipFile, abi, targetDir)) {
                    String tag = XorDecoder.decode(new byte[]{}, 106);
                    String message = StringDecryptor.decryptString(new byte[]{}, 222) + abi;
                    LOG.d(tag, message);
                    break;
                }
            }
        }
    }

    /**
     * Collects ABI names from host archive entries that start with a decoded prefix, end with a
     * decoded suffix and split into exactly three segments, taking the middle segment. Duplicates
     * are dropped, so the list keeps first-seen order. It then keeps the device ABIs that appear
     * in that list and falls back to one decoded ABI when none match, so the returned list is
     * never empty.
     */
    private static ArrayList<String> getSupportedAbis(Context context) throws IOException {
        ArrayList<String> apkAbis = new ArrayList<String>();
        try (ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = ((ZipEntry)entries.nextElement()).getName();
                // The prefix, suffix and separator are decoded again for every entry, although
                // their values do not depend on the entry.
                String libPrefix = StringDecryptor.decryptString(new byte[]{}, 12);
                String libSuffix = StringDecryptor.decryptString(new byte[]{}, 9);
                if (!name.startsWith(libPrefix) || !name.endsWith(libSuffix)) continue;
                String separator = XorDecoder.decode(new byte[]{}, 77);
                String[] segments = name.split(separator);
                // A name that splits into [x, y, z] contributes y. Names with fewer or more
                // segments are skipped.
                if (segments.length != 3 || apkAbis.contains(segments[1])) continue;
                apkAbis.add(segments[1]);
            }
        }
        String apkAbisMessage = StringDecryptor.decryptString(new byte[]{}, 177) + apkAbis;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 161), apkAbisMessage);
        ArrayList<String> deviceAbis = new ArrayList<String>();
        // Build.SUPPORTED_ABIS exists from API 21 and is ordered by preference. Older releases
        // expose only CPU_ABI and an optional CPU_ABI2.
        if (Build.VERSION.SDK_INT >= 21) {
            deviceAbis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        } else {
            deviceAbis.add(Build.CPU_ABI);
            String cpuAbi2 = Build.CPU_ABI2;
            if (!TextUtils.isEmpty(cpuAbi2)) {
                deviceAbis.add(cpuAbi2);
            }
        }
        String deviceAbisMessage = XorDecoder.decode(new byte[]{}, 192) + deviceAbis;
        String deviceAbisTag = XorDecoder.decode(new byte[]{}, 174);
        LOG.d(deviceAbisTag, deviceAbisMessage);
        ArrayList<String> choosedAbis = new ArrayList<String>();
        // Filtering the device list, rather than the APK list, keeps device preference order, and
        // extractForAbis relies on that order to try the best ABI first.
        for (String abi : deviceAbis) {
            if (!apkAbis.contains(abi)) continue;
            choosedAbis.add(abi);
        }
        if (choosedAbis.isEmpty()) {
            String fallbackAbi = XorDecoder.decode(new byte[]{}, 3);
            choosedAbis.add(fallbackAbi);
        }
        String choosedAbisMessage = StringDecryptor.decryptString(new byte[]{}, 238) + choosedAbis;
        String choosedAbisTag = StringDecryptor.decryptString(new byte[]{}, 83);
        LOG.d(choosedAbisTag, choosedAbisMessage);
        return choosedAbis;
    }

    /**
     * Copies every entry that starts with a prefix built around abi and ends with a decoded
     * suffix. Each copy is flattened to its last path segment inside targetDir. Returns true if
     * any such entry was copied. It also returns true when no entry passed the first-character and
     * prefix checks, so extractForAbis then stops at the first ABI without copying anything.
     */
    private static boolean copyAbiLibs(ZipFile zipFile, String abi, File targetDir) throws IOException {
        String startMessage = StringDecryptor.decryptString(new byte[]{}, 193) + abi;
        String startTag = XorDecoder.decode(new byte[]{}, 65);
        LOG.d(startTag, startMessage);
        byte[] buffer = new byte[8 * 1024];
        String tempAbiPrefix = StringDecryptor.decryptString(new byte[]{}, 42) + abi + StringDecryptor.decryptString(new byte[]{}, 169);
        Enumeration entries = zipFile.entries();
        boolean result = false;
        boolean checkAbi = false;
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry)entries.nextElement();
            String name = entry.getName();
            // Only entries starting with 'l' are examined; entries come in archive order, not name order
            char firstChar = name.charAt(0);
            if (firstChar < 'l') continue;
            if (firstChar > 'l') continue;
            // Once one entry has passed, checkAbi stays true and later entries skip this prefix
            // check. Only the tempAbiPrefix test below then filters them.
            if (!checkAbi && !name.startsWith(XorDecoder.decode(new byte[]{}, 72))) continue;
            if (name.endsWith(XorDecoder.decode(new byte[]{}, 43)) && name.startsWith(tempAbiPrefix)) {
                // The found message is logged once per ABI, not once per copied file.
                if (!result) {
                    result = true;
                    String foundMessage = XorDecoder.decode(new byte[]{}, 82) + abi;
                    String foundTag = StringDecryptor.decryptString(new byte[]{}, 104);
                    LOG.d(foundTag, foundMessage);
                }
                // Character 47 is '/', so "a/b/libx.so" becomes "libx.so". A name without '/'
                // gives -1 + 1 = 0 and keeps the whole name.
                String fileName = name.substring(name.lastIndexOf(47) + 1);
                File targetFile = new File(targetDir, fileName);
                StringBuilder messageBuilder = new StringBuilder();
                String copyPrefix = StringDecryptor.decryptString(new byte[]{}, 220);
                messageBuilder.append(copyPrefix);
                String entryName = entry.getName();
                messageBuilder.append(entryName);
                String abiSeparator = XorDecoder.decode(new byte[]{}, 247);
                StringBuilder appended = messageBuilder.append(abiSeparator);
                appended.append(abi);
                String message = messageBuilder.toString();
                String copyTag = XorDecoder.decode(new byte[]{}, 35);
                LOG.d(copyTag, message);
                InputStream inputStream = zipFile.getInputStream(entry);
                FileUtils.copyToFile(inputStream, targetFile, true);
            }
            checkAbi = true;
        }
        if (!checkAbi) {
            LOG.d(XorDecoder.decode(new byte[]{}, 54), StringDecryptor.decryptString(new byte[]{}, 233));
            result = true;
        }
        return result;
    }

}
