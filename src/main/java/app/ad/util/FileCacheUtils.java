/*
 * Static helpers that write, read, copy and move files, and that find and create the app's cache
 * directories. Some writers throw on I/O failure (writeStringSafely, writeFileSafely,
 * writeBytesBuffered), while writeString, writeBytes, copyStreamToFile and moveFile return false
 * instead. The directory getters build on one another: getCacheDirectory and getCacheFileDir sit
 * under getBaseCacheDir, which sits under the external cache dir when there is one and the
 * internal cache dir otherwise. Most getters create their directory if it is missing. Cache
 * lookups hash keys with Md5Util and count an entry as present only while a marker file beside it
 * exists.
 */
package app.ad.util;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import app.ad.charset.CharsetConstants;
import app.ad.context.AppContext;
import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

public class FileCacheUtils {
    /**
     * Log tag that touchCacheFile and getCachedFile pass to LogUtils.
     */
    public static final String TAG = XorDecoder.decode(new byte[]{}, 59);

    /**
     * Swallows any exception from close, so it can be called on cleanup paths without hiding the
     * original error.
     */
    public static void closeInputQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

    public static void closeOutputQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null file or empty text is a silent no-op; otherwise the text is encoded with
     * CharsetConstants.CHARSET, and write errors reach the caller through writeFileSafely.
     */
    public static void writeStringSafely(File file, String text) throws Exception {
        if (file == null || TextUtils.isEmpty(text)) {
            return;
        }
        writeFileSafely(file, text.getBytes(CharsetConstants.CHARSET));
    }

    /**
     * Non-throwing counterpart that returns false for a null file or empty text, and otherwise
     * returns the result of writeBytes.
     */
    public static boolean writeString(File file, String text) {
        if (file == null || TextUtils.isEmpty(text)) {
            return false;
        }
        return writeBytes(file, text.getBytes(CharsetConstants.CHARSET));
    }

    public static void writeFileSafely(File file, byte[] data) throws Exception {
        if (file == null || data == null || data.length == 0) {
            return;
        }
        // Parent directories are created first; if that fails, opening the stream throws
        // FileNotFoundException.
        File folder = file.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        if (file.exists()) {
            // Write to a unique temporary file first, then replace the existing one by renaming
            File temp = new File(folder, file.getName() + XorDecoder.decode(new byte[]{}, 203) + Thread.currentThread().getName() + StringDecryptor.decryptString(new byte[]{}, 216) + System.nanoTime());
            writeBytesBuffered(temp, data);
            temp.renameTo(file);
            return;
        }
        // A file that does not exist yet is written in place, with no temp step.
        writeBytesBuffered(file, data);
    }

    /**
     * An empty or null array writes nothing and leaves any existing file alone; the finally block
     * closes the stream even when write or flush throws, and the exception still propagates.
     */
    public static void writeBytesBuffered(File file, byte[] data) throws Exception {
        if (file == null || data == null || data.length == 0) {
            return;
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(data);
            bos.flush();
        } finally {
            if (bos != null) {
                bos.close();
            }
        }
    }

    /**
     * Unlike writeBytesBuffered, an empty array still creates or truncates the file to zero bytes;
     * any IOException becomes false.
     */
    public static boolean writeBytes(File file, byte[] data) {
        if (file == null || data == null) {
            return false;
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
            fos.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns null for a null or missing file or on an IOException.
     */
    public static byte[] readBytes(File file) {
        FileInputStream fis = null;
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            fis = new FileInputStream(file);
            // The buffer is sized by available() and filled by a single read call.
            byte[] data = new byte[fis.available()];
            fis.read(data);
            try {
                fis.close();
            } catch (IOException e) {
            }
            return data;
        } catch (IOException e) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        } catch (Throwable throwable) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
            throw throwable;
        }
    }

    /**
     * Decodes with the same charset the string writers use, so text written by writeString reads
     * back unchanged.
     */
    public static String readFileToString(File file) {
        byte[] data = readBytes(file);
        if (data != null) {
            return new String(data, CharsetConstants.CHARSET);
        }
        return null;
    }

    /**
     * Once past the null check, the input stream is closed on every path, success or failure, so
     * the caller must not reuse it.
     */
    public static boolean copyStreamToFile(InputStream is, File target) {
        if (is == null || target == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            File folder = target.getParentFile();
            // If the missing parent directories cannot be created, the copy is abandoned with
            // false.
            if (folder != null && !folder.exists()) {
                if (!folder.mkdirs()) {
                    closeInputQuietly(is);
                    closeOutputQuietly(null);
                    return false;
                }
            }
            fos = new FileOutputStream(target);
            byte[] buffer = new byte[16384];
            int len = is.read(buffer);
            // read returns -1 at end of stream, which ends the loop; each pass writes up to 16384
            // bytes.
            while (len > 0) {
                fos.write(buffer, 0, len);
                len = is.read(buffer);
            }
            closeInputQuietly(is);
            closeOutputQuietly(fos);
            return true;
        } catch (Throwable throwable) {
            try {
                GDTLogger.d(String.format(StringDecryptor.decryptString(new byte[]{}, 155), target.getAbsolutePath()));
            } finally {
                closeInputQuietly(is);
                closeOutputQuietly(fos);
            }
            return false;
        }
    }

    /**
     * Tries a rename first; if it fails, for example across file systems, it copies instead, and
     * the source is then left in place.
     */
    public static boolean moveFile(File source, File target) {
        if (source == null || target == null || !source.exists()) {
            return false;
        }
        if (source.renameTo(target)) {
            return true;
        }
        try {
            return copyStreamToFile(new FileInputStream(source), target);
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    /**
     * Creates the directory if missing without checking the result, so the returned directory may
     * not exist.
     */
    public static File getAppCacheDir(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), StringDecryptor.decryptString(new byte[]{}, 148));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Holds the hash-named entries and markers that getCachedFile looks up.
     */
    public static File getCacheDirectory() {
        File dir = new File(getBaseCacheDir(), XorDecoder.decode(new byte[]{}, 118));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Holds the files that touchCacheFile resolves.
     */
    public static File getCacheFileDir() {
        File baseDir = getBaseCacheDir();
        if (baseDir == null) {
            return null;
        }
        File dir = new File(baseDir, XorDecoder.decode(new byte[]{}, 54));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getBaseCacheDir() {
        File base = new File(getExternalOrInternalCacheDir(), XorDecoder.decode(new byte[]{}, 242));
        if (!base.exists()) {
            base.mkdirs();
        }
        return base;
    }

    /**
     * Unlike the other cache getters, it does not create the directory.
     */
    public static File getInternalCacheDir() {
        return new File(AppContext.getInstance().getContext().getCacheDir(), XorDecoder.decode(new byte[]{}, 24));
    }

    public static File getInternalCacheSubDir() {
        File dir = new File(AppContext.getInstance().getContext().getCacheDir(), StringDecryptor.decryptString(new byte[]{}, 103));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; getDir creates the directory if needed.
     */
    public static File getPrivateDir() {
        return AppContext.getInstance().getContext().getDir(StringDecryptor.decryptString(new byte[]{}, 224), 0);
    }

    public static File getPrivateSubDir() {
        File dir = new File(getPrivateDir(), XorDecoder.decode(new byte[]{}, 175));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A file counts as valid when ZipFile can open it; any exception, including one from a null or
     * missing file, gives false.
     */
    public static boolean isValidZip(File file) {
        try {
            new ZipFile(file).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static File getContextCacheDir(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), StringDecryptor.decryptString(new byte[]{}, 27));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * getCachedFile names both an entry and its marker from this hash.
     */
    public static String toHashKey(String key) {
        return Md5Util.md5(key);
    }

    /**
     * Gives the same result as toHashKey for the same key.
     */
    public static String toHashFileName(String key) {
        return Md5Util.md5(key);
    }

    /**
     * getExternalCacheDir returns null when external storage is unavailable, and the internal
     * cache dir is used then.
     */
    public static File getExternalOrInternalCacheDir() {
        File extCache = AppContext.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File intCache = AppContext.getInstance().getContext().getApplicationContext().getCacheDir();
        return extCache != null ? extCache : intCache;
    }

    /**
     * Returns the File even if it does not exist, refreshing its modification time only when it
     * does; an empty name, a missing directory or any exception gives null.
     */
    public static File touchCacheFile(String name) {
        try {
            File dir = getCacheFileDir();
            if (TextUtils.isEmpty(name) || dir == null || !dir.exists()) {
                return null;
            }
            File file = new File(dir, name);
            if (file.exists()) {
                file.setLastModified(System.currentTimeMillis());
            }
            return file;
        } catch (Exception e) {
            LogUtils.logErrorWithTag(TAG, StringDecryptor.decryptString(new byte[]{}, 249), e);
            return null;
        }
    }

    /**
     * A hit refreshes the modification times of both the entry and its marker.
     */
    public static File getCachedFile(String key) {
        try {
            File dir = getCacheDirectory();
            String hashKey = toHashKey(key);
            if (TextUtils.isEmpty(hashKey)) {
                return null;
            }
            // A cached file is only valid while its companion marker file exists
            File metaFile = new File(dir, hashKey + XorDecoder.decode(new byte[]{}, 191));
            File file = new File(dir, hashKey);
            if (metaFile.exists()) {
                if (file.exists()) {
                    file.setLastModified(System.currentTimeMillis());
                    metaFile.setLastModified(System.currentTimeMillis());
                    LogUtils.logFormat(TAG, XorDecoder.decode(new byte[]{}, 159), file.getName());
                    return file;
                }
                // A marker without its entry is stale, so it is removed and the lookup misses.
                metaFile.delete();
                return null;
            }
            // An entry without its marker counts as a miss and stays on disk.
            return null;
        } catch (Exception e) {
            LogUtils.logErrorWithTag(TAG, XorDecoder.decode(new byte[]{}, 122), e);
            return null;
        }
    }
}
