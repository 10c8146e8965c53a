package com.vivo.adloadsdk.loader;

import android.content.Context;

import com.vivo.adloadsdk.file.CacheDirUtils;
import com.vivo.adloadsdk.manager.entity.AdEntity;

import java.io.File;

/** An installed plugin ready to load: its record, APK, dex and library folders and its class loader. */
public class ApkLoadInfo extends AdEntity {
    public PluginClassLoader loader;
    public String loadDir;
    public String libPath;
    public String[] splitParts;
    public String name;
    private final String apkPath;

    public ApkLoadInfo(Context context, AdEntity entity) {
        super(entity.status, entity.size, entity.pageIndexes, entity.appName, entity.filePath, entity.md5, entity.groupId);
        sourceType = entity.sourceType;
        packageName = entity.packageName;
        sliceInfo = entity.sliceInfo;
        retryCount = entity.retryCount;
        timestamp = entity.timestamp;
        url = entity.url;
        title = entity.title;
        pageInfos = entity.pageInfos;
        resourceInfos = entity.resourceInfos;
        loaded = entity.loaded;
        enabled = entity.enabled;
        name = entity.appName;
        String pluginDir = CacheDirUtils.getPluginDir(context, entity);
        loadDir = new File(pluginDir, "dex").getPath();
        libPath = new File(pluginDir, "lib").getPath();
        new File(loadDir).mkdirs();
        apkPath = CacheDirUtils.getApkFilePath(context, entity);
    }

    public String getApkPath() {
        return apkPath;
    }

    public int getPluginId() {
        return status;
    }

    /** The plugin activity declared under the name, or null. */
    public ActivityInfoHolder findActivity(String className) {
        if (pageInfos != null) {
            for (ActivityInfoHolder info : pageInfos) {
                if (info != null && className != null && className.equals(info.className)) {
                    return info;
                }
            }
        }
        return null;
    }
}
