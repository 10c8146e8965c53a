/*
 * Stand-in for the relocated video player library (com.vivo.google.android.exoplayer3, a repackaged
 * ExoPlayer that is not served): called members only, written from the callers.
 */
package com.vivo.google.android.exoplayer3.upstream;

import android.net.Uri;

import java.io.IOException;

/** Reads the bytes of one DataSpec: open, read until -1, close. */
public interface DataSource {
    long open(DataSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    Uri getUri();

    void close() throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
