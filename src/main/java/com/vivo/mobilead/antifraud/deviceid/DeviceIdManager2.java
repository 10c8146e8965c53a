/*
 * Keeps one device identifier in several stores, some in app-private SharedPreferences and some as
 * files under external storage, and reads it back from whichever store holds a value.
 * `initSources` builds every source from an OAID and a business id, and it must run before
 * `fillIds`, which calls each source without a null check. Each source extends `LockedIdSource`,
 * which guards its load and save with a fair read-write lock. `saveId` writes only to the
 * hashed-prefs and file sources, while `getAnyId` reads only the prefs-backed ones, in a fixed
 * order.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.dfp.SMSDK;
import com.vivo.mobilead.antifraud.logging.IoUtils;
import com.vivo.mobilead.antifraud.log.StringUtils2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * Lazily created singleton. Its sources stay null until `initSources` succeeds, so the getters
 * guard against null before using them.
 */
public class DeviceIdManager2 {
    /**
     * Returned by lookups that find nothing. Callers test results with `TextUtils.isEmpty`, so
     * this and null are treated alike.
     */
    private static String EMPTY = "";
    private static DeviceIdManager2 instance;
    /**
     * Six stores for the same identifier. They are replaced together on each `initSources` call
     * and read under this object's monitor by the synchronized getters.
     */
    private IdSource hashSource;
    private IdSource fileSource;
    private IdSource altPrefsSource;
    private IdSource externalFileSource;
    private IdSource packagePrefsSource;
    private IdSource dirFileSource;

    private DeviceIdManager2() {

    }

    /**
     * Double-checked creation under the class monitor, so concurrent first calls end up sharing
     * one instance.
     */
    public static  DeviceIdManager2 getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager2.class) {
                if (instance == null) {
                    instance = new DeviceIdManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Asks each source in list order and returns the first non-empty id. A source that throws
     * counts as empty, so a failing store cannot hide a later one. It returns `EMPTY` when every
     * source is empty or fails.
     */
    private static String firstNonEmpty(List<IdSource> sources) {
        for (IdSource s : sources) {
            try {
                String result = s.getId();
                if (TextUtils.isEmpty(result)) {
                    continue;
                }
                return result;
            } catch (Throwable e) {
            }
        }
        return EMPTY;
    }

    /**
     * Reports every source's value on its own, then the first-found value from `getAnyId`.
     * `initSources` must have run first, or a null source throws here.
     */
    public final void fillIds(IdCallback callback) {
        callback.setHashId(hashSource.getId());
        callback.setFileId(fileSource.getId());
        callback.setAltPrefsId(altPrefsSource.getId());
        callback.setExternalFileId(externalFileSource.getId());
        callback.setPackagePrefsId(packagePrefsSource.getId());
        callback.setDirFileId(dirFileSource.getId());
        callback.setAnyId(getAnyId());
    }

    /**
     * Persists the id only to the hashed-prefs and file stores. The alt, package and directory
     * sources are never written through this manager.
     */
    public final void saveId(String id) {
        if (hashSource != null) {
            hashSource.setId(id);
        }

        if (fileSource != null) {
            fileSource.setId(id);
        }
    }

    /**
     * If any constructor throws, the remaining fields keep their earlier values, which are null on
     * a first call. The exception is swallowed, so callers cannot tell that setup was partial.
     */
    public final synchronized void initSources(String oaid, String bizId) {
        try {
            hashSource = new HashedPrefsIdSource(bizId);
            fileSource = new FileWriteIdSource(bizId, oaid);
            altPrefsSource = new AltPrefsIdSource();
            externalFileSource = new ExternalFileIdSource();
            packagePrefsSource = new PackagePrefsIdSource();
            dirFileSource = new DirScanIdSource(oaid);
        } catch (Exception e) {

        }
    }

    public final synchronized String getFileId() {
        if (fileSource == null) {
            return EMPTY;
        }
        return fileSource.getId();
    }

    /**
     * Lookup order is hashed prefs, then package prefs, then alt prefs. The first non-empty value
     * wins, so an id in the hashed store shadows the others. File sources are not consulted here.
     */
    public final synchronized String getAnyId() {
        List<IdSource> list = new ArrayList<IdSource>();
        if (hashSource != null) {
            list.add(hashSource);
        }

        if (packagePrefsSource != null) {
            list.add(packagePrefsSource);
        }

        if (altPrefsSource != null) {
            list.add(altPrefsSource);
        }

        for (IdSource s : list) {
            String r = s.getId();
            if (TextUtils.isEmpty(r)) {
                continue;
            }
            return r;
        }

        return EMPTY;
    }

    public final synchronized String getHashId() {
        if (hashSource == null) {
            return "";
        }

        return hashSource.getId();
    }

    /**
     * `getId` returns an empty string or null when nothing is stored. `setId` may ignore empty
     * input.
     */
    public interface IdSource {
        String getId();
        void setId(String id);
    }

    /**
     * Stores the id in a prefs file and key that share one name. That name is a hash, via
     * `IoUtils.hashString`, of the business id, a fixed separator and the package name, so each
     * app/business pair gets its own slot.
     */
    public static final class HashedPrefsIdSource extends PrefsIdSource {
        private String hashedKey;

        public HashedPrefsIdSource(String bizId) {
            Context ctx = AppContextHolder.context;
            // Without an application context, `hashedKey` stays null. Every load then returns null
            // and every save returns early, because the name and key are empty.
            if (ctx == null) {
                return;
            }
            try {
                String tempKey = bizId + StringDecoder2.decodeAndDecrypt(new byte[]{}, 147) + ctx.getPackageName();
                this.hashedKey = IoUtils.hashString(tempKey);
            } catch (Exception e) {

            }

        }

        @Override
        public final String getPrefsName() {
            return hashedKey;
        }

        @Override
        public final String getPrefsKey() {
            return hashedKey;
        }
    }

    /**
     * File source whose four paths share one name, the decoded prefix plus the OAID. It stores a
     * digest of the id rather than the id itself.
     */
    public static final class FileWriteIdSource extends FileIdSource {
        private static final String FILE_PREFIX = StringUtils2.decode(StringDecoder.decodeAndDecrypt(new byte[]{}, 126));
        private static final String[] DIRS = new String[] {
        };
        private String perKey;
        private List<String> filePaths;
        public FileWriteIdSource(String bizId, String oaid) {
            perKey = bizId;
            String fileName = FILE_PREFIX + oaid;
            filePaths = new ArrayList<String>();

            // Takes exactly the first four entries of `DIRS`, each joined to the file name with
            // the platform separator.
            for (int i = 0; i < 4; i++) {
                String completePath = DIRS[i] + File.separator + fileName;
                filePaths.add(completePath);
            }
        }

        @Override
        public final List<String> getFilePaths() {
            return filePaths;
        }

        /**
         * Writes `IoUtils.digest` of business id + separator + id. Two apps given the same id but
         * different business ids therefore write different contents. The empty-id check in
         * `LockedIdSource.setId` runs on this digest, not on the raw id.
         */
        @Override
        public final void setId(String id) {
            try {
                String key = perKey + StringDecoder.decodeAndDecrypt(new byte[]{}, 66) + id;
                super.setId(IoUtils.digest(key.getBytes()));
            } catch (IOException e) {

            }
        }
    }

    /**
     * Prefs source whose file name and key are fixed decoded strings, so every business id shares
     * one slot.
     */
    public static final class AltPrefsIdSource extends PrefsIdSource {

        @Override
        public final String getPrefsName() {
            return StringUtils2.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 250));
        }

        @Override
        public final String getPrefsKey() {
            return StringUtils2.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 255));
        }
    }

    /**
     * Same layout as `AltPrefsIdSource`, but its name and key are decoded once into static
     * constants.
     */
    public static final class ConstPrefsIdSource extends PrefsIdSource {
        private static final String PREFS_NAME = StringUtils2.decode(StringDecoder.decodeAndDecrypt(new byte[]{}, 196));
        private static final String PREFS_KEY = StringUtils2.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 1));

        @Override
        public final String getPrefsName() {
            return PREFS_NAME;
        }

        @Override
        public final String getPrefsKey() {
            return PREFS_KEY;
        }
    }

    /**
     * File source with a single fixed relative path under the external storage root.
     */
    public static final class ExternalFileIdSource extends FileIdSource {
        private static final String DEFAULT_PATH = StringUtils2.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 84));
        private List<String> pathList;

        public ExternalFileIdSource() {
            pathList = new ArrayList<String>();

            pathList.add(DEFAULT_PATH);
        }
        @Override
        public final List<String> getFilePaths() {
            return pathList;
        }
    }

    /**
     * File source that checks several directories for the same OAID-named file. The raw content it
     * reads is post-processed before being returned.
     */
    public static final class DirScanIdSource extends FileIdSource {
        private static final String FILE_PREFIX = StringUtils2.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 215));
        /**
         * The first entry is empty, so that path becomes the separator plus the file name.
         * `FileIdSource` then places it directly under the external root with a doubled separator.
         */
        private static final String[] DIRS = new String[] {
                "",
                StringUtils2.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 142)),
                StringUtils2.decode(StringDecoder.decodeAndDecrypt(new byte[]{}, 75)),
                StringUtils2.decode(StringDecoder.decodeAndDecrypt(new byte[]{}, 84)),
                StringUtils2.decode(StringDecoder2.decodeAndDecrypt(new byte[]{}, 78)),
        };
        private String fileName;
        private List<String> filePaths;
        public DirScanIdSource(String oaid) {
            fileName = FILE_PREFIX + oaid;
            filePaths = new ArrayList<String>();

            for (String filePath : DIRS) {
                String completePath = filePath + File.separator + fileName;
                filePaths.add(completePath);
            }
        }

        @Override
        public final List<String> getFilePaths() {
            return filePaths;
        }

        /**
         * An empty raw read becomes "" without calling `SMSDK`. Otherwise the value found by
         * `FileIdSource.doLoad` is passed to `SMSDK.xx6` together with this source's file name.
         */
        @Override
        public final String doLoad() {
            String result = super.doLoad();
            if (TextUtils.isEmpty(result)) {
                return "";
            }

            return SMSDK.xx6(result, fileName);
        }
    }


    /**
     * Prefs source whose file name and key are both a hash of the package name plus a decoded
     * suffix. Stored values are post-processed by `SMSDK.xx6` on load.
     */
    public static final class PackagePrefsIdSource extends PrefsIdSource {
        private static final String PREFS_SUFFIX = StringUtils2.decode(StringDecoder.decodeAndDecrypt(new byte[]{}, 177));

        @Override
        public final String getPrefsName() {
            final Context ctx = AppContextHolder.context;
            if (ctx == null) {
                // A null name makes the inherited `doLoad` return null, and `doSave` then skips
                // the write.
                return null;
            }
            return IoUtils.hashString(ctx.getPackageName() + PREFS_SUFFIX);
        }

        @Override
        public final String getPrefsKey() {
            return getPrefsName();
        }

        /**
         * The prefs name is computed twice, once here and once inside the inherited load, and it
         * doubles as the second argument to `SMSDK.xx6`.
         */
        @Override
        public final String doLoad() {
            String retval = super.doLoad();
            if (TextUtils.isEmpty(retval)) {
                return EMPTY;
            }

            return SMSDK.xx6(retval, getPrefsName());
        }
    }

    /**
     * Serialises access to one store: reads share the lock, and a write excludes both reads and
     * other writes. The lock is fair, so waiting writers are not starved by a stream of readers.
     */
    public static abstract class LockedIdSource implements IdSource {
        private ReadWriteLock lock = new ReentrantReadWriteLock(true);

        public abstract String doLoad();

        @Override
        public final String getId() {
            try {
                // Waits at most 50 ms for the read lock. If a save holds the write lock longer, or
                // the wait is interrupted, the caller gets "" instead of blocking.
                if (lock.readLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                    try {
                        return doLoad();
                    } finally {
                        lock.readLock().unlock();
                    }
                }
            } catch (Exception e) {
            }

            return "";
        }

        public abstract void doSave(String id);

        /**
         * Empty or null ids are dropped before locking, so an empty value never overwrites a
         * stored one. Unlike reads, this call waits for the write lock without a timeout.
         */
        @Override
        public void setId(String id) {
            if (TextUtils.isEmpty(id)) {
                return;
            }

            try {
                lock.writeLock().lock();
                doSave(id);
            } catch (Exception e) {
            } finally {
                lock.writeLock().unlock();
            }

        }
    }

    /**
     * Maps a store to one `SharedPreferences` file (`getPrefsName`) and one string entry
     * (`getPrefsKey`) in the app context.
     */
    public static abstract class PrefsIdSource extends LockedIdSource {

        public abstract String getPrefsName();

        public abstract String getPrefsKey();

        private static SharedPreferences getSharedPrefs(String name) {
            final Context context = AppContextHolder.context;
            if (context == null) {
                return null;
            }
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        /**
         * The result depends on the case. It is null when the name or key is empty or no context
         * exists. It is the stored string, or "" if absent, on success, and "" if an exception is
         * thrown.
         */
        @Override
        public String doLoad() {
            try {
                final String name = getPrefsName();
                final String key = getPrefsKey();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
                    return null;
                }
                SharedPreferences prefs = getSharedPrefs(name);
                if (prefs == null) {
                    return null;
                }
                return prefs.getString(key, "");
            } catch (Exception e) {

            }

            return EMPTY;
        }

        /**
         * Uses `apply()`, so the value is committed to memory at once and written to disk
         * asynchronously. A read right after a save sees the new value.
         */
        @Override
        public final void doSave(String id) {

            try {
                final String name = getPrefsName();
                final String key = getPrefsKey();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
                    return;
                }
                final SharedPreferences prefs = getSharedPrefs(name);
                if (prefs == null) {
                    return;
                }
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putString(key, id);
                editor.apply();
            } catch (Exception e) {

            }

        }
    }

    /**
     * Stores the id in files whose relative paths come from `getFilePaths`, resolved against the
     * external storage root. A runtime flag checked through `IoUtils.isEnabled` and the option's
     * blocked-id set can both disable reading and writing.
     */
    public static abstract class FileIdSource extends LockedIdSource {
        private static String getExternalRoot() {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        public abstract List<String> getFilePaths();

        @Override
        public final void doSave(String id) {
            try {

                if (!IoUtils.isEnabled(StringDecoder.decodeAndDecrypt(new byte[]{}, 124))) {
                    return;
                }

                // If the blocked set contains a particular decoded entry, saving to any file is
                // skipped.
                Set<String> ids = VivoAntiFraud.option.getBlockedIds();

                if (ids != null && ids.contains(StringUtils2.decode(StringDecoder.decodeAndDecrypt(new byte[]{}, 230)))) {
                    return;
                }

                List<String> strings = getFilePaths();
                if (strings == null || strings.size() == 0) {
                    return;
                }

                String root = getExternalRoot();

                // Existing files are never rewritten, so the first id written to a path stays
                // there. Later saves only fill in paths that are still missing.
                for (String fileName : strings) {

                    String fullPath = root + File.separator + fileName;
                    File file = new File(fullPath);
                    if (file.exists()) {
                        continue;
                    }
                    try {
                        file.getParentFile().mkdirs();
                        // write to a temporary file first, then move it into place
                        String tempFileName = file.getPath() + StringDecoder2.decodeAndDecrypt(
                                new byte[]{114, 57, 117, 50, 120, 103, 61, 61, 10}, 129);
                        File tempFile = new File(tempFileName);

                        // Throwing here lands in the per-file catch, so nothing is written for
                        // this path. The loop then moves on to the next path.
                        if (StringUtils2.isBlocked(id)) {
                            throw new IOException(StringDecoder2.decodeAndDecrypt(new byte[]{
                                    48, 114, 118, 88, 115, 112, 76, 57, 106, 54, 47, 78, 116, 77, 67,
                                    108, 49, 118, 97, 84, 47, 111, 55, 54, 103, 119, 61, 61, 10}, 180));
                        }

                        FileWriter writer = null;
                        try {
                            writer = new FileWriter(tempFile);
                            writer.write(id);
                        } finally {
                            if (writer != null) {
                                writer.close();
                            }
                        }

                        // The rename's return value is ignored. If it fails, the temp file remains
                        // and the target stays absent.
                        tempFile.renameTo(file);
                    } catch (Exception e) {

                    }

                }
            } catch (Exception e) {
            }
        }

        /**
         * Scans the paths in order and returns `IoUtils.digest` of the first file that exists. For
         * example, if only the second path exists, its result is returned and later paths are not
         * checked.
         */
        @Override
        public String doLoad() {
            String result = EMPTY;
            try {
                if (!IoUtils.isEnabled(StringDecoder.decodeAndDecrypt(new byte[]{
                        66, 44, 72, 58, 85, 60, 88, 118, 6, 99, 17, 124, 21, 102, 21, 124, 19, 125, 83, 1,
                        68, 5, 65, 30, 91, 3, 87, 18, 64, 14, 79, 3, 92, 15, 91, 20, 70, 7, 64, 5}, 35))) {
                    // A disabled flag or an empty path list yields null, a blocked entry yields
                    // "", and no existing file leaves `result` as "".
                    return null;
                }
                Set<String> ids = VivoAntiFraud.option.getBlockedIds();

                if (ids != null && ids.contains(StringUtils2.decode(StringDecoder.decodeAndDecrypt(new byte[]{}, 210)))) {
                    return EMPTY;
                }

                List<String> strings = getFilePaths();
                if (strings == null || strings.size() == 0) {
                    return null;
                }

                String root = getExternalRoot();

                for (String fileName : strings) {

                    String fullPath = root + File.separator + fileName;
                    File file = new File(fullPath);
                    try {
                        if (file.exists()) {
                            // A failure on one file is swallowed and the scan continues with the
                            // next path.
                            result = IoUtils.digest(file);
                            break;
                        }
                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {

            }

            return result;
        }

    }
}
