package com.vivo.adloadsdk.file;

import android.text.TextUtils;

import com.vivo.adloadsdk.manager.entity.AdEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Files of the plugin loader. */
public class FileUtils2 {
    /** Writes the first file entry of the zip whose name starts with the prefix to the destination file. */
    public static void unzipEntriesWithPrefix(File zip, String prefix, String destPath) throws IOException {
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory() || !entry.getName().startsWith(prefix)) {
                    continue;
                }
                File dest = new File(destPath);
                File parent = dest.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                return;
            }
        }
        throw new IOException("no entry " + prefix + " in " + zip);
    }

    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static boolean isFileExisting(AdEntity entity) {
        return entity != null && !TextUtils.isEmpty(entity.url) && new File(entity.url).isFile();
    }
}
