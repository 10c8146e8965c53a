/*
 * Unpacks a zip stream into a directory and deletes file trees, either directly or on a background
 * thread. extractZip builds each entry's destination by appending the entry name to the directory
 * path. It rejects entries that fail a name check or resolve outside that directory, then creates
 * the directory or writes the file's contents through one shared buffer. The private helpers
 * create missing directory chains and empty files, and close streams while discarding errors.
 * deleteAsync runs deleteRecursively in a background task under the class lock, so those deletions
 * run one at a time.
 */
package com.vivo.mobilead.cache;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils2 {


    /**
     * 解压 zip 到指定的路径
     */
    public static boolean extractZip(String zipSrcDir, InputStream zipFileInputStream) {
        ZipInputStream inputStream = null;
        OutputStream os = null;
        try {
            File file = new File(zipSrcDir);
            if (!file.exists()) {
                createDirectories(file);
            }

            String strPath;
            // Entry names are appended directly to this string, so the decoded suffix acts as the
            // separator between the directory and each entry path.
            strPath = file.getAbsolutePath() + XorDecoder.decode(new byte[]{}, 137);

            // From API 24 the Charset-taking constructor decodes entry names with the given
            // charset; before that the one-argument constructor's default charset applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Charset charset = Charset.forName(XorDecoder.decode(new byte[]{}, 69));
                inputStream = new ZipInputStream(zipFileInputStream, charset);
            } else {
                inputStream = new ZipInputStream(zipFileInputStream);
            }
            ZipEntry entry;
            byte[] buffer = new byte[1024 * 20];

            while ((entry = inputStream.getNextEntry()) != null) {
                File desFile = new File(strPath + entry.getName());
                // Any entry whose name contains the decoded marker ends extraction with false;
                // files already written stay on disk, and the finally block still closes the
                // streams.
                if (entry.getName().contains(StringDecryptor.decryptString(new byte[]{}, 60)))
                    return false;
                if (!isInsideDirectory(file, desFile))
                    return false;
                if (entry.isDirectory()) {
                    createDirectories(desFile);
                } else {
                    try {
                        if (desFile.exists()) {
                            desFile.delete();
                        }
                    } catch (Exception e) {
                    }
                    createFile(desFile);
                    os = new FileOutputStream(desFile);
                    int count;
                    int offset = 0;
                    while (true) {
                        // Only the first 4096 bytes of the buffer are used, and each chunk is
                        // written before the next read overwrites it.
                        count = inputStream.read(buffer, offset, 4096);
                        // A zero-byte read is retried once; a second zero counts as a stalled
                        // stream and raises an IOException, which makes the method return false.
                        if (count == 0) {
                            count = inputStream.read(buffer, offset, 4096);
                        }
                        if (count < 0) {
                            break;
                        }
                        if (count == 0) {
                            closeQuietly(os);
                            throw new IOException(StringDecryptor.decryptString(new byte[]{}, 216));
                        }
                        os.write(buffer, offset, count);
                    }
                    closeQuietly(os);
                }
            }
            return true;
        } catch (Exception ex) {
            VADLog.e(XorDecoder.decode(new byte[]{}, 33), ex.getMessage());
            return false;
        } finally {
            if (os != null) {
                try {
                    os.flush();
                } catch (Exception e) {
                }
                closeQuietly(os);
            }
            if (inputStream != null) {
                closeQuietly(inputStream);
            }
        }
    }


    /**
     * 递归删除指定目录或文件
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // 是目录，先删除下层文件
            File[] children = file.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }


    /**
     * Collects the missing directories from the deepest one upward, then pops them so each parent
     * is created before its child. For example, if /a exists and /a/b/c does not, c and then b are
     * pushed, and b is created first. After one mkdir fails, the short-circuit in the condition
     * skips every later mkdir. Callers here ignore the result, so a failure shows up later when a
     * file is created.
     */
    private static boolean createDirectories(File dir) {
        boolean result = true;
        try {
            Stack<File> stack = new Stack<>();
            while (dir != null && !dir.exists()) {
                stack.push(dir);
                dir = dir.getParentFile();
            }
            while (stack.size() > 0) {
                File d = stack.pop();
                if (!result || !d.mkdir())
                    result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }


    private static boolean isInsideDirectory(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        // The separator is appended so that a sibling with a shared prefix does not count: with
        // base /d/x, the path /d/xy/f fails because the prefix is /d/x/.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }


    /**
     * Swallows every Throwable, including Errors, so cleanup never replaces the method's own
     * result or exception.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignore) {
        }
    }

    public static void deleteAsync(final String path) {
        ThreadUtils.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (!TextUtils.isEmpty(path)) {
                        // Locking on the class object makes concurrent deleteAsync calls delete
                        // one tree at a time.
                        synchronized (FileUtils2.class) {
                            FileUtils2.deleteRecursively(new File(path));
                        }
                    }
                } catch (Throwable e) {
                    VADLog.e(XorDecoder.decode(new byte[]{}, 236), e.getMessage());
                }
            }
        });
    }


    /**
     * Creates any missing parent chain first; createNewFile then returns false if the file already
     * exists.
     */
    private static boolean createFile(File file) throws IOException {
        File antecedentFile = file.getParentFile();

        if (antecedentFile != null && !antecedentFile.exists()) {
            createDirectories(antecedentFile);
        }

        try {
            return file.createNewFile();
        } catch (IOException e) {
            throw e;
        }
    }

}
