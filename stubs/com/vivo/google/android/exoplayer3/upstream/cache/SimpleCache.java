/*
 * Stand-in for the relocated video player library (com.vivo.google.android.exoplayer3, a repackaged
 * ExoPlayer that is not served): called members only, written from the callers.
 */
package com.vivo.google.android.exoplayer3.upstream.cache;

import java.io.File;
import java.io.FileFilter;

/**
 * Whole responses kept as files in one folder, one per cache key. The third argument of the
 * fork's constructor is kept as given; this stand-in gives it no meaning.
 */
public class SimpleCache {
    private static final String SUFFIX = ".v";
    private final File dir;
    private final LeastRecentlyUsedCacheEvictor evictor;
    private final boolean flag;

    public SimpleCache(File dir, LeastRecentlyUsedCacheEvictor evictor, boolean flag) {
        this.dir = dir;
        this.evictor = evictor;
        this.flag = flag;
        dir.mkdirs();
    }

    private File fileFor(String key) {
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length() + SUFFIX);
    }

    /** The complete cached file for the key, or null. */
    File getCached(String key) {
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    File startWrite(String key) {
        return new File(dir, fileFor(key).getName() + ".tmp");
    }

    void commit(String key, File written) {
        File target = fileFor(key);
        target.delete();
        if (written.renameTo(target)) {
            target.setLastModified(System.currentTimeMillis());
        }
        evictor.evict(dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(SUFFIX);
            }
        }));
    }
}
