package com.vivo.mobilead.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app downloads under way, by download address; a finished or given-up download is removed. */
public final class DownloadRecordManager {
    private static final DownloadRecordManager INSTANCE = new DownloadRecordManager();
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    private DownloadRecordManager() {
    }

    public static DownloadRecordManager getInstance() {
        return INSTANCE;
    }

    public void remove(String url) {
        if (url != null) {
            tasks.remove(url);
        }
    }
}
