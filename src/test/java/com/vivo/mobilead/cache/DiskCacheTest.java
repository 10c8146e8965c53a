package com.vivo.mobilead.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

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
}
