package com.vivo.ad.model;

/** The app an ad offers for download, as AdConfig holds it: package, name, download address and size. */
public class AdDetail {
    private final String packageName;
    private final String appName;
    private final String downloadUrl;
    private final long fileSize;
    private float score = -1;
    private String label;
    private String versionName;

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

    /** The app's facts from the ad's app-info block: its rating (-1: none), the line beside it, its version. */
    public AdDetail setFacts(float score, String label, String versionName) {
        this.score = score;
        this.label = label;
        this.versionName = versionName;
        return this;
    }

    public float getScore() {
        return score;
    }

    public String getLabel() {
        return label;
    }

    public String getVersionName() {
        return versionName;
    }
}
