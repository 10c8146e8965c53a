/*
 * Keeps a size- and age-limited cache of downloaded files. Entries are indexed in memory by a hash
 * of each URL and mirrored to an append-only log file, which is replayed on load. init must run
 * first: it replays the log, creates the storage folder and trims the cache. reserveCache then
 * moves a finished temp download to its final path and records it, trimming first. trimCache
 * deletes expired files, then the earliest-inserted ones until the total fits the limit. Map
 * changes in init and reserveCache, and the lookup in isCached, are guarded by the shared static
 * lock.
 */
package com.vivo.mobilead.cache2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.ic.dm.GlobalConfigManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.net.UrlUtils;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.HashUtil;
import com.vivo.mobilead.util.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 缓存管理类
 */
public class FileCacheManager {

    /**
     * Eagerly created singleton, so every caller shares one entry map, one size limit and one age
     * limit.
     */
    private static FileCacheManager instance = new FileCacheManager();
    /**
     * 缓存空间最大存储
     */
    private long maxSize = 3000 * 1024;
    /**
     * Three days in milliseconds (259,200,000), compared in trimCache against the time since an
     * entry's recorded time.
     */
    private long maxAge = 3 * 24 * 60 * 60 * 1000;

    /**
     * Insertion-ordered, so size eviction removes the earliest-inserted keys first; putting an
     * existing key again keeps its original position.
     */
    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>();
    /**
     * Recomputed on every trim as the sum of sizes of unexpired entries; it is not kept as a
     * running total between calls.
     */
    private long totalSize;
    /**
     * Static monitor shared by init, reserveCache and isCached for access to entries.
     */
    private final static byte[] lock = new byte[0];

    public static FileCacheManager getInstance() {
        return instance;
    }

    private FileCacheManager() {
        Collections.synchronizedMap(entries);
    }


    /**
     * Later setMaxSize or setMaxAge calls only affect later trims. Calling init after
     * setMaxConcurrentDownloads resets the limit to 10.
     */
    public void init(Context context) {
        //默认并发下载数
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(10);
        // Loading must come before trimming, since trimCache returns at once on an empty map.
        synchronized (lock) {
            //读取配置文件
            loadEntries(context, entries);
            //创建本地文件缓存文件夹
            createDir(context);
            //清理无用数据
            trimCache(context);
        }
    }

    /**
     * @param context            context
     * @param url                下载路径
     * @param expectedTotalBytes 文件大小
     * @return 文件缓存结果
     */
    public boolean reserveCache(Context context, String url, long expectedTotalBytes) {
        // Stays true only when no rename is needed or the rename succeeds.
        boolean result = true;
        //context必须有、url可用、有效范围
        if (context == null || TextUtils.isEmpty(url) || expectedTotalBytes <= 0) {
            return false;
        }
        //文件key
        String fileName = DownloadUtils.encodeName(url);
        // Both the name and the key come from the URL, so the same URL always maps to the same
        // entry and file.
        String fileKey = HashUtil.hash(url);
        //创建缓存文件日志对象
        CacheEntry entry = createEntry(fileName, fileKey, expectedTotalBytes);

        synchronized (lock) {
            //清理过期的缓存文件，如果Cache已满，删除符合条件的文件到符合条件
            trimCache(context);
            //获取缓存文件日志对象
            CacheEntry cachedEntry = entries.get(fileKey);
            // 如果之前文件缓存过,并且文件下载完整
            if (cachedEntry != null) {
                // For a near size, the temp file is not moved; only the entry is refreshed.
                if (isNear(cachedEntry.size, expectedTotalBytes)) {
                    // The old entry is replaced by the fresh one, resetting its age, and the
                    // change is appended to the log.
                    putEntry(entry, StringDecoder.decodeAndDecrypt(new byte[]{}, 153), fileKey, context);
                } else {
                    // 同名文件,文件大小不同
                    cachedEntry.status = StringDecoder.decodeAndDecrypt(new byte[]{}, 203); //记录不同的同名文件
                    cachedEntry.time = System.currentTimeMillis();
                    // 删除这个同名文件
                    deleteFile(context, fileName);
                    writeEntry(context, cachedEntry);
                    //将文件的状态变为正式缓存
                    result = renameToFinal(context, url);
                    if (result) {
                        putEntry(entry, StringDecoder.decodeAndDecrypt(new byte[]{}, 197), fileKey, context);
                    }
                }
            } else {
                //新文件
                //将文件的状态变为正式缓存，并添加至日志列表
                result = renameToFinal(context, url);
                if (result) {
                    putEntry(entry, StringDecoder.decodeAndDecrypt(new byte[]{}, 197), fileKey, context);
                }
            }
        }
        // True means the file is now recorded in entries and the log.
        return result;
    }

    /**
     * 文件下载正式缓存
     */
    private boolean renameToFinal(Context context, String url) {
        // Any exception, including one while copying, leaves the result false.
        boolean result = false;
        try {
            File tempFile = new File(getTempPath(context, url));
            File finalFile = new File(getFilePath(context, url));
            // A missing temp file short-circuits to false without trying a copy.
            result = tempFile.exists() && tempFile.renameTo(finalFile);
            if (!result && tempFile.exists()) {
                // below Android N the final file lies on external storage, where a rename from the cache folder fails
                FileInputStream in = new FileInputStream(tempFile);
                try {
                    UrlUtils.copyStream(in, new FileOutputStream(finalFile));
                } finally {
                    IoUtils.closeQuietly(in);
                }
                // Set only after copyStream returns without throwing.
                result = true;
                // The temp file is removed only after a successful copy; a failed delete is
                // ignored.
                tempFile.delete();
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 清理过期的缓存文件
     * 1、过期文件将被删除。
     * 2、总文件大小大于预设空间被删除
     *
     * @param context context
     */
    private void trimCache(Context context) {
        // With no entries nothing is deleted and totalSize keeps its previous value.
        if (entries == null || entries.size() == 0) {
            return;
        }
        totalSize = 0;
        Set<String> set = entries.keySet();
        Iterator<String> iterator = set.iterator();
        String key;
        CacheEntry value;
        // 先将那些已经过期的文件清理掉
        while (iterator.hasNext()) {
            key = iterator.next();
            value = entries.get(key);
            boolean isDeleted = false;
            if (value != null) {
                // With the default limit, an entry recorded four days ago is past three days and
                // its file is deleted.
                if ((System.currentTimeMillis() - value.time) > maxAge) {
                    isDeleted = deleteFile(context, value.fileName);
                    // If the file cannot be deleted, the entry stays in the map but its size is
                    // not added to totalSize.
                    if (isDeleted) {
                        value.status = StringDecoder.decodeAndDecrypt(new byte[]{}, 97); //记录被清理的文件
                        value.time = System.currentTimeMillis();
                        writeEntry(context, value);
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // on the map being walked.
                        iterator.remove();
                    }

                } else {
                    totalSize += value.size;
                }
            }
        }
        // Size eviction needs more than one entry, so a single remaining entry is never removed
        // for size.
        int count = entries.size();
        // 总文件大小大于预设空间长度
        if (totalSize > maxSize && count > 1) {
            // 按插入顺序遍历
            Iterator<Map.Entry<String, CacheEntry>> iter = entries.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry<String, CacheEntry> entry = iter.next();

                // Entries are visited in insertion order, so the earliest-inserted files go first.
                CacheEntry invaid = entry.getValue();
                if (invaid == null) {
                    continue;
                }

                // An entry whose file cannot be deleted is skipped and stays counted in totalSize.
                boolean canDelete = deleteFile(context, invaid.fileName);
                if (canDelete) {
                    iter.remove();
                    count--;
                    invaid.time = System.currentTimeMillis();
                    invaid.status = StringDecoder.decodeAndDecrypt(new byte[]{}, 213); //记录被清理的文件
                    writeEntry(context, invaid);
                    totalSize -= invaid.size;
                    // Example with the default limit: sizes 2,000,000 and 1,500,000 give
                    // 3,500,000, and deleting the first leaves 1,500,000, which fits, so the loop
                    // stops.
                    if (totalSize <= maxSize || count == 1) {
                        break;
                    }

                }

            }
        } else {
            // When no size eviction is needed, the counter is cleared rather than left at the
            // computed sum.
            totalSize = 0;
        }
    }

    /**
     * 删除已经下载的文件
     *
     * @param context  context
     * @param fileName file name
     */
    private boolean deleteFile(Context context, String fileName) {
        // Returns false when the file is absent, cannot be removed, or the delete throws.
        boolean result = false;
        File file = new File(DownloadUtils.getFilePath(context, fileName));
        try {
            result = file.delete();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 保存缓存文件日志
     *
     * @param context context
     * @param entry   entry
     */
    private void writeEntry(Context context, CacheEntry entry) {
        if (context == null || entry == null) {
            return;
        }

        File file = new File(getIndexPath(context));
        // The log is created on demand; if it cannot be created, the entry is silently not
        // recorded.
        if (!createCacheFile(context)) {
            return;
        }

        // Fields are written in the order status, fileName, key, size, time, which are the
        // positions parseEntry reads back.
        String text = entry.status + StringDecoder.decodeAndDecrypt(new byte[]{}, 166)
                + entry.fileName + StringDecoder.decodeAndDecrypt(new byte[]{}, 156)
                + entry.key + StringDecoder.decodeAndDecrypt(new byte[]{}, 50)
                + entry.size + StringDecoder2.decodeAndDecrypt(new byte[]{}, 187)
                + entry.time;
        FileWriter fileWriter = null;
        try {
            // Opened in append mode, so every change adds a line and replay lets the last line for
            // a key win.
            fileWriter = new FileWriter(file, true);
            fileWriter.write(text + StringDecoder2.decodeAndDecrypt(new byte[]{}, 59));
        } catch (Exception ignored) {
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 将缓存文件的每一行解析为CacheEntry对象
     */
    private CacheEntry parseEntry(String line) {
        // Each field comes from its position; extra fields are ignored.
        String[] attributes = line.split(StringDecoder2.decodeAndDecrypt(new byte[]{}, 25)); //正则表达式,分隔符

        CacheEntry entry = null;
        if (attributes != null) {
            entry = new CacheEntry();
            for (int i = 0; i < attributes.length; i++) {
                String attribute = attributes[i];
                if (!TextUtils.isEmpty(attribute)) {
                    switch (i) {
                        case 4:
                            try {
                                // An unparsable or missing number leaves the field at 0, which
                                // isValid then rejects.
                                entry.time = Long.parseLong(attribute);
                            } catch (Exception exception) {

                            }
                            break;
                        case 3:
                            try {
                                entry.size = Long.parseLong(attribute);
                            } catch (Exception exception) {

                            }
                            break;
                        case 2:
                            entry.key = attribute;
                            break;
                        case 1:
                            entry.fileName = attribute;
                            break;
                        case 0:
                            entry.status = attribute;
                            break;
                        default:
                            break;
                    }
                }

            }

        }

        return entry;
    }

    /**
     * 读取本地缓存文件
     */
    private void loadEntries(Context context, final LinkedHashMap<String, CacheEntry> entries) {
        // Missing context or map leaves the in-memory state unchanged.
        if (context == null || entries == null) {
            return;
        }

        File file = new File(getIndexPath(context));
        // A first run creates an empty log and loads nothing.
        if (!file.exists()) {
            createCacheFile(context);
            return;
        }

        CacheEntry entry;
        FileReader fileReader = null;
        BufferedReader reader;
        int linesSum = 0;
        try {
            fileReader = new FileReader(file);
            reader = new BufferedReader(fileReader);
            String line;
            // Reading stops at the first empty line or at end of file, since a null line also
            // counts as empty.
            while (true) {
                line = reader.readLine();
                if (!TextUtils.isEmpty(line)) {
                    linesSum++;
                    entry = parseEntry(line);
                    // Lines with any missing field, or a non-positive size or time, are skipped.
                    if (isValid(entry)) {
                        // Lines with either of these two statuses drop the key; any other status
                        // adds or replaces it, so later lines override earlier ones.
                        if (!StringDecoder2.decodeAndDecrypt(new byte[]{}, 82).equals(entry.status)
                                && !StringDecoder2.decodeAndDecrypt(new byte[]{}, 235).equals(entry.status)) {
                            entries.put(entry.key, entry);
                        } else {
                            entries.remove(entry.key);
                        }
                    }
                } else {
                    //日志行数过多时重建日志文件，只写入当前记录
                    if (linesSum > 500 && entries.size() > 0
                            && file.delete() && createCacheFile(context)) {
                        Iterator<String> iterator = entries.keySet().iterator();
                        while (iterator.hasNext()) {
                            entry = entries.get(iterator.next());
                            if (entry != null) {
                                entry.status = StringDecoder.decodeAndDecrypt(new byte[]{}, 22);
                                writeEntry(context, entry);
                            }
                        }
                    }
                    // Compaction is tried only once, at the point where reading stops.
                    break;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Replaces any entry under the key and appends the new status to the log.
     */
    private void putEntry(CacheEntry entry, String status, String key, Context context) {
        entry.status = status;
        entries.put(key, entry);
        writeEntry(context, entry);
    }


    /**
     * 文件大小近似
     */
    private boolean isNear(long size, long expectedSize) {
        // Both bounds are strict, so the allowed gap is at most 9 bytes: for an expected 100,
        // sizes 91 to 109 match and 90 does not.
        return size > expectedSize - 10 && size < expectedSize + 10;
    }

    /**
     * 创建存放文件缓存的文件夹
     *
     * @param context context
     * @return isSuccess
     */
    private boolean createDir(Context context) {

        // mkdirs also returns false when the folder already exists, so false does not mean the
        // folder is missing; init ignores the result.
        boolean isSuccess = false;
        if (context == null) {
            return false;
        }
        String dir = context.getCacheDir() + StringDecoder.decodeAndDecrypt(new byte[]{}, 231);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Cleared first so that a failure reading external storage skips mkdirs entirely.
            dir = "";
            try {
                dir = Environment.getExternalStorageDirectory().getPath() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 4)
                        + StringDecoder.decodeAndDecrypt(new byte[]{}, 175);
            } catch (Exception ignored) {
            }
        }

        if (!TextUtils.isEmpty(dir)) {
            File file = new File(dir);
            try {
                isSuccess = file.mkdirs();
            } catch (Exception ignored) {
            }
        }


        return isSuccess;
    }


    /**
     * 创建日志索引文件(缓存文件日志)
     *
     * @param context context
     * @return isSuccess
     */
    private boolean createCacheFile(Context context) {
        // Returns true when the log already exists or was just created.
        if (context == null) {
            return false;
        }
        String path = getIndexPath(context);
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        boolean isNew = false;
        try {
            isNew = file.createNewFile();
        } catch (Exception ignored) {
        }
        return isNew;
    }

    /**
     * The log always lives in the internal cache directory, whatever the SDK level.
     */
    private String getIndexPath(@NonNull Context context) {
        return context.getCacheDir() + StringDecoder.decodeAndDecrypt(new byte[]{}, 224) +
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 119);
    }

    private CacheEntry createEntry(String fileName, String key, long totalSize) {
        CacheEntry entry = new CacheEntry();
        entry.fileName = fileName;
        entry.key = key;
        entry.size = totalSize;
        entry.time = System.currentTimeMillis();
        return entry;
    }

    /**
     * Used to filter parsed log lines; entries built by createEntry are not checked with it.
     */
    private boolean isValid(CacheEntry entry) {
        if (entry == null) {
            return false;
        }
        return !TextUtils.isEmpty(entry.status) && !TextUtils.isEmpty(entry.fileName)
                && !TextUtils.isEmpty(entry.key) && entry.size > 0 && entry.time > 0;
    }

    /**
     * Empty input yields an empty path, which makes renameToFinal fail.
     */
    private String getFilePath(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return "";
        }

        String path = context.getCacheDir() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 231) + DownloadUtils.encodeName(url);
        // If reading external storage throws, the internal cache path computed above is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decodeAndDecrypt(new byte[]{}, 19)
                        + StringDecoder.decodeAndDecrypt(new byte[]{}, 189)
                        + DownloadUtils.encodeName(url);
            } catch (Exception ignored) {

            }
        }

        return path;
    }

    private String getTempPath(Context context, String url) {
        String result = "";
        if (context == null || TextUtils.isEmpty(url)) {
            return result;
        }
        // Temp files are always in the internal cache directory, even when the final path is on
        // external storage.
        result = context.getCacheDir() + StringDecoder.decodeAndDecrypt(new byte[]{}, 117) + DownloadUtils.encodeName(url);
        return result;
    }

    /**
     * 设置最大缓存的文件容量(单位为KB)
     *
     * @param maxSize 最大容量
     */
    public void setMaxSize(int maxSize) {
        // A negative value becomes 1 KB (1024 bytes); zero gives a zero limit. For example, 500
        // becomes 512,000 bytes; the new value applies at the next trim.
        if (maxSize < 0) {
            this.maxSize = 1024L;
        } else {
            this.maxSize = maxSize * 1024L;
        }
    }

    /**
     * 设置最大缓存时长(单位为分钟)
     */
    public void setMaxAge(int minutes) {
        // Non-positive values become one minute; for example, 30 minutes becomes 1,800,000 ms.
        if (minutes <= 0) {
            this.maxAge = 60000L;
        } else {
            this.maxAge = minutes * 60 * 1000L;
        }
    }

    public boolean isCached(Context context, String url, long expectedTotalBytes) {
        // The map lookup happens under the lock, but the disk check runs outside it. No trim is
        // done here, so an expired entry still counts until the next trim.
        String key = HashUtil.hash(url);
        CacheEntry compeleteFile;
        synchronized (lock) {
            compeleteFile = entries.get(key);
        }
        boolean isCached = false;
        // Both a near recorded size and a complete file on disk are required.
        if (compeleteFile != null && isNear(compeleteFile.size, expectedTotalBytes)) {
            isCached = DownloadUtils.isDownloadComplete(context, url, expectedTotalBytes);
        }
        return isCached;
    }

    /**
     *  校验文件
     *
     * @param url       下载地址
     * @param totalSize 文件大小
     */
    public boolean verifyFile(Context context, String url, long totalSize) {
        // An incomplete file is deleted through DownloadUtils before false is returned.
        boolean isFileValid = DownloadUtils.isFileComplete(context, url, totalSize);
        if (!isFileValid) {
            DownloadUtils.deleteFile(url);
        }
        return isFileValid;
    }

    /**
     * 设置最大的下载任务数(最大50，最小为1)
     */
    public void setMaxConcurrentDownloads(int maxTasks) {
        // Clamped to 1 to 50: 0 becomes 1 and 80 becomes 50.
        if (maxTasks < 1) {
            maxTasks = 1;
        }
        if (maxTasks > 50) {
            maxTasks = 50;
        }

        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(maxTasks);
    }

}
