/*
 * Copies native library entries from a plugin archive into a directory. It picks the ABI by
 * intersecting the ABIs named in the host app's own APK with those the device supports.
 * getSupportedAbis builds the ordered candidate list, and extractAbi tries each candidate against
 * the plugin archive. extractAbiFiles copies the matching entries, and extraction stops at the
 * first ABI it reports as done.
 */
package com.vivo.unionsdk.m.b.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.crypto.codec.StringDecoder;
import app.crypto.strings.XorDecoder;

public class LibExtractor {

    public static void extractLibs(Context context, String pluginApk, String librariesPath) throws IOException {
        File file = new File(librariesPath);
        file.mkdirs();
        extractAbi(pluginApk, file, getSupportedAbis(context));
    }

    private static void extractAbi(String pluginApk, File outpath, ArrayList<String> abis) throws IOException {
        // try-with-resources closes the archive on the early return and on an IOException. If no
        // candidate succeeds, the method returns without copying anything and without throwing.
        try (ZipFile zipFile = new ZipFile(pluginApk)) {
            Iterator<String> it = abis.iterator();
            while (it.hasNext()) {
                String abi = it.next();
                if (extractAbiFiles(zipFile, abi, outpath)) {
                    String tag = XorDecoder.decode(new byte[]{}, 218);
                    LOG.d(tag, XorDecoder.decode(new byte[]{}, 104) + abi);
                    return;
                }
            }
        }
    }

    /**
     * Scans the host APK's entry names. A name that passes both the prefix and suffix tests and
     * splits into exactly three pieces contributes its middle piece as an ABI, recorded once.
     * Names that split into any other count are ignored.
     */
    private static ArrayList<String> getSupportedAbis(Context context) throws IOException {
        ArrayList<String> apkAbis = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(XorDecoder.decode(new byte[]{}, 18)) && name.endsWith(XorDecoder.decode(new byte[]{}, 14))) {
                    String[] split = name.split(XorDecoder.decode(new byte[]{}, 217));
                    if (split.length == 3) {
                        String abi = split[1];
                        if (!apkAbis.contains(abi)) {
                            apkAbis.add(abi);
                        }
                    }
                }
            }
        }
        String apkAbisMsg = StringDecoder.decodeAndDecrypt(new byte[]{}, 124);
        LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 26), apkAbisMsg + apkAbis);
        ArrayList<String> deviceAbis = new ArrayList<>();
        // From API 21, SUPPORTED_ABIS gives the device's ABIs in preference order. Older devices
        // use CPU_ABI plus CPU_ABI2 when it is non-empty.
        if (Build.VERSION.SDK_INT >= 21) {
            for (String add : Build.SUPPORTED_ABIS) {
                deviceAbis.add(add);
            }
        } else {
            deviceAbis.add(Build.CPU_ABI);
            String secondaryAbi = Build.CPU_ABI2;
            if (!TextUtils.isEmpty(secondaryAbi)) {
                deviceAbis.add(secondaryAbi);
            }
        }
        String deviceAbisMsg = XorDecoder.decode(new byte[]{}, 70);
        LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 105), deviceAbisMsg + deviceAbis);
        ArrayList<String> matchedAbis = new ArrayList<>();
        // Iterating the device list keeps the device's preference order, not the APK's. For
        // example, device [arm64-v8a, armeabi-v7a] and APK [armeabi-v7a, arm64-v8a] give
        // [arm64-v8a, armeabi-v7a].
        Iterator<String> it = deviceAbis.iterator();
        while (it.hasNext()) {
            String deviceAbi = it.next();
            if (apkAbis.contains(deviceAbi)) {
                matchedAbis.add(deviceAbi);
            }
        }
        // With no overlap, one fallback ABI is substituted, so extractAbi always has at least one
        // candidate.
        if (matchedAbis.isEmpty()) {
            matchedAbis.add(StringDecoder.decodeAndDecrypt(new byte[]{}, 14));
        }
        String matchedAbisMsg = XorDecoder.decode(new byte[]{}, 56);
        LOG.d(XorDecoder.decode(new byte[]{}, 138), matchedAbisMsg + matchedAbis);
        return matchedAbis;
    }

    /**
     * Returns true when this ABI's entries were copied, or when the archive has no library-style
     * entries at all. Returns false only when library entries exist but none belong to this ABI,
     * which makes the caller try the next ABI.
     */
    private static boolean extractAbiFiles(ZipFile pluginApk, String abi, File libDir) throws IOException {
        String tag;
        LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 17), XorDecoder.decode(new byte[]{}, 244) + abi);
        String prefix = XorDecoder.decode(new byte[]{}, 84) + abi + XorDecoder.decode(new byte[]{}, 112);
        Enumeration<? extends ZipEntry> entries = pluginApk.entries();
        byte[] buffer = null;
        boolean extracted = false;
        boolean seenLibEntry = false;
        // Entries come in archive order, not name order: only those starting with 'l' are considered
        while (entries.hasMoreElements()) {
            ZipEntry zipEntry = entries.nextElement();
            String name = zipEntry.getName();
            char firstChar = name.charAt(0);
            int libInitial = 108;
            // Names whose first character is below or above code 108 are skipped. Only names with
            // exactly that first character reach the prefix checks.
            if (firstChar < libInitial) {
                continue;
            } else if (name.charAt(0) > libInitial) {
                continue;
            } else if (seenLibEntry || name.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 74))) {
                if (name.endsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 64)) && name.startsWith(prefix)) {
                    // The null buffer marks the first matching entry for this ABI. That entry logs
                    // once and sets extracted; later matches only copy.
                    if (buffer == null) {
                        tag = StringDecoder.decodeAndDecrypt(new byte[]{}, 114);
                        LOG.d(tag, XorDecoder.decode(new byte[]{}, 178) + abi);
                        buffer = new byte[8192];
                        extracted = true;
                    }
                    // The output file keeps only the part of the entry name after the last '/'
                    // (character 47), so every match lands flat in libDir.
                    String substring = name.substring(name.lastIndexOf(47) + 1);
                    File file = new File(libDir, substring);
                    tag = StringDecoder.decodeAndDecrypt(new byte[]{}, 100);
                    LOG.d(tag, StringDecoder.decodeAndDecrypt(new byte[]{}, 75) + zipEntry.getName() + StringDecoder.decodeAndDecrypt(new byte[]{}, 245) + abi);
                    FileUtils.copyToFile(pluginApk.getInputStream(zipEntry), file, true);
                }
                seenLibEntry = true;
            } else {
                continue;
            }
        }
        // Having no library-style entries at all counts as success, so the caller stops instead of
        // trying every ABI.
        if (!seenLibEntry) {
            LOG.d(XorDecoder.decode(new byte[]{}, 90), StringDecoder.decodeAndDecrypt(new byte[]{}, 210));
            return true;
        } else if (extracted) {
            return true;
        } else {
            return false;
        }
    }
}
