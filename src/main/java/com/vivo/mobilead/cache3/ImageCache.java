/*
 * Stores downloaded ad resources on disk in three size-bounded NativeExpressAdLoader caches. It
 * also keeps a directory of extracted files, tracked by an in-memory LRU map, all under the app's
 * cache directory. Every lookup first turns the caller's key (usually a URL) into a hex digest
 * with hashKey, so the same key always maps to the same entry or file name. Image reads (bounds,
 * sample factor, Bitmap, bytes, File) go through the primary cache, while the secondary and
 * tertiary caches are written, checked for presence and mapped to on-disk paths. initCaches must
 * run once on the shared instance first; until then the cache fields are null and most methods log
 * and return null, empty, false or -1.
 */
package com.vivo.mobilead.cache3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.webbridge.LoadListener;
import com.vivo.mobilead.util.AdTimerUtil;
import com.vivo.mobilead.util.LoadTask;
import com.vivo.mobilead.util.StreamUtils;
import com.vivo.mobilead.util.VADLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 图片缓存工具类
 */
public class ImageCache {
    /**
     * Log tag used by every log call here; getTag exposes it so the anonymous LruCache subclass
     * can log with it too.
     */
    private static final String TAG = StringDecoder2.decodeAndDecrypt(new byte[]{}, 79);

    /**
     * Lazy-holder singleton: the JVM creates the instance only when InstanceHolder is first
     * initialized, on the first getInstance call, and class initialization makes that creation
     * thread-safe.
     */
    public static class InstanceHolder {
        private static final ImageCache instance = new ImageCache();

        public static ImageCache getInstance() {
            return instance;
        }
    }

    // 缓存
    private NativeExpressAdLoader primaryCache; // 主缓存，用于保存图片
    /**
     * Filled through writeToSecondary and queried by existsInSecondary and getCachePath; no Bitmap
     * is decoded from it.
     */
    private NativeExpressAdLoader secondaryCache;
    /**
     * Plays the same role as secondaryCache for writeToTertiary, existsInTertiary and
     * getTempCachePath.
     */
    private NativeExpressAdLoader tertiaryCache;

    /**
     * Directory of the level-4 store; saveToPathCache and getFilePath build paths as this
     * directory, a separator and the hashed key.
     */
    private File cacheDir;
    /**
     * Maps hashed key to absolute path. sizeOf is not overridden, so the limit counts entries, not
     * bytes: the 50 passed by initCaches means 50 files.
     */
    private LruCache<String, String> pathCache; // 资源路径的LRU缓存

    /**
     * Private so the holder's instance is the only one.
     */
    private ImageCache() {
        super();
    }

    /**
     * Renders each byte as two lowercase hex digits, padding with '0' when needed; e.g. {0x0A,
     * (byte) 0xFF} becomes "0aff". A null array gives "".
     */
    private String bytesToHex(byte[] bytes) {
        if (null == bytes) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString yields
            // "ff" instead of the sign-extended "ffffffff".
            int value = bytes[i] & 0xFF;
            String hexStr = Integer.toHexString(value);
            if (hexStr.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(hexStr);
        }
        return stringBuilder.toString();
    }

    /**
     * Sets up one store by level: 1 to 3 open a disk cache in the directory, 4 fills cacheDir and
     * pathCache, and other levels do nothing. Failures are only logged, leaving that field null.
     */
    private void initCache(int level, Context context, String name, int appVersion, int valueCount, long maxSize) {
        // The name is appended straight after the cache-dir path with no separator added, so it
        // has to carry any separator itself.
        String cacheDir = new StringBuilder()
                .append(context.getCacheDir().getAbsolutePath())
                .append(name).toString();
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdir();
        }
        // If the directory still does not exist, nothing is opened and the field stays null, which
        // the read methods treat as not ready.
        if (!file.exists())
            return;
        try {
            if (level == 1) {
                primaryCache = NativeExpressAdLoader.open(
                        file, appVersion, valueCount, maxSize);
            } else if (level == 2) {
                secondaryCache = NativeExpressAdLoader.open(
                        file, appVersion, valueCount, maxSize);
            } else if (level == 3) {
                tertiaryCache = NativeExpressAdLoader.open(
                        file, appVersion, valueCount, maxSize);
            } else if (level == 4) {
                this.cacheDir = file;
                // Only a real eviction (evicted true) deletes the old file asynchronously; a put
                // that replaces a key or an explicit remove passes false, so the file stays on
                // disk.
                pathCache = new LruCache<String, String>((int) maxSize) {
                    @Override
                    public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                        VADLog.e(getTag(), key + StringDecoder.decode(new byte[]{}, 100) + oldValue + StringDecoder2.decodeAndDecrypt(new byte[]{}, 174) + newValue);
                        if (evicted) {
                            FileUtils2.deleteAsync(oldValue);
                        }
                    }
                };

                // Seeds the map with files from earlier runs, keyed by file name. Files are saved
                // under their hashed key, so these names match later lookups. Past 50 files, the
                // earliest-inserted ones are evicted and their files deleted.
                File[] files = file.listFiles();
                for (File f : files) {
                    pathCache.put(f.getName(), f.getAbsolutePath());
                }
            }
        } catch (IOException e) {
            VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 235) + e.getMessage());
        } catch (Exception e) {
            VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 111) + e.getMessage());
        }
    }

    public static ImageCache getInstance() {
        return InstanceHolder.getInstance();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns an integer downscale factor that fits the cached image into maxWidth by maxHeight,
     * reading only its bounds. E.g. 1000x600 with bounds 300x200: floor(3.33) = 3 and floor(3.0) =
     * 3, min 3. A factor of 1 or less, an empty key, both bounds zero, a missing entry, an error
     * or an uninitialized cache all give 1.
     */
    public int getSampleSize(String key, float maxWidth, float maxHeight) {
        if (TextUtils.isEmpty(key)
                || (maxWidth == 0 && maxHeight == 0)) {
            return 1;
        }

        if (null == primaryCache) {
            VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 220));
            return 1;
        }
        NativeExpressAdLoader.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            String diskKey = hashKey(key);
            snapshot = primaryCache.get(diskKey);

            if (null != snapshot) {
                inputStream = snapshot.getInputStream(0);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                // A zero bound yields scale 1, and because the smaller scale is taken the result
                // is then at most 1, so giving only one bound never subsamples.
                int widthScale = maxWidth == 0 ? 1 : (int) Math.floor(options.outWidth / maxWidth);
                int heightScale = maxHeight == 0 ? 1 : (int) Math.floor(options.outHeight / maxHeight);
                int calculatedScale = Math.min(widthScale, heightScale);
                if (calculatedScale > 1) {
                    return calculatedScale;
                }
            }
        } catch (Exception e) {
            VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 17) + e.getMessage());
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 61) + e.getMessage());
                }
            }
            if (null != snapshot) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 187) + e.getMessage());
                }
            }
        }
        return 1;
    }

    /**
     * Decodes the primary entry at full size. Gives null for an empty key, an uninitialized cache,
     * no entry, data BitmapFactory cannot decode, or any exception. The stream and snapshot are
     * closed in finally on every path.
     */
    public Bitmap getBitmap(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (null == primaryCache) {
            VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 71));
            return null;
        }
        NativeExpressAdLoader.Snapshot snapshot = null;
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            String diskKey = hashKey(key);
            snapshot = primaryCache.get(diskKey);
            if (null != snapshot) {
                inputStream = snapshot.getInputStream(0);
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 233) + e.getMessage());
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 194) + e.getMessage());
                }
            }
            if (null != snapshot) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 107) + e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * Like getBitmap, but for sampleSize above 1 it sets inSampleSize so the decoder skips pixels;
     * e.g. 4 on a 1000x600 image gives about 250x150. The factor is meant to come from
     * getSampleSize.
     */
    public Bitmap getBitmapSampled(String key, int sampleSize) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (null == primaryCache) {
            VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 208));
            return null;
        }
        NativeExpressAdLoader.Snapshot snapshot = null;
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            String diskKey = hashKey(key);
            snapshot = primaryCache.get(diskKey);
            if (null != snapshot) {
                // Values of 1 or less take the plain full-size decode below.
                if (sampleSize > 1) {
                    inputStream = snapshot.getInputStream(0);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sampleSize;
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                } else {
                    inputStream = snapshot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            }
        } catch (Exception e) {
            VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 214) + e.getMessage());
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 89) + e.getMessage());
                }
            }
            if (null != snapshot) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 59) + e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * Builds an on-disk path for the key's secondary entry, only when existsInSecondary is true.
     * The path is the app cache dir, two fixed segments, the hashed key and a fixed suffix.
     * Returns "" when the entry is absent or on error.
     */
    public String getCachePath(Context context, String key) {
        if (existsInSecondary(key)) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(context.getCacheDir().getAbsolutePath()).append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 252));
                sb.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 72));
                String diskKey = hashKey(key);
                sb.append(diskKey);
                sb.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 153));
                return sb.toString();
            } catch (Exception e) {
                VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 3) + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Returns the keys with no primary entry, in input order with duplicates kept. Null or empty
     * input gives null, not an empty list.
     */
    public ArrayList<String> filterUncached(ArrayList<String> keys) {
        if (keys == null || keys.isEmpty()) {
            return null;
        }

        ArrayList<String> uncached = new ArrayList<String>();
        for (String key : keys) {
            if (!existsInPrimary(key)) {
                uncached.add(key);
            }
        }
        return uncached;
    }

    /**
     * Opens primary with maxSize 1024*1024*20 and secondary and tertiary with 1024*1024*10 each,
     * then the 50-entry path store. Each cache gets app version 1 and one value per entry, which
     * is why every read uses value index 0. Calling it again assigns new instances to the fields.
     */
    public void initCaches(Context context) {
        initCache(1, context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 25), 1, 1, 1024 * 1024 * 20);
        initCache(2, context, StringDecoder.decode(new byte[]{}, 253), 1, 1, 1024 * 1024 * 10);
        initCache(3, context, StringDecoder.decode(new byte[]{}, 19), 1, 1, 1024 * 1024 * 10);
        initCache(4, context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 232), 1, 1, 50);
    }

    /**
     * Queues a LoadTask for url at the given level on AdTimerUtil. An empty url or an
     * uninitialized primary cache reports null to the listener at once instead. With a null
     * listener that guard does not apply and the task is queued anyway.
     */
    public void loadAsync(String url, int level, LoadListener listener) {
        if ((TextUtils.isEmpty(url) || primaryCache == null)
                && listener != null) {
            listener.onResult(url, null);
            return;
        }
        LoadTask loadTask = new LoadTask(url, level, listener);
        AdTimerUtil.execute(loadTask);
    }

    /**
     * True only when cache holds an entry for the hashed key; an empty key, a null cache or any
     * exception gives false. The snapshot opened to test presence is closed in finally.
     */
    public boolean existsIn(NativeExpressAdLoader cache, String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean result = false;

        if (null == cache) {
            VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 215));
            return result;
        }
        NativeExpressAdLoader.Snapshot snapshot = null;
        try {
            String diskKey = hashKey(key);
            if (TextUtils.isEmpty(diskKey)) {
                return result;
            }
            snapshot = cache.get(diskKey);
            if (null != snapshot) {
                result = true;
                return result;
            } else {
                result = false;
                return result;
            }
        } catch (IOException e) {
            VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 210) + e.getMessage());
        } catch (Exception e) {
            VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 87) + e.getMessage());
        } finally {
            if (null != snapshot) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 151) + e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Copies input into value 0 of the cache entry for the hashed key and commits it; returns true
     * only after the commit. If edit returns null, nothing is written and false is returned. An
     * IOException aborts the pending edit.
     */
    public boolean writeToCache(NativeExpressAdLoader cache, String key, InputStream input) {
        if (null == cache) {
            VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 101));
            return false;
        }
        OutputStream out = null;
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        NativeExpressAdLoader.Editor editor = null;
        boolean downloadSucceed = false;
        try {
            String diskKey = hashKey(key);
            editor = cache.edit(diskKey);
            if (editor != null) {
                out = editor.newOutputStream(0);
                outputStream = new BufferedOutputStream(out, 8 * 1024);
                inputStream = new BufferedInputStream(input, 8 * 1024);
                int nRead;
                // Reads one byte per call, but both sides are wrapped in 8 KB buffers, so the
                // underlying streams are read and written in blocks.
                while ((nRead = inputStream.read()) != -1) {
                    outputStream.write(nRead);
                }
                outputStream.flush();
                // The flush comes first so every buffered byte reaches the editor's stream before
                // the entry is committed.
                editor.commit();

                downloadSucceed = true;
            }
            // Called even when edit returned null.
            cache.flush();
        } catch (IOException e) {
            VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 126) + e.getMessage());
            if (null != editor) {
                try {
                    editor.abort();
                } catch (Exception e1) {
                    VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 125) + e.getMessage());
                }
            }
        } catch (Exception e) {
            VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 29) + e.getMessage());
        } finally {
            try {
                // Closing the buffered wrappers closes what they wrap: the editor's stream and the
                // caller's input, so callers should not reuse that stream.
                StreamUtils.closeQuietly(outputStream);
                StreamUtils.closeQuietly(inputStream);
            } catch (Exception e) {
                VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 144) + e.getMessage());
            }
        }
        return downloadSucceed;
    }

    /**
     * Returns false, with a log entry, while initCaches has not yet set the secondary cache.
     */
    public boolean writeToSecondary(String key, InputStream stream) {
        return writeToCache(secondaryCache, key, stream);
    }

    /**
     * Tertiary counterpart of getCachePath, with its own fixed segments and suffix; returns ""
     * when the entry is absent or on error.
     */
    public String getTempCachePath(Context context, String key) {
        if (existsInTertiary(key)) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(context.getCacheDir().getAbsolutePath()).append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 9));
                sb.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 38));
                String diskKey = hashKey(key);
                sb.append(diskKey);
                sb.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 75));
                return sb.toString();
            } catch (Exception e) {
                VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 233) + e.getMessage());
            }
        }
        return "";
    }

    public void loadAsyncChecked(String url, int level, LoadListener listener) {
        if (!TextUtils.isEmpty(url)
                && null != primaryCache) {
            LoadTask loadTask = new LoadTask(url, level, listener);
            AdTimerUtil.execute(loadTask);
            return;
        }

        if (null != listener) {
            listener.onResult(url, null);
        }
        LoadTask loadTask = new LoadTask(url, level, listener);
        AdTimerUtil.execute(loadTask);
    }

    /**
     * Entries written here are the ones getBitmap, getImageSize, getBytes and the other readers
     * see.
     */
    public boolean writeToPrimary(String key, InputStream stream) {
        return writeToCache(primaryCache, key, stream);
    }

    /**
     * Returns {width, height} from a bounds-only decode that allocates no pixels. Gives null for
     * an empty key, an uninitialized cache, a missing entry or an error. For data BitmapFactory
     * cannot parse, both values come back as -1.
     */
    public int[] getImageSize(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (null == primaryCache) {
            VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 60));
            return null;
        }
        NativeExpressAdLoader.Snapshot snapshot = null;
        InputStream inputStream = null;
        int[] size = null;
        try {
            String diskKey = hashKey(key);
            snapshot = primaryCache.get(diskKey);
            if (null != snapshot) {
                inputStream = snapshot.getInputStream(0);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                size = new int[]{options.outWidth, options.outHeight};
            }
        } catch (Exception e) {
            VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 52) + e.getMessage());
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 79) + e.getMessage());
                }
            }
            if (null != snapshot) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 165) + e.getMessage());
                }
            }
        }
        return size;
    }

    /**
     * Returns false while the tertiary cache is unset.
     */
    public boolean writeToTertiary(String key, InputStream stream) {
        return writeToCache(tertiaryCache, key, stream);
    }

    /**
     * Reads the whole primary entry into a byte array, using the entry's stored length as the
     * chunk size. Any exception, including one from a missing entry, gives null. The snapshot is
     * released through NativeExpressAdLoader.release before the streams are closed.
     */
    public byte[] getBytes(String url) {
        InputStream inputStream = null;
        ByteArrayOutputStream memoryOutput = null;
        NativeExpressAdLoader.Snapshot snapshot = null;
        try {
            String diskKey = hashKey(url);
            snapshot = primaryCache.get(diskKey);
            inputStream = snapshot.getInputStream(0);
            if (null != inputStream) {
                memoryOutput = new ByteArrayOutputStream();
                int bufferSize = (int) snapshot.getLength(0);
                byte[] data = new byte[bufferSize];

                inputStream.mark(bufferSize);
                int n;
                // Loops until read returns 0 or -1, so an entry delivered over several reads is
                // still copied in full.
                while ((n = inputStream.read(data, 0, bufferSize)) > 0) {
                    memoryOutput.write(data, 0, n);
                }
                memoryOutput.flush();
                return memoryOutput.toByteArray();
            }
            return null;
        } catch (Exception e) {
            VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 132) + e.getMessage());
            return null;
        } finally {
            NativeExpressAdLoader.release(snapshot);
            if (null != memoryOutput) {
                try {
                    memoryOutput.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 128) + e.getMessage());
                }
            }
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 75) + e.getMessage());
                }
            }
        }
    }

    /**
     * Reports inputStream.available() on the primary entry, the bytes readable without blocking,
     * as its size. Gives -1 for an empty key, an uninitialized cache, a missing entry, a null
     * stream or an error.
     */
    public int getCachedSize(String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        NativeExpressAdLoader.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            if (null == primaryCache) {
                return -1;
            }
            String diskKey = hashKey(key);
            snapshot = primaryCache.get(diskKey);
            if (null == snapshot) {
                return -1;
            }
            inputStream = snapshot.getInputStream(0);

            if (null == inputStream) {
                return -1;
            }
            return inputStream.available();
        } catch (Exception e) {
            VADLog.w(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 54) + e.getMessage());
        } finally {
            try {
                StreamUtils.closeQuietly(inputStream, snapshot);
            } catch (Exception e) {
                VADLog.w(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 61) + e.getMessage());
            }
        }
        return -1;
    }

    /**
     * Extracts streamData into cacheDir/hashedKey with FileUtils2.unzip and records the path. An
     * already mapped key returns true without reading the stream. Any exception, including one
     * from an uninitialized store, gives false.
     */
    public boolean saveToPathCache(String url, InputStream streamData) {
        try {
            String cacheKey = hashKey(url);
            String path = pathCache.get(cacheKey);
            if (!TextUtils.isEmpty(path)) {
                return true;
            }
            path = cacheDir.getAbsolutePath().concat(File.separator).concat(cacheKey);
            // The path is recorded only after unzip succeeds, so a failed extraction from here
            // never shows up in getFilePath.
            if (FileUtils2.unzip(path, streamData)) {
                pathCache.put(cacheKey, path);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the primary cache's file for value 0 of the hashed key, or null on error.
     */
    public File getCachedFile(String url) {
        try {
            String diskKey = hashKey(url);
            return primaryCache.getFile(diskKey, 0);
        } catch (Exception e) {
            VADLog.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 143) + e.getMessage());
            return null;
        } finally {
            NativeExpressAdLoader.release((NativeExpressAdLoader.Snapshot) null);
        }
    }

    /**
     * Finds the extracted path: the LRU map first, then the expected file on disk. A file found on
     * disk is re-registered and counts toward the 50-entry limit again; "" when neither exists.
     */
    public String getFilePath(String url) {
        String cacheKey = hashKey(url);
        String path = pathCache.get(cacheKey);
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        path = cacheDir.getAbsolutePath().concat(File.separator).concat(cacheKey);
        File file = new File(path);
        if (file.exists()) {
            path = file.getAbsolutePath();
            pathCache.put(cacheKey, path);
            return path;
        }
        return "";
    }

    /**
     * Hashes the key's bytes in the platform default charset with MessageDigest and hex-encodes
     * the result, so equal keys give equal names across runs. An empty key gives "". If the digest
     * is unavailable, it falls back to the decimal String.hashCode, e.g. "a" gives "97", a shorter
     * name that can collide.
     */
    public String hashKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String hashKey;
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder2.decodeAndDecrypt(new byte[]{}, 26));
            digest.update(key.getBytes());
            hashKey = bytesToHex(digest.digest());
        } catch (Exception e) {
            hashKey = String.valueOf(key.hashCode());
        }
        return hashKey;
    }

    public boolean existsInSecondary(String key) {
        return existsIn(secondaryCache, key);
    }


    /**
     * filterUncached uses this to decide which keys still need loading.
     */
    public boolean existsInPrimary(String key) {
        return existsIn(primaryCache, key);
    }

    public boolean existsInTertiary(String key) {
        return existsIn(tertiaryCache, key);
    }

}
