package com.vivo.ad.model;

/** The app an ad offers for download, as AdConfig holds it: package, name, download address and size. */
public class AdDetail {
    private final String packageName;
    private final String appName;
    private final String downloadUrl;
    private final long fileSize;

    public AdDetail(String packageName, String appName, String downloadUrl, long fileSize) {
        this.packageName = packageName;
        this.appName = appName;
        this.downloadUrl = downloadUrl;
        this.fileSize = fileSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    /** The name the download's toasts show: the app's name. */
    public String getApkPath() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getFileSize() {
        return fileSize;
    }
}
