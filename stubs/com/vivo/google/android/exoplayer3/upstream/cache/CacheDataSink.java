/*
 * Stand-in for the relocated video player library (com.vivo.google.android.exoplayer3, a repackaged
 * ExoPlayer that is not served): called members only, written from the callers.
 */
package com.vivo.google.android.exoplayer3.upstream.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes what a CacheDataSource reads into the cache; a response larger than the maximum is not kept. */
public class CacheDataSink {
    private final SimpleCache cache;
    private final long maxFileSize;
    private String key;
    private File file;
    private FileOutputStream out;
    private long written;

    public CacheDataSink(SimpleCache cache, long maxFileSize) {
        this.cache = cache;
        this.maxFileSize = maxFileSize;
    }

    void open(String key) throws IOException {
        this.key = key;
        file = cache.startWrite(key);
        out = new FileOutputStream(file);
        written = 0;
    }

    void write(byte[] buffer, int offset, int length) throws IOException {
        if (out == null) {
            return;
        }
        written += length;
        if (written > maxFileSize) {
            discard();
            return;
        }
        out.write(buffer, offset, length);
    }

    /** complete: the whole response went through, so it may be kept. */
    void close(boolean complete) throws IOException {
        if (out == null) {
            return;
        }
        out.close();
        out = null;
        if (complete) {
            cache.commit(key, file);
        } else {
            file.delete();
        }
    }

    private void discard() throws IOException {
        out.close();
        out = null;
        file.delete();
    }
}
