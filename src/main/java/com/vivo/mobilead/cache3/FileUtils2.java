/*
 * Extracts a zip stream into a directory, creates files along with any missing parent directories,
 * and deletes file trees either directly or on a background thread. unzip makes the target
 * directory with createDirectories. For each entry it then either makes a directory or recreates
 * the file through createFile, and copies that entry's bytes in chunks of up to 4 KB. deleteAsync
 * runs deleteRecursively in a submitted task while holding the class lock, so async deletions run
 * one at a time; direct calls to deleteRecursively take no lock. Failures are logged or turned
 * into a false or empty result, except in createFile, which rethrows its IOException.
 */
package com.vivo.mobilead.cache3;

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
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class FileUtils2 {

    /**
     * Ignores null and swallows every Throwable from close, runtime errors included.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Returns at once without reporting the outcome. A null or empty path is ignored inside the
     * task, and any failure during deletion is only logged with its message.
     */
    public static void deleteAsync(final String path) {
        ThreadUtils.submit(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (!TextUtils.isEmpty(path)) {
                        synchronized (FileUtils2.class) {
                            deleteRecursively(new File(path));
                        }
                    }
                } catch (Throwable t) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 85), t.getMessage());
                }
            }
        });

    }

    /**
     * Parents are created first so createNewFile does not fail on a missing directory. It returns
     * false when the file already exists, and an IOException reaches the caller, where unzip's
     * outer catch handles it.
     */
    private static boolean createFile(File file) throws IOException {
        // Check whether the parent directory exists
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            createDirectories(parent);
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            throw e;
        }
    }



    /**
     * Returns true only if no entry name was rejected and no exception occurred. Files written
     * before a failure or rejection stay on disk.
     */
    public static boolean unzip(String unzipPath, InputStream in) {
        File zipDir = new File(unzipPath);
        boolean result = true;
        FileOutputStream fileOutputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            if (!zipDir.exists()) {
                createDirectories(zipDir);
            }
            // Each entry name is concatenated onto this string to build its output path, rather
            // than being resolved as a child of zipDir.
            String zipRoot = zipDir.getAbsolutePath() + StringDecoder2.decode(new byte[]{}, 121);
            // The ZipInputStream constructor that takes a Charset is used only on API level 24 and
            // above; older levels use the default constructor for entry names.
            if (Build.VERSION.SDK_INT >= 24) {
                Charset gbk = Charset.forName(StringDecoder.decode(new byte[]{}, 96));
                zipInputStream = new ZipInputStream(in, gbk);
            } else {
                zipInputStream = new ZipInputStream(in);
            }
            ZipEntry zipEntry;
            // getNextEntry positions the stream at that entry's data, so the reads below see only
            // its bytes and return -1 at its end.
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                File file = new File(zipRoot + zipEntry.getName());
                final String name = zipEntry.getName();
                // Entries whose names could leave the target directory are rejected
                if (name.contains(StringDecoder2.decode(new byte[]{}, 29))) {
                    // Stops at the first rejected name, so later entries are not extracted.
                    result = false;
                    break;
                }
                if (zipEntry.isDirectory()) {
                    createDirectories(file);
                } else {
                    try {
                        // delete the file, if it exists
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                    }

                    createFile(file);

                    fileOutputStream = new FileOutputStream(file);

                    int num;

                    final byte[] buff = new byte[20 * 1024];

                    // A read that returns 0 is retried once. If the retry also returns 0, the
                    // entry is abandoned with an IOException that the outer catch turns into
                    // false. Each read uses only the first 4 KB of the 20 KB buffer.
                    while ((num = zipInputStream.read(buff, 0, 4 * 1024)) >= 0) {
                        if (num == 0) {
                            num = zipInputStream.read(buff, 0, 4 * 1024);
                        }
                        if (num < 0) {
                            break;
                        }
                        if (num == 0) {
                            closeQuietly(fileOutputStream);
                            throw new IOException(StringDecoder2.decode(new byte[]{}, 35));
                        }
                        fileOutputStream.write(buff, 0, num);
                    }
                    // The variable still refers to this stream afterwards, so the finally block
                    // flushes and closes it again; closeQuietly and the ignored flush exception
                    // absorb that.
                    closeQuietly(fileOutputStream);
                }
            }
        } catch (Exception e) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 116), e.getMessage());
            result = false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                } catch (Exception ignored) {
                }
                closeQuietly(fileOutputStream);
            }
            if (zipInputStream != null) {
                closeQuietly(zipInputStream);
            }
        }
        return result;
    }

    /**
     * Children are deleted before their directory, because File.delete fails on a non-empty
     * directory. Delete failures are ignored, so part of the tree can remain, and null or missing
     * input does nothing.
     */
    public static void deleteRecursively(File startDirectory) {
        if (startDirectory != null && startDirectory.exists()) {
            if (startDirectory.isDirectory()) {
                final File[] fileOrDirs = startDirectory.listFiles();
                if (fileOrDirs != null && fileOrDirs.length > 0) {
                    for (File fileOrDir : fileOrDirs) {
                        deleteRecursively(fileOrDir);
                    }
                }
            }
            startDirectory.delete();
        }
    }

    /**
     * Pushes every missing ancestor while walking up, then pops them so that the outermost one is
     * made first, and stops at the first mkdir that fails. For example, if only /a exists, /a/b/c
     * pushes c then b, and b is made before c. Returns true when nothing was missing.
     */
    private static boolean createDirectories(File ensureDir) {
        boolean success = false;
        try {
            Stack<File> needCreatePaths = new Stack<>();
            while (ensureDir != null && !ensureDir.exists()) {
                needCreatePaths.push(ensureDir);
                ensureDir = ensureDir.getParentFile();
            }

            success = true;

            while (needCreatePaths.size() > 0 && success) {
                File temp = needCreatePaths.pop();
                success = temp.mkdir();
            }
        } catch (Exception e) {
        }

        return success;
    }
}
