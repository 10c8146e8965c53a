/*
 * Collects a device identifier from several stores and writes it back to some of them.
 * DeviceIdManager is a lazily built singleton, and init must run before fillDeviceInfo, because
 * that method calls every source without null checks; saveId, getPreferredId and the getters skip
 * null sources instead. Each source goes through StorageSource, which guards reads and writes with
 * one fair read-write lock. PrefsSource subclasses keep the value in SharedPreferences under the
 * names from getPrefsName and getKeyName, while FileSource subclasses keep it in files under
 * external storage listed by getFilePaths. Reads fall back to defaultValue or null rather than
 * throwing, so a missing, busy or unreadable store just yields no identifier.
 */
package com.vivo.mobilead.antifraud.device;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.dfp.SMSDK;
import com.vivo.mobilead.antifraud.report.ContextHolder;
import com.vivo.mobilead.antifraud.log.ReportCodec;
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

public class DeviceIdManager {

    /**
     * Created once by getInstance and shared by every caller afterwards.
     */
    private static DeviceIdManager instance = null;

    /**
     * Common fallback returned by the lookup methods and by the sources when nothing can be read;
     * ExternalFileSource also uses it as its first root entry.
     */
    private static String defaultValue = "";

    /**
     * All six sources stay null until init runs, and any source after a constructor that throws
     * inside init keeps its previous value.
     */
    private IdSource providerSource;
    private IdSource fileWriteSource;
    private IdSource settingsSource;
    private IdSource packageListSource;
    private IdSource packageNameSource;
    private IdSource externalFileSource;


    private DeviceIdManager() {
    }

    /**
     * The second null check inside the class lock stops two threads that both passed the first
     * check from each building an instance.
     */
    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }



    /**
     * Tries candidates in list order and returns the first non-empty id; a Throwable from one
     * candidate only skips it, and an empty list or all-empty results give defaultValue.
     */
    private static String firstNonEmpty(List<IdSource> candidates) {
        for (IdSource candidate : candidates) {
            try {
                String val = candidate.getId();
                if (!TextUtils.isEmpty(val)) {
                    return val;
                }
            } catch (Throwable unused) {
            }
        }
        return defaultValue;
    }

    /**
     * Reads each source straight into DeviceInfo, so it needs all six sources from init; the
     * preferred id is computed last and queries the provider, package-name and settings sources a
     * second time.
     */
    public final void fillDeviceInfo(DeviceInfo info) {
        info.setProviderId(providerSource.getId());
        info.setFileWriteId(fileWriteSource.getId());
        info.setSettingsId(settingsSource.getId());
        info.setPackageListId(packageListSource.getId());
        info.setPackageNameId(packageNameSource.getId());
        info.setExternalFileId(externalFileSource.getId());
        info.setPreferredId(getPreferredId());
    }

    /**
     * Only the provider prefs and the file-write files receive the value; StorageSource.save drops
     * empty input, and FileWriteSource stores an encoded form rather than the raw string.
     */
    public final void saveId(String value) {
        IdSource provider = providerSource;
        if (provider != null) {
            provider.save(value);
        }
        IdSource fileWrite = fileWriteSource;
        if (fileWrite != null) {
            fileWrite.save(value);
        }
    }

    /**
     * Synchronized with the getters so they never see a half-built set of sources. The id names
     * the files of FileWriteSource and ExternalFileSource, and the key feeds both the provider
     * prefs digest and FileWriteSource's baseDir. A constructor failure is swallowed, leaving
     * later sources unset.
     */
    public final synchronized void init(String id, String key) {
        try {
            providerSource = new ProviderValueSource(key);
            fileWriteSource = new FileWriteSource(key, id);
            settingsSource = new SettingsSource();
            packageListSource = new PackageListSource();
            packageNameSource = new PackageNameSource();
            externalFileSource = new ExternalFileSource(id);
        } catch (Exception ex) {
        }
    }

    public final synchronized String getFileWriteId() {
        IdSource fileWrite = fileWriteSource;
        if (fileWrite == null) {
            return defaultValue;
        }
        return fileWrite.getId();
    }

    /**
     * Priority is provider, then package name, then settings; for example, if the provider returns
     * empty and the package-name store returns "abc", the result is "abc" without consulting
     * settings. Each getId already catches its own exceptions through StorageSource, so no try is
     * needed here.
     */
    public final synchronized String getPreferredId() {
        List<IdSource> candidates = new ArrayList<>();
        IdSource provider = providerSource;
        if (provider != null) {
            candidates.add(provider);
        }
        IdSource packageName = packageNameSource;
        if (packageName != null) {
            candidates.add(packageName);
        }
        IdSource settings = settingsSource;
        if (settings != null) {
            candidates.add(settings);
        }
        for (IdSource candidate : candidates) {
            String val = candidate.getId();
            if (!TextUtils.isEmpty(val)) {
                return val;
            }
        }
        return defaultValue;
    }

    public final synchronized String getProviderId() {
        IdSource provider = providerSource;
        if (provider == null) {
            return defaultValue;
        }
        return provider.getId();
    }

    /**
     * Common contract: getId returns the stored identifier or a fallback, and save stores a new
     * one.
     */
    public interface IdSource {
        String getId();

        void save(String value);
    }

    public abstract static class StorageSource implements IdSource {

        /**
         * Fair mode hands the lock to waiting threads roughly in arrival order, so a steady stream
         * of readers cannot starve a pending save.
         */
        private ReadWriteLock lock = new ReentrantReadWriteLock(true);

        private StorageSource() {
        }

        public abstract String readValue();

        public abstract void writeValue(String value);

        @Override
        public final String getId() {
            try {
                // A read waits at most 50 ms behind a writer and then gives up with defaultValue
                // rather than blocking the caller; an interrupt while waiting lands in the catch
                // with the same result.
                if (!lock.readLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                    return defaultValue;
                }
                try {
                    return readValue();
                } finally {
                    lock.readLock().unlock();
                }
            } catch (Exception ex) {
                return defaultValue;
            }
        }

        @Override
        public void save(String value) {
            // Null or empty values never reach writeValue, so a blank id cannot replace a stored
            // one.
            if (TextUtils.isEmpty(value)) {
                return;
            }

            try {
                // The write lock makes each writeValue exclusive with reads and other saves on
                // this source; exceptions from writeValue are swallowed.
                lock.writeLock().lock();
                writeValue(value);
            } catch (Exception ex) {
            } finally {
                lock.writeLock().unlock();
            }
        }

    }

    public abstract static class PrefsSource extends StorageSource {

        private PrefsSource() {
        }

        /**
         * Returns null until ContextHolder.appContext has been set; mode 0 is
         * Context.MODE_PRIVATE.
         */
        private static SharedPreferences getPrefs(String prefName) {
            Context context = ContextHolder.appContext;
            if (context == null) {
                return null;
            }

            return context.getSharedPreferences(prefName, 0);
        }

        public abstract String getPrefsName();

        public abstract String getKeyName();

        @Override
        public String readValue() {
            try {
                String pref = getPrefsName();
                String key = getKeyName();
                if (TextUtils.isEmpty(pref) || TextUtils.isEmpty(key)) {
                    return null;
                }

                SharedPreferences prefs = getPrefs(pref);
                if (prefs == null) {
                    return null;
                }

                return prefs.getString(key, "");
            } catch (Exception ex) {
                return defaultValue;
            }
        }

        @Override
        public final void writeValue(String value) {
            try {
                String pref = getPrefsName();
                String key = getKeyName();
                if (TextUtils.isEmpty(pref) || TextUtils.isEmpty(key)) {
                    return;
                }

                SharedPreferences prefs = getPrefs(pref);
                if (prefs == null) {
                    return;
                }

                SharedPreferences.Editor sharedPrefsEditor = prefs.edit();
                sharedPrefsEditor.putString(key, value);
                // apply commits the edit to memory at once and writes the file in the background,
                // so the caller does not wait for disk.
                sharedPrefsEditor.apply();
            } catch (Exception ex) {}
        }
    }

    public abstract static class FileSource extends StorageSource {

        private FileSource() {
        }

        private static String getExternalRoot() {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        public abstract List<String> getFilePaths();

        @Override
        public final void writeValue(String value) {
            try {
                if (!ReportCodec.isPermissionGranted(StringDecryptor.decrypt(new byte[]{}, 183))) {
                    return;
                }

                Set<String> filters = VivoAntiFraud.option.getExcludedKeys();
                if (filters != null && filters.contains(
                        StringUtils2.decode(StringDecryptor.decrypt(new byte[]{}, 229)))) {
                    return;
                }

                List<String> paths = getFilePaths();
                if (paths == null || paths.size() == 0) {
                    return;
                }

                // Each entry from getFilePaths is taken as relative to the external storage root.
                final String myPrefix = Environment.getExternalStorageDirectory().getAbsolutePath();

                for (String p : paths) {
                    try {
                        String dirPath = myPrefix + File.separator + p;
                        File dir = new File(dirPath);
                        // An existing file is never overwritten, so the first value written to a
                        // path stays there while the file exists.
                        if (!dir.exists()) {
                            File dirParent = dir.getParentFile();
                            // Parent directories are created first so the temporary file next to
                            // the target can be opened.
                            dirParent.mkdirs();
                            // Written to a temporary file first, then renamed into place
                            String content = dir.getPath() + StringDecryptor.decrypt(new byte[]{}, 123);
                            File dirTemp = new File(content);
                            FileWriter writer = null;
                            boolean success = false;
                            try {
                                // An empty value raises before any writer opens, so no temporary
                                // file is created for it.
                                if (StringUtils2.isNullOrEmpty(value)) {
                                    throw new IOException(StringDecryptor.decrypt(new byte[]{85, 106, 116, 88, 77, 104, 74, 57, 68, 121, 57, 78, 78, 69, 65, 108, 86, 110, 89, 84, 102, 103, 53, 54, 65, 119, 61, 61, 10}, 52));
                                }

                                writer = new FileWriter(dirTemp);
                                writer.write(value);
                                success = true;
                            } finally {
                                try {
                                    if (writer != null) {
                                        writer.close();
                                        // The rename runs only after close succeeds and the write
                                        // completed, so the target path appears only with the full
                                        // content in it.
                                        if (success) {
                                            dirTemp.renameTo(dir);
                                        }
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            } catch (Exception ex) {
            }
        }

        @Override
        public String readValue() {
            try {
                if (!ReportCodec.isPermissionGranted(XorDecoder.decrypt(new byte[]{-90, -56, -84, -34, -79, -40, -68, -110, -30, -121, -11, -104, -15, -126, -15, -104, -9, -103, -73, -27, -96, -31, -91, -6, -65, -25, -77, -10, -92, -22, -85, -25, -72, -21, -65, -16, -94, -29, -92, -31}, 199))) {
                    return null;
                }

                Set<String> filters = VivoAntiFraud.option.getExcludedKeys();
                if (filters != null && filters.contains(StringUtils2.decode(
                        StringDecryptor.decrypt(new byte[]{}, 184)))) {
                    return "";
                }

                List<String> paths = getFilePaths();
                if (paths == null || paths.size() == 0) {
                    return null;
                }
                final String myPrefix = Environment.getExternalStorageDirectory().getAbsolutePath();

                for (String p : paths) {
                    File dir = new File(myPrefix + File.separator + p);
                    try {
                        if (dir.exists()) {
                            return ReportCodec.readFile(dir);
                        }
                    } catch (Exception ex) {
                        // ignore...
                    }
                }
            } catch (Exception ex) {
                return defaultValue;
            }
            return defaultValue;
        }
    }

    /**
     * The prefs file name and the key are the same digest of the key, a separator and the package
     * name; without a context at construction the value stays null, and reads and writes then stop
     * at their empty-name check.
     */
    public static final class ProviderValueSource extends PrefsSource {

        private String value;

        public ProviderValueSource(String path) {
            super();
            try {
                Context context = ContextHolder.appContext;
                if (context == null) {
                    return;
                }

                value = ReportCodec.digest(
                        path + StringDecryptor.decrypt(new byte[]{}, 41) + context.getPackageName());
            } catch (Exception ex) {
            }
        }

        @Override
        public final String getPrefsName() {
            return value;
        }

        @Override
        public final String getKeyName() {
            return value;
        }
    }

    /**
     * Builds its candidate paths from the roots array, each ending in directory followed by the
     * id.
     */
    public static final class FileWriteSource extends FileSource {

        private static final String[] roots = new String[]{};

        private static final String directory =
                StringUtils2.decode(StringDecryptor.decrypt(new byte[]{}, 229));

        private String baseDir;
        private List<String> paths;

        public FileWriteSource(String baseDir, String id) {
            super();
            this.baseDir = baseDir;
            String name = directory + id;
            paths = new ArrayList<>();

            for (int i = 0; i < 4; i++) {
                paths.add(roots[i] + File.separator + name);
            }
        }

        @Override
        public final List<String> getFilePaths() {
            return paths;
        }

        // Stores the encoded form of baseDir and the value instead of the raw value
        @Override
        public final void save(String value) {
            // The hex encoding of baseDir, a separator and the value, taken in the platform
            // default charset, is what gets written, so StorageSource's empty check sees the
            // encoded string rather than the raw value. An IOException from ReportCodec.toHex is
            // swallowed.
            try {
                super.save(
                        ReportCodec.toHex(
                                (baseDir + XorDecoder.decrypt(new byte[]{}, 125) + value).getBytes()));
            } catch (IOException e) {
            }
        }
    }

    /**
     * Uses fixed prefs and key names decoded once when the class loads; init does not create this
     * source.
     */
    public static final class StaticPrefsSource extends PrefsSource {

        private static final String prefsName = StringUtils2.decode(StringDecryptor.decrypt(new byte[]{}, 35));

        private static final String keyName = StringUtils2.decode(StringDecryptor.decrypt(new byte[]{}, 178));

        public StaticPrefsSource() {
            super();
        }

        @Override
        public final String getPrefsName() {
            return prefsName;
        }

        @Override
        public final String getKeyName() {
            return keyName;
        }
    }

    /**
     * Both names are decoded again on every call instead of being cached.
     */
    public static final class SettingsSource extends PrefsSource {

        private SettingsSource() {
            super();
        }

        @Override
        public final String getPrefsName() {
            return StringUtils2.decode(StringDecryptor.decrypt(new byte[]{}, 161));
        }

        @Override
        public final String getKeyName() {
            return StringUtils2.decode(XorDecoder.decrypt(new byte[]{}, 12));
        }
    }

    /**
     * The prefs file name and the key are the same digest of the package name plus packageSuffix,
     * recomputed on each call.
     */
    public static final class PackageNameSource extends PrefsSource {

        private static final String packageSuffix = StringUtils2.decode(XorDecoder.decrypt(new byte[]{}, 216));

        private PackageNameSource() {
            super();
        }

        @Override
        public final String getPrefsName() {
            Context context = ContextHolder.appContext;
            if (context == null) {
                return null;
            }

            return ReportCodec.digest(context.getPackageName() + packageSuffix);
        }

        @Override
        public final String getKeyName() {
            return getPrefsName();
        }

        /**
         * Without a context the name is null, so the base read returns null and this returns
         * defaultValue; a stored value is passed through SMSDK.xx6 together with the same digest.
         */
        @Override
        public final String readValue() {
            String value = super.readValue();
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }

            return SMSDK.xx6(value, getPrefsName());
        }
    }

    /**
     * Reads and writes a single file whose path relative to the storage root is keyName, using
     * FileSource's permission and exclusion checks.
     */
    public static final class PackageListSource extends FileSource {
        private static final String keyName =
                StringUtils2.decode(XorDecoder.decrypt(new byte[]{}, 208));

        private List<String> paths;

        public PackageListSource() {
            super();
            paths = new ArrayList<>();
            paths.add(keyName);
        }

        @Override
        public final List<String> getFilePaths() {
            return paths;
        }
    }

    public static final class ExternalFileSource extends FileSource {
        private static final String directoryPrefix = StringUtils2.decode(XorDecoder.decrypt(new byte[]{}, 230));

        /**
         * One candidate path is built per root, in this order, and FileSource.readValue tries them
         * in that order.
         */
        private static final String[] roots = new String[]{defaultValue, StringUtils2.decode(StringDecryptor.decrypt(new byte[]{}, 96)), StringUtils2.decode(StringDecryptor.decrypt(new byte[]{}, 236)), StringUtils2.decode(StringDecryptor.decrypt(new byte[]{}, 172)), StringUtils2.decode(StringDecryptor.decrypt(new byte[]{}, 188))};

        private List<String> paths;
        private String fileName;

        public ExternalFileSource(String id) {
            super();
            fileName = directoryPrefix + id;
            paths = new ArrayList<>();

            for (String root : roots) {
                paths.add(root + File.separator + fileName);
            }
        }

        @Override
        public final List<String> getFilePaths() {
            return paths;
        }

        /**
         * Empty results become defaultValue; a stored value is passed through SMSDK.xx6 together
         * with the file name derived from the id.
         */
        @Override
        public final String readValue() {
            String value = super.readValue();
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }

            return SMSDK.xx6(value, fileName);
        }
    }
}
