package com.vivo.adloadsdk.file;

import android.content.Context;

import com.vivo.adloadsdk.manager.entity.AdEntity;

import java.io.File;

/** Where a plugin's files live: one folder per plugin id in the app's private files. */
public class CacheDirUtils {
    private static final String PLUGINS = "plugins";
    private static final String APK = "plugin.apk";

    public static String getPluginDir(Context context, AdEntity entity) {
        return new File(new File(context.getFilesDir(), PLUGINS), String.valueOf(entity.status)).getPath();
    }

    /** The plugin's APK, unzipped from its package. */
    public static String getApkFilePath(Context context, AdEntity entity) {
        return getPluginDir(context, entity) + File.separator + APK;
    }
}
