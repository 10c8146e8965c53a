package com.vivo.adloadsdk.manager.check;

import android.content.Context;

import com.vivo.adloadsdk.manager.entity.AdEntity;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/** Checks a plugin package before it is installed; accept may refuse a plugin by its record. */
public class InstallChecker {
    /** Throws unless the file is a readable zip with at least one entry. */
    public static void verifyFile(Context context, File file, AdEntity entity) throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            if (zip.size() == 0) {
                throw new IOException("empty plugin package " + file);
            }
        }
    }

    public boolean accept(AdEntity entity) {
        return entity != null && entity.isEnabled();
    }
}
