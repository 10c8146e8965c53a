package com.vivo.mobilead.cache;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A cache of entries on disk, each a key with a fixed number of values, bounded in bytes: once the
 * total passes the maximum, the least recently used entries are deleted. Value i of an entry is the
 * file "key.i" in the cache directory; an edit writes "key.i.tmp" files and commit renames them. The
 * order of use survives a restart through the files' modification times.
 */
public final class DiskLruCache implements Closeable {
    private static final String TEMP_SUFFIX = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    private final Set<String> editing = new HashSet<>();
    private long size;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        cache.readEntries();
        return cache;
    }

    private void readEntries() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(TEMP_SUFFIX)) {
                file.delete();
                continue;
            }
            int dot = name.lastIndexOf('.');
            if (dot <= 0 || !name.substring(dot + 1).equals("0")) {
                continue;
            }
            String key = name.substring(0, dot);
            long entrySize = 0;
            boolean complete = true;
            for (int i = 0; i < valueCount; i++) {
                File value = valueFile(key, i);
                if (!value.isFile()) {
                    complete = false;
                    break;
                }
                entrySize += value.length();
            }
            if (complete) {
                entries.put(key, entrySize);
                size += entrySize;
            }
        }
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File tempFile(String key, int index) {
        return new File(directory, key + "." + index + TEMP_SUFFIX);
    }

    private static void checkKey(String key) {
        if (key == null || !key.matches("[a-z0-9_-]{1,120}")) {
            throw new IllegalArgumentException("keys must match [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    /** The entry's values, or null when there is no entry for the key. */
    public synchronized Snapshot get(String key) throws IOException {
        checkKey(key);
        if (!entries.containsKey(key)) {
            return null;
        }
        InputStream[] streams = new InputStream[valueCount];
        long[] lengths = new long[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                streams[i] = new FileInputStream(valueFile(key, i));
                lengths[i] = valueFile(key, i).length();
            }
        } catch (FileNotFoundException e) {
            closeStreams(streams);
            remove(key);
            return null;
        }
        touch(key);
        return new Snapshot(streams, lengths);
    }

    /** The file of one value of an entry, or null when there is no entry for the key. */
    public synchronized File getFile(String key, int index) throws IOException {
        checkKey(key);
        if (!entries.containsKey(key)) {
            return null;
        }
        touch(key);
        return valueFile(key, index);
    }

    /** An editor for the entry, or null while another edit of it is open. */
    public synchronized Editor edit(String key) throws IOException {
        checkKey(key);
        if (!editing.add(key)) {
            return null;
        }
        return new Editor(key);
    }

    public synchronized boolean remove(String key) throws IOException {
        checkKey(key);
        Long entrySize = entries.remove(key);
        if (entrySize == null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            valueFile(key, i).delete();
        }
        size -= entrySize;
        return true;
    }

    public synchronized long size() {
        return size;
    }

    /** Values are written through to their files at commit; flush only trims the cache to its size. */
    public synchronized void flush() throws IOException {
        trimToSize();
    }

    @Override
    public synchronized void close() throws IOException {
        trimToSize();
    }

    public static void closeSnapshot(Snapshot snapshot) {
        if (snapshot != null) {
            snapshot.close();
        }
    }

    private void touch(String key) {
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            valueFile(key, i).setLastModified(now);
        }
    }

    private void trimToSize() throws IOException {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        List<String> evicted = new ArrayList<>();
        long remaining = size;
        while (remaining > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            if (editing.contains(eldest.getKey())) {
                continue;
            }
            evicted.add(eldest.getKey());
            remaining -= eldest.getValue();
        }
        for (String key : evicted) {
            remove(key);
        }
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        String key = editor.key;
        try {
            if (success) {
                for (int i = 0; i < valueCount; i++) {
                    if (!tempFile(key, i).isFile()) {
                        throw new IllegalStateException("edit of " + key + " did not write value " + i);
                    }
                }
                Long old = entries.remove(key);
                if (old != null) {
                    size -= old;
                }
                long entrySize = 0;
                for (int i = 0; i < valueCount; i++) {
                    File clean = valueFile(key, i);
                    clean.delete();
                    if (!tempFile(key, i).renameTo(clean)) {
                        throw new IOException("cannot rename " + tempFile(key, i));
                    }
                    entrySize += clean.length();
                }
                entries.put(key, entrySize);
                size += entrySize;
                touch(key);
                trimToSize();
            } else {
                for (int i = 0; i < valueCount; i++) {
                    tempFile(key, i).delete();
                }
            }
        } finally {
            editing.remove(key);
        }
    }

    private static void closeStreams(InputStream[] streams) {
        for (InputStream stream : streams) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The values of an entry as read when it was asked for. */
    public final class Snapshot implements Closeable {
        private final InputStream[] streams;
        private final long[] lengths;

        private Snapshot(InputStream[] streams, long[] lengths) {
            this.streams = streams;
            this.lengths = lengths;
        }

        public InputStream getInputStream(int index) {
            return streams[index];
        }

        public long getLength(int index) {
            return lengths[index];
        }

        @Override
        public void close() {
            closeStreams(streams);
        }
    }

    /** Writes the values of an entry; they show only after commit. */
    public final class Editor {
        private final String key;
        private boolean done;

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            if (index < 0 || index >= valueCount) {
                throw new IllegalArgumentException("no value " + index);
            }
            return new FileOutputStream(tempFile(key, index));
        }

        public void commit() throws IOException {
            if (!done) {
                done = true;
                completeEdit(this, true);
            }
        }

        public void abort() throws IOException {
            if (!done) {
                done = true;
                completeEdit(this, false);
            }
        }
    }
}
