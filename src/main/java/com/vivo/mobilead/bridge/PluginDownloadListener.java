package com.vivo.mobilead.bridge;

import java.io.File;

/** Told how a plugin download goes. */
public interface PluginDownloadListener {
    void onDownloadStart(long downloaded, long total);

    void onProgressUpdate(int progress);

    void onDownloadComplete(File file);

    void onError(int code, String msg);

    void onPaused();
}
