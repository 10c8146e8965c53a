package com.vivo.mobilead.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** DiskCache keeps streams in its disk caches and reads them back. */
@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedEntriesCountTowardsTheCacheSize() throws Exception {
        DiskLruCache cache = DiskLruCache.open(folder.newFolder(), 1, 1, 150);
        DiskCache diskCache = DiskCache.getInstance();

        assertTrue(diskCache.writeStream(cache, "first", new ByteArrayInputStream(new byte[100])));
        assertTrue(diskCache.writeStream(cache, "second", new ByteArrayInputStream(new byte[100])));

        // Two entries of 100 bytes do not fit in 150: the older one makes room.
        assertFalse(diskCache.hasEntry(cache, "first"));
        assertTrue(diskCache.hasEntry(cache, "second"));
    }

    @Test
    public void anEmptyEntryReadsBackAsNoBytes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DiskCache diskCache = DiskCache.getInstance();
        diskCache.initCaches(app);

        assertTrue(diskCache.saveToMainCache("empty", new ByteArrayInputStream(new byte[0])));

        // Read on a daemon thread, so that a read that never ends fails the case instead of the run.
        FutureTask<byte[]> read = new FutureTask<>(() -> diskCache.readBytes("empty"));
        Thread reader = new Thread(read);
        reader.setDaemon(true);
        reader.start();
        assertArrayEquals(new byte[0], read.get(10, TimeUnit.SECONDS));
    }
}
