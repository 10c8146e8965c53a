/*
 * Keeps a disk cache of downloaded files, keyed by a hash of each URL, with an append-only index
 * file that records each entry's status, file name, key, size and timestamp. init loads the index
 * into an in-memory ordered map, creates the cache folder and evicts expired or oversized entries.
 * putFile moves a finished download from a temp folder into the cache folder and appends a record,
 * and isCached checks the map before asking DownloadUtils whether the download is complete. The
 * map and index writes are guarded by one shared static lock, and putFile runs eviction each time
 * before it records anything.
 */
package com.vivo.mobilead.cache.disk;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.ic.dm.GlobalConfigManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.net.UrlUtils;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.StringHashUtils;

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

public class DiskCacheManager {

    /**
     * Measured in bytes and compared against totalSize, the sum of live entry sizes; the default
     * works out to 3,072,000 bytes, and setMaxSizeKb replaces it.
     */
    private long maxSize = 3 * 1024 * 1000; //默认最大缓存空间
    /**
     * Rebuilt from zero on each evictExpired call rather than kept up to date by putFile.
     */
    private long totalSize;//当前已用缓存大小
    /**
     * In milliseconds: 3 days is 259,200,000 ms, which still fits in int arithmetic before
     * widening.
     */
    private long expireTime = 3 * 24 * 60 * 60 * 1000; //默认过期时间
    /**
     * Insertion order drives size eviction, which removes from the front. Re-putting an existing
     * key keeps its original position, so a replaced entry is still evicted as early as the first
     * one stored.
     */
    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<String, CacheEntry>();

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static DiskCacheManager instance = new DiskCacheManager();

    /**
     * Zero-length array used only as a monitor; init, isCached and putFile take it before touching
     * entries or the index.
     */
    private static final byte[] lock = new byte[0];

    public static DiskCacheManager getInstance() {
        return instance;
    }

    private DiskCacheManager() {
        Collections.synchronizedMap(entries);
    }

    /**
     * loadIndex must run before evictExpired so that eviction sees the persisted entries; the
     * concurrency limit of 10 is set on every init call.
     */
    public void init(Context context) {
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(10);
        synchronized (lock) {
            //加载当前已经缓存的文件记录
            loadIndex(context, entries);
            //验证缓存目录的正常
            ensureCacheDir(context);
            //阶段删除无用文件，当前文件数量以及空间
            evictExpired(context);
        }
    }

    /**
     * An incomplete file is deleted through DownloadUtils before false is returned, so a failed
     * check also clears the partial data.
     */
    public boolean verifyFile(Context context, String url, long size) {
        if (!DownloadUtils.isFileComplete(context, url, size)) {
            DownloadUtils.deleteFile(url);
            return false;
        }
        return true;
    }

    /**
     * From Android N up, files go under the app cache dir. Below N the external storage path
     * replaces it, and if that lookup throws, the cache dir path set first is kept. A null context
     * or empty url yields an empty string.
     */
    private String getFilePath(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return "";
        //Android N及以上版本，数据存储在私有目录
        String cacheFolder = context.getCacheDir() + StringDecryptor.decode(new byte[]{}, 202);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                //使用外部存储路径
                cacheFolder = Environment.getExternalStorageDirectory().getPath() + XorDecoder.decode(new byte[]{}, 184) + XorDecoder.decode(new byte[]{}, 205);
            }catch (Exception e){
                //do nothing
            }
        }
        return cacheFolder + DownloadUtils.encodeName(url);
    }

    /**
     * Unlike getFilePath, this always resolves under the app cache dir regardless of SDK level,
     * which is why backupFile may have to copy instead of rename.
     */
    private String getTempPath(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return "";
        String cacheFolder = context.getCacheDir() + StringDecryptor.decode(new byte[]{}, 228);

        return cacheFolder + DownloadUtils.encodeName(url);
    }

    /**
     * The context must be non-null; callers check for null before calling.
     */
    private String getIndexPath(@NonNull Context context) {
        return context.getCacheDir() + StringDecryptor.decode(new byte[]{}, 45) + XorDecoder.decode(new byte[]{}, 73);
    }


    /**
     * Below N, if the external storage lookup throws, the folder stays empty and nothing is
     * created. mkdirs also returns false when the folder already exists, so false does not mean it
     * is missing; init ignores the result.
     */
    private boolean ensureCacheDir(Context context) {
        if (context == null) return false;
        String cacheFolder = context.getCacheDir() + StringDecryptor.decode(new byte[]{}, 82);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            cacheFolder = "";
            try {
                cacheFolder = Environment.getExternalStorageDirectory().getPath() + XorDecoder.decode(new byte[]{}, 142)
                        + StringDecryptor.decode(new byte[]{}, 46);
            }catch (Exception e){
                //do nothing
            }
        }

        if (!TextUtils.isEmpty(cacheFolder)) {
            File cacheDir = new File(cacheFolder);
            try {
                return cacheDir.mkdirs();
            }catch (Exception e){
                //do nothing
            }
        }
        return false;
    }

    /**
     * Returns true when the index already exists or was just created, and false when creation
     * fails or throws.
     */
    private boolean ensureIndexFile(Context context) {
        if (context == null) return false;

        //确保index文件存在
        String indexPath = getIndexPath(context);
        File indexFile = new File(indexPath);
        if (indexFile.exists()) {
            return true;
        }
        boolean result = false;
        try {
            result = indexFile.createNewFile();
        }catch (Exception e){
            //do nothing
        }

        return result;
    }

    /**
     * 将临时目录中下载完成的文件移动到缓存目录
     * @param context
     * @param url
     */
    private boolean backupFile(Context context, String url) {
        // A rename is tried first; only if it fails is the temp file copied and then removed. A
        // missing temp file or any exception gives false.
        try {
            File temp = new File(getTempPath(context, url));
            File file = new File(getFilePath(context, url));
            if (temp.exists()) {
                if (temp.renameTo(file)) {
                    return true;
                }
                // below Android N the cache file lies on external storage, where a rename from the temp folder fails
                FileInputStream in = new FileInputStream(temp);
                try {
                    UrlUtils.copyStream(in, new FileOutputStream(file));
                } finally {
                    IoUtils.closeQuietly(in);
                }
                // Reached only after the copy returned without throwing; the result of the delete
                // is ignored.
                temp.delete();
                return true;
            }
        }catch (Exception e){
            //do nothing
        }
        return false;
    }

    /**
     * putFile passes the encoded file name as filePath and the URL hash as url, so the key field
     * holds the hash, not the raw URL.
     */
    private CacheEntry createEntry(String filePath, String url, long size) {
        CacheEntry entry = new CacheEntry();
        entry.fileName = filePath;
        entry.key = url;
        entry.size = size;
        entry.time = System.currentTimeMillis();
        return entry;
    }

    /**
     * Zero or negative means one minute; otherwise the math is done in long, e.g. 30 minutes gives
     * 1,800,000 ms.
     */
    public void setExpireMinutes(int minutes) {
        if (minutes <= 0) {
            this.expireTime = 60 * 1000;
        } else {
            this.expireTime = minutes * 60 * 1000L;
        }
    }

    /**
     * Negative values fall back to 1024 bytes, while zero is kept, so any stored size then exceeds
     * the limit; 512 gives 524,288 bytes.
     */
    public void setMaxSizeKb(int maxSize) {
        if (maxSize < 0) {
            this.maxSize = 1024;
        } else {
            this.maxSize = (long) maxSize * 1024;
        }
    }

    /**
     * Only the map lookup holds the lock. The stored size must be within tolerance of the expected
     * size before DownloadUtils is asked about completeness.
     */
    public boolean isCached(Context context,String url, long size) {
        String key = StringHashUtils.hash(url);
        CacheEntry entry;
        synchronized (lock) {
            entry = entries.get(key);
        }
        if (entry == null) return false;
        if (!isWithinTolerance(entry.size, size)) {
            return false;
        }

        return DownloadUtils.isDownloadComplete(context, url, size);
    }

    /**
     * Clamped to 1..50: 0 becomes 1 and 80 becomes 50.
     */
    public void setMaxConcurrentDownloads(int max) {
        if (max < 1) max = 1;
        if (max > 50) max = 50;
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(max);
    }

    /**
     * 进行数据有效性校验，包含过期数据，以及数量和空间
     *
     * @param context
     */
    private void evictExpired(Context context) {
        if (entries == null || entries.size() == 0) {
            return;
        }

        //每次重新统计已用空间
        totalSize = 0;
        // First pass: an expired entry whose file is deleted gets a status line appended and
        // leaves the map. If the delete fails, it stays in the map without counting toward
        // totalSize.
        Iterator<String> iterator = entries.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            CacheEntry entry = entries.get(key);
            if (entry == null) continue;
            //判断当前缓存数据是否过期
            if (System.currentTimeMillis() - entry.time > this.expireTime) {
                boolean delete = deleteFile(context, entry.fileName);
                if (delete) {
                    entry.status = XorDecoder.decode(new byte[]{}, 53);
                    entry.time = System.currentTimeMillis();
                    writeEntry(context, entry);
                    iterator.remove();
                }
            } else {
                totalSize += entry.size;
            }
        }
        int count = entries.size();
        // Second pass, run only when over the limit with more than one entry: files are removed
        // from the oldest inserted onward until the total fits or one entry remains. With a limit
        // of 3,072,000 and entries of 2,000,000, 1,500,000 and 500,000 (4,000,000 in total),
        // removing the first leaves 2,000,000 and stops. Entries whose delete fails are skipped
        // and kept.
        if (totalSize > this.maxSize && count > 1) {
            Iterator<Map.Entry<String, CacheEntry>> entryIterator = entries.entrySet().iterator();
            while (entryIterator.hasNext()) {
                CacheEntry entry = entryIterator.next().getValue();
                if (entry == null) continue;
                boolean delete = deleteFile(context, entry.fileName);
                if (delete) {
                    entryIterator.remove();
                    count--;
                    entry.time = System.currentTimeMillis();
                    entry.status = StringDecryptor.decode(new byte[]{}, 4);
                    writeEntry(context, entry);
                    totalSize -= entry.size;
                    if (totalSize > this.maxSize && count != 1) {
                        continue;
                    } else {
                        break;
                    }
                }
            }
        } else {
            // When no size eviction is needed, totalSize is reset here rather than keeping the sum
            // just computed.
            totalSize = 0;
        }
    }

    /**
     * 写index
     * @param context
     * @param entry
     */
    private void writeEntry(Context context, CacheEntry entry) {
        // Appends one line with status, fileName, key, size and time in that order, which is the
        // positional order parseEntry reads back.
        if (context == null || entry == null) return;
        File file = new File(getIndexPath(context));
        if (!ensureIndexFile(context)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(entry.status).append(StringDecryptor.decode(new byte[]{}, 192)).append(entry.fileName).append(XorDecoder.decode(new byte[]{}, 152)).
                append(entry.key).append(StringDecryptor.decode(new byte[]{}, 153)).append(entry.size).append(XorDecoder.decode(new byte[]{}, 235))
                .append(entry.time);
        FileWriter writer = null;
        try {
            // Append mode means every status change adds a line; loadIndex compacts the file once
            // it grows large.
            writer = new FileWriter(file, true);
            writer.write(sb.append(XorDecoder.decode(new byte[]{}, 124)).toString());
        }catch (Exception e){
            //do nothing
        }finally {
            try {
                if(writer != null) {
                    writer.close();
                }
            }catch (Exception e){}
        }
    }


    /**
     * 读index
     * @param context
     * @param entries
     */
    private void loadIndex(Context context, LinkedHashMap<String, CacheEntry> entries) {
        // Replays the index line by line, so the last valid line for a key decides whether it is
        // present. A missing index is created empty and nothing is loaded.
        if (context == null || entries == null) return;

        File file = new File(getIndexPath(context));
        if (!file.exists()) {
            ensureIndexFile(context);
            return;
        }

        BufferedReader reader = null;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            reader = new BufferedReader(fileReader);
            String line = null;
            int index = 0;

            // Reading stops at the first empty line as well as at end of file, so lines after a
            // blank one are never loaded.
            while (!TextUtils.isEmpty(line = reader.readLine())) {
                //判断index文件的行数，如果超出阈值，删除重新创建，重新生成超出磁盘的数据
                index++;
                CacheEntry entry = parseEntry(line);
                // Invalid lines are skipped but still count toward the compaction threshold.
                if (isEntryValid(entry)) {
                    if (XorDecoder.decode(new byte[]{}, 162).equals(entry.status)
                            || StringDecryptor.decode(new byte[]{}, 181).equals(entry.status)) {
                        entries.remove(entry.key);
                    } else {
                        entries.put(entry.key, entry);
                    }
                }
            }

            // Past 500 lines with at least one live entry, the index is deleted, recreated and
            // rewritten with one line per live entry under a single status; e.g. 600 lines and 20
            // live entries leave 20 lines. If the delete fails, the old file is kept.
            if(index > 500 && entries.size() > 0) {
                if(file.delete()){
                    if(ensureIndexFile(context)){
                        Iterator<String> it = entries.keySet().iterator();
                        while(it.hasNext()){
                            String key = it.next();
                            CacheEntry entry = entries.get(key);
                            if(entry == null) continue;
                            entry.status = StringDecryptor.decode(new byte[]{}, 172);
                            writeEntry(context, entry);
                        }
                    }
                }
            }

        } catch (Exception e) {
            //do nothing
        } finally {
            try {
                if(fileReader != null) {
                    fileReader.close();
                }
            } catch (Exception e) {}
        }
    }

    /**
     * All five fields must be present; sizes or times that failed to parse stay 0 and are rejected
     * here.
     */
    private boolean isEntryValid(CacheEntry entry) {
        if (entry == null) return false;
        return !(TextUtils.isEmpty(entry.status) ||
                TextUtils.isEmpty(entry.fileName) ||
                TextUtils.isEmpty(entry.key) ||
                entry.size <= 0 ||
                entry.time <= 0);
    }

    /**
     * Fields are assigned by position. Empty fields leave null or 0, fields past the fifth are
     * ignored, and bad numbers leave 0 so that isEntryValid drops the line.
     */
    private CacheEntry parseEntry(String line) {
        CacheEntry entry = null;
        String[] params = line.split(StringDecryptor.decode(new byte[]{}, 246));
        if (params != null) {
            entry = new CacheEntry();
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                if (TextUtils.isEmpty(param)) continue;
                switch (i) {
                    case 0:
                        entry.status = param;
                        break;
                    case 1:
                        entry.fileName = param;
                        break;
                    case 2:
                        entry.key = param;
                        break;
                    case 3:
                        try {
                            entry.size = Long.parseLong(param);
                        } catch (Exception e) {
                        }
                        break;
                    case 4:
                        try {
                            entry.time = Long.parseLong(param);
                        } catch (Exception e) {
                        }
                        break;
                    default:
                        break;

                }
            }
        }

        return entry;
    }

    /**
     * 文件正确新的容差范围，确保接口返回的文件大小与实际大小的正确性
     * @param a
     * @param b
     * @return
     */
    private boolean isWithinTolerance(long a, long b) {
        // Strict bounds of plus or minus 10: for b = 1000, values from 991 to 1009 pass, while 990
        // and 1010 fail.
        return (a > b - 10 && a < b + 10);
    }

    /**
     * Rejects a null context, an empty url or a non-positive size before any disk work; entries
     * are keyed by the URL hash.
     */
    public boolean putFile(Context context, String url, long size) {
        if (context == null || TextUtils.isEmpty(url) || size <= 0) return false;

        String filePath = DownloadUtils.encodeName(url);
        String key = StringHashUtils.hash(url);
        CacheEntry entry = createEntry(filePath, key, size);

        synchronized (lock) {
            //阶段删除无用文件，当前文件数量以及空间
            evictExpired(context);

            //记录数据，如果之前存在，判断是否是相同文件，如果不同，则移除旧的数据
            CacheEntry exitsEntry = entries.get(key);
            if (exitsEntry != null) {
                // A size within tolerance is treated as the same file: the record is refreshed
                // with a new time and no file is moved.
                if (this.isWithinTolerance(exitsEntry.size, size)) {
                    entry.status = StringDecryptor.decode(new byte[]{}, 4);
                    entries.put(key, entry);

                    writeEntry(context, entry);
                } else {
                    // For a different size, the old record is marked and appended and the old file
                    // deleted before the new one is moved in. If the move fails, false is returned
                    // and the map keeps the old entry object with its changed status.
                    exitsEntry.status = XorDecoder.decode(new byte[]{}, 108);
                    exitsEntry.time = System.currentTimeMillis();
                    //移除旧记录
                    deleteFile(context, filePath);
                    writeEntry(context, exitsEntry);
                    //更新数据
                    if (backupFile(context, url)) {
                        entry.status = XorDecoder.decode(new byte[]{}, 78);
                        entries.put(key, entry);
                        writeEntry(context, entry);
                    } else {
                        return false;
                    }
                }

            } else {
                // A new key is recorded only after the temp file reaches the cache folder; on
                // failure nothing is written.
                if (backupFile(context, url)) {
                    entry.status = XorDecoder.decode(new byte[]{}, 111);
                    entries.put(key, entry);
                    writeEntry(context, entry);
                } else {
                    return false;
                }

            }

            return true;
        }
    }

    /**
     * The parameter named url is given to DownloadUtils.getCachePath, and callers pass a stored
     * fileName or an encoded name. False covers a missing file, a failed delete or an exception.
     */
    private boolean deleteFile(Context context, String url) {
        File file = new File(DownloadUtils.getCachePath(context, url));
        boolean delete = false;
        try {
            delete = file.delete();
        }catch (Exception e){
            //do nothing
        }
        return delete;
    }

}
