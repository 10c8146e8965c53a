/*
 * Stand-in for the relocated video player library (com.vivo.google.android.exoplayer3, a repackaged
 * ExoPlayer that is not served): called members only, written from the callers.
 */
package com.vivo.google.android.exoplayer3.upstream.cache;

import android.net.Uri;

import com.vivo.google.android.exoplayer3.upstream.DataSource;
import com.vivo.google.android.exoplayer3.upstream.DataSpec;

import java.io.File;
import java.io.IOException;

/**
 * Reads a response from the cache when it holds the whole of it; otherwise reads it from the
 * upstream source and writes it through the sink into the cache.
 */
public class CacheDataSource implements DataSource {

    private final SimpleCache cache;
    private final DataSource upstream;
    private final DataSource cacheReadSource;
    private final CacheDataSink cacheWriteSink;
    private final int flags;
    private final EventListener listener;
    private DataSource current;
    private boolean writing;
    private boolean ended;

    public interface EventListener {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);
    }

    public CacheDataSource(SimpleCache cache, DataSource upstream, DataSource cacheReadSource,
                           CacheDataSink cacheWriteSink, int flags, EventListener listener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheReadSource = cacheReadSource;
        this.cacheWriteSink = cacheWriteSink;
        this.flags = flags;
        this.listener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String key = dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
        ended = false;
        File cached = cache.getCached(key);
        if (cached != null) {
            current = cacheReadSource;
            writing = false;
            long length = cacheReadSource.open(new DataSpec(Uri.fromFile(cached), key));
            if (listener != null) {
                listener.onCachedBytesRead(length, length);
            }
            return length;
        }
        current = upstream;
        long length = upstream.open(dataSpec);
        writing = cacheWriteSink != null;
        if (writing) {
            cacheWriteSink.open(key);
        }
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = current.read(buffer, offset, length);
        if (read > 0 && writing) {
            cacheWriteSink.write(buffer, offset, read);
        } else if (read == -1) {
            ended = true;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return current == null ? null : current.getUri();
    }

    @Override
    public void close() throws IOException {
        try {
            if (current != null) {
                current.close();
            }
        } finally {
            if (writing) {
                cacheWriteSink.close(ended);
                writing = false;
            }
            current = null;
        }
    }
}
