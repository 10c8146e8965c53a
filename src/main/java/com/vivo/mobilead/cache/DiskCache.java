/*
 * Provides one shared instance over three size-capped DiskLruCache stores and one directory of
 * extracted files, all keyed by a hex digest of the caller's key. initCaches must run first,
 * because it opens each store under the app cache directory. Until then the store fields stay
 * null, and the methods that check for a null store return false, null or -1. Writers stream an
 * InputStream into value slot 0 of an entry. Readers open a snapshot of the main store to test
 * presence, copy bytes, decode a Bitmap, read its bounds or measure its size, and close snapshot
 * and stream in finally blocks. The file store keeps an in-memory LRU index from hashed key to
 * path, and it deletes the file on disk when an entry is evicted.
 */
package com.vivo.mobilead.cache;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.callback.LoadCallback;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.ThreadUtils;
import com.vivo.mobilead.util.LoadTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class DiskCache {
    /**
     * Tag passed to every VADLog call in this class, and exposed through getTag so the index's
     * eviction callback can log under it.
     */
    private static final String LOG_TAG = XorDecoder.decode(new byte[]{},
            205);
    /**
     * Store read by every image, byte and size lookup; most callers' data goes here.
     */
    private DiskLruCache mainCache;
    private DiskLruCache secondaryCache;
    private DiskLruCache tertiaryCache;
    /**
     * Maps the hashed key to the absolute path of an extracted entry in cacheDir, capped at 50
     * entries by count, since LruCache's default sizeOf is 1.
     */
    private LruCache<String, String> pathIndex;
    /**
     * Directory holding the extracted entries; it is set only when the fourth store opens
     * successfully.
     */
    private File cacheDir;

    public static String getTag() {
        return LOG_TAG;
    }

    private DiskCache() {
    }

    public static DiskCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: the JVM initializes this nested class on first use, so the instance is created
     * once, the first time getInstance runs.
     */
    public static class InstanceHolder {
        private static final DiskCache instance = new DiskCache();

        public static DiskCache getInstance() {
            return instance;
        }
    }

    /**
     * Opens the four stores in turn; a failure in one is logged inside openCache and does not stop
     * the others. The byte caps work out to 20971520 for the main store and 10485760 each for the
     * second and third, while the last cap counts index entries, not bytes.
     */
    public void initCaches(Context context) {
        // 一级缓存：主缓存 20MB
        openCache(1, context, XorDecoder.decode(new byte[]{},
                        13),
                1, 1, 20 * 1024 * 1024L);
        // 二级缓存：10MB
        openCache(2, context,
                StringDecryptor.decryptString(new byte[]{},
                        67),
                1, 1, 10 * 1024 * 1024L);
        // 三级缓存：10MB
        openCache(3, context,
                StringDecryptor.decryptString(new byte[]{},
                        140),
                1, 1, 10 * 1024 * 1024L);
        // 四级缓存：文件路径 LRU 50
        openCache(4, context,
                StringDecryptor.decryptString(new byte[]{},
                        141),
                1, 1, 50L);
    }

    /**
     * index chooses which field receives the opened store. For index 4, j and k are ignored and
     * max becomes the LruCache entry count. subDir is appended to the cache path as is, with no
     * separator added here.
     */
    private void openCache(int index, Context context, String subDir, int j, int k, long max) {
        String path = context.getCacheDir().getAbsolutePath() + subDir;
        File dir = new File(path);
        // mkdir creates only the last path segment; the second exists check skips opening when
        // creation failed, leaving that field null.
        if (!dir.exists()) dir.mkdir();
        if (!dir.exists()) return;
        try {
            if (index == 1)
                mainCache = DiskLruCache.open(dir, j, k, max);
            else if (index == 2)
                secondaryCache = DiskLruCache.open(dir, j, k, max);
            else if (index == 3)
                tertiaryCache = DiskLruCache.open(dir, j, k, max);
            else if (index == 4) {
                cacheDir = dir;
                // entryRemoved runs on eviction and also when put replaces a key or remove is
                // called; only the evicted case deletes the old file.
                pathIndex = new LruCache<String, String>((int) max) {
                    @Override
                    public void entryRemoved(boolean evicted, String key,
                                             String oldValue, String newValue) {
                        VADLog.w(getTag(),
                                key + StringDecryptor.decryptString(new byte[]{},
                                        254) + oldValue
                                        + StringDecryptor.decryptString(new byte[]{},
                                        213) + newValue);
                        // A replaced value (evicted false) keeps its file on disk, so re-putting
                        // the same key never deletes the path it still points to.
                        if (evicted) {
                            FileUtils2.deleteAsync(oldValue);
                        }
                    }
                };
                // Rebuilds the index from files already on disk, so entries from earlier runs
                // count toward the 50 limit, and older ones are evicted and deleted if there are
                // more.
                File[] files = dir.listFiles();
                for (File file : files) {
                    pathIndex.put(file.getName(), file.getAbsolutePath());
                }
            }
        } catch (IOException e) {
            // Errors are only logged; the field for this index stays unset, and later calls on it
            // take their null-store branch.
            VADLog.w(LOG_TAG,
                    XorDecoder.decode(new byte[]{}, 106)
                            + e.getMessage());
        } catch (Exception e) {
            VADLog.w(LOG_TAG,
                    XorDecoder.decode(new byte[]{}, 65)
                            + e.getMessage());
        }
    }

    /**
     * Turns any non-empty key into a lowercase hex digest used as the entry name in every store.
     * An empty or null key gives "", which the callers treat as a miss. If the digest cannot be
     * computed, the key's String.hashCode in decimal is used instead.
     */
    public String hashKey(String key) {
        if (TextUtils.isEmpty(key)) return "";
        try {
            MessageDigest md = MessageDigest
                    .getInstance(XorDecoder.decode(new byte[]{}, 172));
            // getBytes uses the platform default charset, so the same key must be hashed on the
            // same platform encoding to match.
            md.update(key.getBytes());
            return toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        } catch (Exception e) {
            return String.valueOf(key.hashCode());
        }
    }

    /**
     * Each byte becomes exactly two hex digits. For example, 0x0A gives "a", padded to "0a", and
     * -1 masks to 255 and gives "ff", so a 16-byte digest yields 32 characters.
     */
    private String toHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) sb.append('0');
            sb.append(hex);
        }
        return sb.toString();
    }

    public boolean hasMainCache(String key) {
        return hasEntry(mainCache, key);
    }

    public boolean hasSecondaryCache(String key) {
        return hasEntry(secondaryCache, key);
    }

    public boolean hasTertiaryCache(String key) {
        return hasEntry(tertiaryCache, key);
    }

    /**
     * Presence test shared by the three has methods: it hashes the key, asks the store for a
     * snapshot and reports whether one came back. Any exception counts as absent.
     */
    public boolean hasEntry(DiskLruCache cache, String key) {
        if (TextUtils.isEmpty(key)) return false;
        if (cache == null) {
            VADLog.w(LOG_TAG,
                    XorDecoder.decode(new byte[]{}, 229));
            return false;
        }
        DiskLruCache.Snapshot snapshot = null;
        try {
            final String entryKey = hashKey(key);
            if (TextUtils.isEmpty(entryKey)) return false;
            snapshot = cache.get(entryKey);
            return snapshot != null;
        } catch (IOException e) {
            VADLog.w(LOG_TAG,
                    XorDecoder.decode(new byte[]{},
                            50)
                            + e.getMessage());
            return false;
        } catch (Exception e) {
            VADLog.w(LOG_TAG,
                    StringDecryptor.decryptString(new byte[]{},
                            105) + e.getMessage());
            return false;
        } finally {
            // The snapshot holds open streams on the entry's files, so it is closed even though
            // only its existence was needed.
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.w(LOG_TAG,
                            XorDecoder.decode(new byte[]{},
                                    24)
                                    + e.getMessage());
                }
            }
        }
    }

    /**
     * Returns null for null or empty input. Otherwise it returns a new list of the inputs with no
     * main-store entry, in input order, with duplicates kept, so it is empty when everything is
     * cached.
     */
    public ArrayList<String> filterUncached(ArrayList<String> urls) {
        if (urls == null || urls.isEmpty()) return null;
        ArrayList<String> uncached = new ArrayList<>();
        for (String url : urls) {
            if (!hasMainCache(url)) uncached.add(url);
        }
        return uncached;
    }

    /**
     * Copies source into value 0 of the entry named by hashing rawKey, returning true only after
     * commit. The caller keeps ownership of source until this returns, since it is closed here
     * through the buffered wrapper.
     */
    public boolean writeStream(DiskLruCache cache, String rawKey, InputStream source) {
        if (cache == null) {
            VADLog.w(LOG_TAG, StringDecryptor.decryptString(
                    new byte[]{},
                    187));
            return false;
        }
        String key = hashKey(rawKey);
        boolean success = false;
        DiskLruCache.Editor editor = null;
        BufferedOutputStream buffered = null;
        BufferedInputStream bis = null;
        try {
            editor = cache.edit(key);
            // A null editor is reported as failure without writing anything; the store is still
            // flushed below.
            if (editor == null) {
                success = false;
            } else {
                OutputStream os = editor.newOutputStream(0);
                buffered = new BufferedOutputStream(os, 8 * 1024);
                bis = new BufferedInputStream(source, 8 * 1024);
                int b;
                // Reads one byte at a time, but both streams are 8 KiB buffered, so the underlying
                // I/O still moves in blocks.
                while ((b = bis.read()) != -1) {
                    buffered.write(b);
                }
                buffered.flush();
                // Commit publishes the new value only after the buffered bytes have been flushed
                // into the editor's stream.
                editor.commit();
                success = true;
            }
            // Flushing the store persists its bookkeeping after the edit, whether or not an editor
            // was obtained.
            cache.flush();
        } catch (IOException e) {
            VADLog.w(LOG_TAG,
                    StringDecryptor.decryptString(new byte[]{},
                            152) + e.getMessage());
            // Aborting on an I/O failure discards the partly written value, so a later get does
            // not see a truncated entry.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception ex) {
                    VADLog.w(LOG_TAG,
                            XorDecoder.decode(new byte[]{},
                                    244)
                                    + e.getMessage());
                }
            }
        } catch (Exception e) {
            VADLog.w(LOG_TAG,
                    StringDecryptor.decryptString(new byte[]{},
                            27) + e.getMessage());
        } finally {
            try {
                // Closing the buffered input also closes source, and closing the buffered output
                // closes the editor's stream.
                IoUtils.closeQuietly(buffered, bis);
            } catch (Exception e) {
                VADLog.w(LOG_TAG,
                        XorDecoder.decode(new byte[]{},
                                181) + e.getMessage());
            }
        }
        return success;
    }

    public boolean saveToMainCache(String key, InputStream stream) {
        return writeStream(mainCache, key, stream);
    }

    public boolean saveToSecondaryCache(String key, InputStream stream) {
        return writeStream(secondaryCache, key, stream);
    }

    public boolean saveToTertiaryCache(String key, InputStream stream) {
        return writeStream(tertiaryCache, key, stream);
    }

    /**
     * Extracts the stream as a zip archive into cacheDir under the hashed id. It returns true at
     * once if the index already holds that id, and the index is updated only after a successful
     * extraction. Any exception, including a call before initCaches, yields false.
     */
    public boolean saveToFileCache(String rawId, InputStream stream) {
        try {
            String key = hashKey(rawId);
            if (!TextUtils.isEmpty(pathIndex.get(key))) {
                return true;
            }
            String filePath = cacheDir.getAbsolutePath() + File.separator + key;
            // The stream is not read at all when the early return above is taken.
            if (FileUtils2.extractZip(filePath, stream)) {
                pathIndex.put(key, filePath);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Builds the on-disk path of the secondary store's file for rawKey from the cache directory,
     * fixed path pieces and the hashed key. It returns "" when the entry is absent or the path
     * cannot be built, so the path is only offered for entries the store reports.
     */
    public String getSecondaryCachePath(Context context, String rawKey) {
        if (hasSecondaryCache(rawKey)) {
            try {
                return context.getCacheDir().getAbsolutePath()
                        + XorDecoder.decode(new byte[]{},
                        52)
                        + StringDecryptor.decryptString(new byte[]{},
                        129) + hashKey(rawKey) + XorDecoder.decode(new byte[]{},
                        140);
            } catch (Exception e) {
                VADLog.w(LOG_TAG,
                        StringDecryptor.decryptString(new byte[]{},
                                8) + e.getMessage());
                return "";
            }
        }
        return "";
    }

    /**
     * Same path construction as getSecondaryCachePath, but checked against and pointing into the
     * tertiary store.
     */
    public String getTertiaryCachePath(Context context, String rawKey) {
        if (hasTertiaryCache(rawKey)) {
            try {
                return context.getCacheDir().getAbsolutePath()
                        + StringDecryptor.decryptString(new byte[]{},
                        83)
                        + StringDecryptor.decryptString(new byte[]{},
                        246) + hashKey(rawKey) + StringDecryptor.decryptString(new byte[]{},
                        210);
            } catch (Exception e) {
                VADLog.w(LOG_TAG,
                        StringDecryptor.decryptString(new byte[]{},
                                195) + e.getMessage());
                return "";
            }
        }
        return "";
    }

    /**
     * Returns the whole main-store value for rawKey as a new array, or null on any failure. A
     * missing store or entry surfaces here as an exception that is logged.
     */
    public byte[] readBytes(String rawKey) {
        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        byte[] buffer = null;
        ByteArrayOutputStream outputStream = null;
        try {
            String key = hashKey(rawKey);
            snapshot = mainCache.get(key);
            inputStream = snapshot.getInputStream(0);
            if (inputStream == null) {
                return null;
            }
            outputStream = new ByteArrayOutputStream();
            // The copy buffer is sized to the entry's recorded length. For a 3000-byte entry the
            // buffer is 3000 bytes, and the loop usually finishes in one read, though shorter
            // reads are appended until read returns 0 or -1.
            buffer = new byte[(int) snapshot.getLength(0)];
            inputStream.mark(buffer.length);
            int len;
            while ((len = inputStream.read(buffer, 0, buffer.length)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            return outputStream.toByteArray();
        } catch (Exception e) {
            VADLog.w(LOG_TAG,
                    StringDecryptor.decryptString(new byte[]{},
                            168) + e.getMessage());
            return null;
        } finally {
            DiskLruCache.closeSnapshot(snapshot);
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    VADLog.w(LOG_TAG,
                            StringDecryptor.decryptString(new byte[]{},
                                    13) + e.getMessage());
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.w(LOG_TAG,
                            StringDecryptor.decryptString(new byte[]{},
                                    196) + e.getMessage());
                }
            }
        }
    }

    /**
     * Decodes the full main-store value into a Bitmap. It returns null for an empty key, a closed
     * store, a missing entry or undecodable data, since BitmapFactory returns null rather than
     * throwing for bad image bytes.
     */
    public Bitmap getBitmap(String key) {
        if (TextUtils.isEmpty(key)) return null;
        if (mainCache == null) {
            VADLog.w(LOG_TAG,
                    XorDecoder.decode(new byte[]{}, 185));
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream isCache = null;
        Bitmap bitmap = null;
        try {
            final String entryKey = hashKey(key);
            snapshot = mainCache.get(entryKey);
            if (snapshot != null) {
                isCache = snapshot.getInputStream(0);
                bitmap = BitmapFactory.decodeStream(isCache);
            }
        } catch (Exception e) {
            VADLog.w(LOG_TAG,
                    XorDecoder.decode(new byte[]{}, 118)
                            + e.getMessage());
        } finally {
            if (isCache != null) {
                try {
                    isCache.close();
                } catch (Exception e) {
                    VADLog.w(LOG_TAG,
                            StringDecryptor.decryptString(new byte[]{},
                                    140) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.w(LOG_TAG,
                            StringDecryptor.decryptString(new byte[]{},
                                    0) + e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * inSampleSize above 1 asks BitmapFactory to subsample while decoding. For example, 4 gives
     * roughly a quarter of the width and height, about one sixteenth of the pixels. Values of 1 or
     * less decode at full size.
     */
    public Bitmap getScaledBitmap(String key, int inSampleSize) {
        if (TextUtils.isEmpty(key)) return null;
        if (mainCache == null) {
            VADLog.w(LOG_TAG,
                    XorDecoder.decode(new byte[]{}, 34));
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream isCache = null;
        Bitmap bitmap = null;
        try {
            final String entryKey = hashKey(key);
            snapshot = mainCache.get(entryKey);
            if (snapshot != null) {
                BitmapFactory.Options options = null;
                if (inSampleSize > 1) {
                    isCache = snapshot.getInputStream(0);
                    options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = inSampleSize;
                    bitmap = BitmapFactory.decodeStream(isCache, null, options);
                } else {
                    isCache = snapshot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(isCache);
                }
            }
        } catch (Exception e) {
            VADLog.w(LOG_TAG,
                    StringDecryptor.decryptString(new byte[]{},
                            209) + e.getMessage());
        } finally {
            if (isCache != null) {
                try {
                    isCache.close();
                } catch (Exception e) {
                    VADLog.w(LOG_TAG,
                            StringDecryptor.decryptString(new byte[]{},
                                    218) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.w(LOG_TAG,
                            XorDecoder.decode(new byte[]{},
                                    28) + e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * Looks the hashed key up in the index first. On a miss it checks whether the file exists in
     * cacheDir and, if so, re-adds it to the index, which can evict and delete another entry. It
     * returns "" when neither finds it.
     */
    public String getCachedPath(String rawKey) {
        final String key = hashKey(rawKey);
        String cached = pathIndex.get(key);
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        String filePath = cacheDir.getAbsolutePath() + File.separator + key;
        File f = new File(filePath);
        if (f.exists()) {
            String path = f.getAbsolutePath();
            pathIndex.put(key, path);
            return path;
        }
        return "";
    }

    // Returns the file backing the first value of the main cache entry, or null on failure.
    public File getCacheFile(String rawKey) {
        try {
            String key = hashKey(rawKey);
            // Value index 0 is the only slot the writers in this class fill.
            return mainCache.getFile(key, 0);
        } catch (Exception e) {
            VADLog.w(LOG_TAG,
                    XorDecoder.decode(new byte[]{},
                            55) + e.getMessage());
            return null;
        } finally {
            DiskLruCache.closeSnapshot((DiskLruCache.Snapshot) null);
        }
    }

    /**
     * Computes a decode subsample factor from the stored image's bounds and a requested size; 1
     * means decode at full size. An empty key, both requested sizes zero, a closed store or a
     * missing entry all give 1.
     */
    public int getSampleSize(String key, float reqWidth, float reqHeight) {
        if (TextUtils.isEmpty(key) || (reqWidth == 0 && reqHeight == 0)) return 1;
        if (mainCache == null) {
            VADLog.w(LOG_TAG,
                    XorDecoder.decode(new byte[]{},
                            161));
            return 1;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            final String entryKey = hashKey(key);
            snapshot = mainCache.get(entryKey);
            if (snapshot != null) {
                inputStream = snapshot.getInputStream(0);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so
                // the full image is never loaded here.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, opts);
                int sampleSize = 1;
                // A zero requested dimension gives that axis a ratio of 1.
                int wRatio = reqWidth == 0 ? sampleSize : (int) Math.floor((float) opts.outWidth
                        / reqWidth);
                int hRatio = reqHeight == 0 ? sampleSize : (int) Math.floor((float) opts.outHeight
                        / reqHeight);
                // The smaller ratio is used, so neither side is scaled below its request. For a
                // 1000x600 image with a 300x300 request, the width ratio is floor(3.33) = 3 and
                // the height ratio is floor(2.0) = 2, which returns 2. A minimum of 1 or less
                // falls through to 1.
                sampleSize = Math.min(wRatio, hRatio);
                if (sampleSize > 1) {
                    return sampleSize;
                }
            }
        } catch (Exception e) {
            VADLog.w(LOG_TAG,
                    XorDecoder.decode(new byte[]{},
                            123) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.w(LOG_TAG,
                            XorDecoder.decode(new byte[]{},
                                    237) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.w(LOG_TAG,
                            StringDecryptor.decryptString(new byte[]{},
                                    132) + e.getMessage());
                }
            }
        }
        return 1;
    }

    /**
     * Returns {width, height} of the main-store image for key, or null when the key is empty, the
     * store is closed, the entry is missing or an error occurs.
     */
    public int[] getImageSize(String key) {
        if (TextUtils.isEmpty(key)) return null;
        if (mainCache == null) {
            VADLog.w(LOG_TAG,
                    StringDecryptor.decryptString(new byte[]{},
                            161));
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            final String entryKey = hashKey(key);
            snapshot = mainCache.get(entryKey);
            if (snapshot != null) {
                inputStream = snapshot.getInputStream(0);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Only the header is decoded. If BitmapFactory cannot read it, it leaves the
                // outputs at -1, and that is what comes back rather than null.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, opts);
                return new int[]{ opts.outWidth, opts.outHeight };
            }
        } catch (Exception e) {
            VADLog.w(LOG_TAG,
                    StringDecryptor.decryptString(new byte[]{}, 27)
                            + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.w(LOG_TAG,
                            XorDecoder.decode(new byte[]{},
                                    78) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.w(LOG_TAG,
                            XorDecoder.decode(new byte[]{},
                                    224) + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Returns the size reported by the entry's stream for value 0, or -1 for an empty key, a
     * closed store, a missing entry, a null stream or any error.
     */
    public int getCacheSize(String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream is = null;
        try {
            if (mainCache == null) return -1;
            final String entryKey = hashKey(key);
            snapshot = mainCache.get(entryKey);
            if (snapshot == null) return -1;
            is = snapshot.getInputStream(0);
            if (is == null) return -1;
            // available on the snapshot's stream is taken as the entry size.
            return is.available();
        } catch (Exception e) {
            VADLog.e(LOG_TAG,
                    StringDecryptor.decryptString(new byte[]{},
                            42) + e.getMessage());
        } finally {
            try {
                IoUtils.closeQuietly(is, snapshot);
            } catch (Exception e) {
                VADLog.e(LOG_TAG,
                        XorDecoder.decode(new byte[]{},
                                87) + e.getMessage());
            }
        }
        return -1;
    }

    /**
     * Calls back with a null result right away when the key is empty or the main store is not
     * open, then submits a LoadTask with the same arguments to a background thread.
     */
    public void submitLoad(String key, int replyToId, LoadCallback callback) {
        if (TextUtils.isEmpty(key) || mainCache == null) {
            if (callback != null) callback.onResult(key, null);
        }
        ThreadUtils.runInBackground(new LoadTask(key, replyToId, callback));
    }

    public void loadAsync(String key, int replyToId, LoadCallback callback) {
        // && binds tighter than ||, so the task runs when the key is non-empty and the store is
        // open, or whenever callback is null. For example, an empty key with a null callback still
        // submits a task, while an empty key with a callback gets onResult(key, null) at once.
        if (!TextUtils.isEmpty(key) && mainCache != null || callback == null) {
            ThreadUtils.runInBackground(new LoadTask(key, replyToId, callback));
            return;
        }
        callback.onResult(key, null);
    }
}
