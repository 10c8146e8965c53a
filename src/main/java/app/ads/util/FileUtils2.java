/*
 * Static helpers for files under the app's cache and private storage. Most directory getters build
 * a subdirectory from a name produced by StringDecoder or StringDecoder2 and create it when
 * absent. Readers return null when a file is absent or cannot be read, and writers either throw or
 * return a boolean. getCachedFile and getChildFile sit on a directory chain:
 * getExternalOrInternalCacheDir, then getRootCacheDir, then getWorkDir or getChildCacheDir. The
 * no-argument getters read the context from AppContextHolder, while the others use the application
 * context of the Context passed in.
 */
package app.ads.util;

import android.content.Context;
import android.text.TextUtils;

import app.ads.sdk.core.base.context.AppContextHolder;
import app.ads.sdk.core.base.text.CharsetConstants;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

public class FileUtils2 {
    /**
     * Tag passed to Logger by the cache lookups below.
     */
    public static final String LOG_TAG = StringDecoder2.decodeAndDecrypt(new byte[]{}, 143);

    public static File getGlobalCacheDir() {
        // Created on demand, and the same path is returned on every call.
        File cacheDir = new File(AppContextHolder.getInstance().getContext().getCacheDir(), StringDecoder.decode(new byte[]{}, 146));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static byte[] readBytes(File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        FileInputStream fis = null;
        byte[] bytes = null;
        try {
            fis = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read. An IOException turns
            // the result into null, so callers get null both for a missing file and for a failed
            // read.
            bytes = new byte[fis.available()];
            fis.read(bytes);
        } catch (IOException e) {
            bytes = null;
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return bytes;
    }

    public static String readText(File file) {
        byte[] bytes = readBytes(file);
        // A null from readBytes passes through as null; otherwise the bytes are decoded with
        // CharsetConstants.CHARSET.
        return null == bytes ? null : new String(bytes, CharsetConstants.CHARSET);
    }

    public static String encodeName(String input) {
        // encodeName and hashName both delegate to HashUtil.hashString; getCachedFile uses this
        // one to turn a URL into a file name.
        return HashUtil.hashString(input);
    }

    public static File getNamedCacheDir(Context ctx) {
        File dir = new File(ctx.getApplicationContext().getCacheDir(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 87));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean moveFile(File source, File target) {
        if (source == null || target == null) {
            return false;
        }
        if (!source.exists()) {
            return false;
        }
        // A rename is tried first. If it fails, the content is copied through copyToFile, which
        // closes the input stream, and the source is left where it was. The method returns false
        // for a null or missing source and for a failed copy.
        if (source.renameTo(target)) {
            return true;
        } else {
            try {
                return copyToFile(new FileInputStream(source), target);
            } catch (FileNotFoundException e) {
            }
        }
        return false;
    }

    public static void closeQuietly(OutputStream closeable) {
        // Any exception from close is swallowed, so these can run in finally blocks without
        // replacing the caller's result.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
        }
    }

    public static void closeQuietly(InputStream closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
        }
    }

    public static File getCacheSubDir(Context ctx) {
        File dir = new File(ctx.getApplicationContext().getCacheDir(), StringDecoder.decode(new byte[]{}, 139));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void writeString(File file, String string) throws Exception {
        // A null or empty string does nothing rather than writing an empty file. Otherwise the
        // bytes go through writeBytesAtomically and any failure is thrown.
        if (null == file || TextUtils.isEmpty(string)) {
            return;
        }
        writeBytesAtomically(file, string.getBytes(CharsetConstants.CHARSET));
    }

    public static boolean tryWriteString(File file, String text) {
        // Unlike writeString, this reports failure as false and writes straight to the file, with
        // no temporary sibling.
        if (null == file || TextUtils.isEmpty(text)) {
            return false;
        }
        return tryWriteBytes(file, text.getBytes(CharsetConstants.CHARSET));
    }

    public static boolean copyToFile(InputStream is, File target) {
        if (is == null || target == null) {
            return false;
        }

        FileOutputStream fos = null;
        try {
            // Missing parent directories are created first, and a failed mkdirs aborts with false.
            File parentDir = target.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                if (!parentDir.mkdirs()) {
                    return false;
                }
            }
            fos = new FileOutputStream(target);
            byte[] buf = new byte[16384];
            int len = 0;
            // The copy moves up to 16384 bytes per pass. A read returning 0 ends the loop just as
            // end of stream (-1) does.
            while ((len = is.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            return true;
        } catch (Throwable ex) {
            // Any Throwable, not only IOException, is logged with the target path and makes the
            // method return false.
            GDTLogger.d(String.format(StringDecoder2.decodeAndDecrypt(new byte[]{}, 240), target.getAbsolutePath()));
        } finally {
            // Once past the null checks, the caller's stream is closed here in every case, success
            // or failure.
            closeQuietly(is);
            closeQuietly(fos);
        }
        return false;
    }

    public static void writeBytes(File file, byte[] bytes) throws Exception {
        // Empty arrays are skipped, so this never truncates a file to zero length. Exceptions from
        // opening, writing or closing propagate to the caller.
        if (file == null || bytes == null || bytes.length == 0) {
            return;
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(bytes);
            bos.flush();
        } finally {
            if (null != bos) {
                bos.close();
            }
        }
    }

    public static String hashName(String originName) {
        return HashUtil.hashString(originName);
    }

    public static File getExternalOrInternalCacheDir() {
        File external = AppContextHolder.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File internal = AppContextHolder.getInstance().getContext().getApplicationContext().getCacheDir();
        // getExternalCacheDir can return null when external storage is unavailable; in that case
        // the internal cache directory is used.
        return external == null ? internal : external;
    }

    public static File getWorkDir() {
        File workDir = new File(getRootCacheDir(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 147));
        if (!workDir.exists()) {
            workDir.mkdirs();
        }
        return workDir;
    }

    /**
     * A file counts as a valid zip if ZipFile can open it, and any exception gives false. The
     * ZipFile is closed at once because only whether it opens matters.
     */
    public static boolean isValidZip(File plugin) {
        try {
            ZipFile zipFile = new ZipFile(plugin);
            zipFile.close();
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * A cached entry is a data file named by the URL hash plus a marker file with the same name
     * and a suffix. It counts as a hit only when both exist. On a hit both timestamps are
     * refreshed. A marker without data is deleted. The method returns null on a miss, an empty
     * hash or any exception.
     */
    public static File getCachedFile(String url) {
        try {
            File rootDir = getWorkDir();
            String fileName = encodeName(url);
            // With an empty name, new File(rootDir, fileName) would resolve to rootDir itself, so
            // it is rejected here.
            if (TextUtils.isEmpty(fileName)) {
                return null;
            }
            File token = new File(rootDir, fileName + StringDecoder.decode(new byte[]{}, 215));
            File data = new File(rootDir, fileName);
            if (token.exists()) {
                if (data.exists()) {
                    data.setLastModified(System.currentTimeMillis());
                    token.setLastModified(System.currentTimeMillis());
                    Logger.logWithTag(LOG_TAG, StringDecoder.decode(new byte[]{}, 117), data.getName());
                    return data;
                } else {
                    token.delete();
                }
            }
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, 154), ex);
        }
        return null;
    }

    /**
     * The File is returned even when it does not exist yet, so callers can use it as a write
     * target. If it already exists, its modification time is bumped.
     */
    public static File getChildFile(String name) {
        try {
            File dir = getChildCacheDir();
            if (TextUtils.isEmpty(name) || dir == null || !dir.exists()) {
                return null;
            }
            File file = new File(dir, name);
            if (file.exists()) {
                file.setLastModified(System.currentTimeMillis());
            }
            return file;
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, 36), ex);
            return null;
        }
    }

    public static File getRootCacheDir() {
        // Sits under the external cache directory when available, otherwise under the internal
        // one, so its location can differ between runs.
        File rootCacheDir = new File(getExternalOrInternalCacheDir(), StringDecoder.decode(new byte[]{}, 25));
        if (!rootCacheDir.exists()) {
            rootCacheDir.mkdirs();
        }
        return rootCacheDir;
    }

    public static boolean tryWriteBytes(File file, byte[] bytes) {
        if (file == null || bytes == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            // Zero-length arrays are allowed here and leave an empty file. Only IOException maps
            // to false.
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            fos.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static File getChildCacheDir() {
        File rootCacheDir = getRootCacheDir();
        if (rootCacheDir == null) {
            return null;
        }
        // Nested under getRootCacheDir and created on demand; getChildFile resolves names inside
        // it.
        File cacheDir = new File(rootCacheDir, StringDecoder2.decodeAndDecrypt(new byte[]{}, 67));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static File getAppDir() {
        // Context.getDir with MODE_PRIVATE returns an app-private directory and creates it if
        // needed; getPluginDir nests under it.
        return AppContextHolder.getInstance().getContext().getDir(StringDecoder2.decodeAndDecrypt(new byte[]{}, 236), Context.MODE_PRIVATE);
    }

    public static File getAppCacheRoot() {
        // Unlike the other getters, this one does not create the directory.
        return new File(AppContextHolder.getInstance().getContext().getCacheDir(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 239));
    }

    public static File getPluginDir() {
        File pluginDir = new File(getAppDir(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 199));
        if (!pluginDir.exists()) {
            pluginDir.mkdirs();
        }
        return pluginDir;
    }

    // Writes to a temporary sibling first and renames it over an existing file
    public static void writeBytesAtomically(File file, byte[] bytes) throws Exception {
        // Null or empty data leaves any existing file untouched.
        if (file == null || bytes == null || bytes.length == 0) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        if (file.exists()) {
            // Adding the thread name and System.nanoTime() to the temp name makes clashes between
            // concurrent writers unlikely. A file that does not exist yet is written directly.
            File temp = new File(dir, file.getName() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 214) + Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, 186) + System.nanoTime());
            writeBytes(temp, bytes);
            temp.renameTo(file);
        } else {
            writeBytes(file, bytes);
        }
    }
}
