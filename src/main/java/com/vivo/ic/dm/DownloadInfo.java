package com.vivo.ic.dm;

/** One download: its id, address, file name hint, file, state and bytes. */
public class DownloadInfo {
    long id;
    String uri;
    String hint;
    String fileName;
    volatile int status;
    volatile long lastMod;
    volatile long totalBytes = -1;
    volatile long currentBytes;

    public long getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getHint() {
        return hint;
    }

    public String getFileName() {
        return fileName;
    }

    public int getStatus() {
        return status;
    }

    public long getLastMod() {
        return lastMod;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }
}
