package com.vivo.mobilead.cache2;

/** One line of the file cache's index: a cached file, its key, size, time and state. */
public class CacheEntry {
    public String fileName;
    public String key;
    public long size;
    public long time;
    public String status;
}
