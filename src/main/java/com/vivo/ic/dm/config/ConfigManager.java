/*
 * ConfigManager looks up string configuration values for a package name by asking two sources in a
 * fixed order and returning the first non-empty value, or the caller's default. The preferences
 * source first imports a configuration file from a directory, at most once per source object. It
 * accepts the file only if a CRC32 checksum taken from the start of the file name matches the
 * file's content, then copies the entries into SharedPreferences. The file source parses a JSON
 * file for the package and keeps the result in memory. The singleton must receive a Context
 * through init before lookups, and each package's source list is built on first use and cached.
 */
package com.vivo.ic.dm.config;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    private static final String logTag = XorDecoder.decode(new byte[]{}, 194); 
    private static final String spareText73 = StringDecryptor.decryptString(new byte[]{}, 73); 
    private static final String spareText220 = XorDecoder.decode(new byte[]{}, 220); 
    private static final String spareText22 = XorDecoder.decode(new byte[]{}, 22); 
    private static final String spareText49 = StringDecryptor.decryptString(new byte[]{}, 49); 
    private static final String spareText244 = XorDecoder.decode(new byte[]{}, 244); 
    private static final String spareText75 = XorDecoder.decode(new byte[]{}, 75); 
    private static final String spareText217 = StringDecryptor.decryptString(new byte[]{}, 217); 
    private static final String placeholder = null;
    
    /**
     * Created on first call to getInstance and reused after that.
     */
    private static ConfigManager instance = null;

    /**
     * Application context set by init; while it is null, getStringForPackage logs and returns the
     * default value.
     */
    private Context context;

    /**
     * Maps a package name to its ordered source list, preferences first and then file. It is
     * created lazily and only touched inside the synchronized getStringForPackage.
     */
    private Map<String, List<ConfigSource>> sourcesByPackage;

    /**
     * findInSources calls isAvailable before getValue, and treats an empty or null value as
     * missing.
     */
    public interface ConfigSource {

        /**
         * 当前配置源是否可用
         *
         * @return 是否可用
         */
        boolean isAvailable();

        /**
         * 获取指定key的值
         *
         * @param key key
         * @return 指定key对应的value, 需判断是否为空
         */
        String getValue(String key);
    }

    /**
     * A non-static inner class, so subclasses can reach the enclosing manager's context and
     * helpers; packageName selects which files and paths a source reads.
     */
    public abstract class BaseConfigSource implements ConfigSource {

        public String packageName;

        public BaseConfigSource(String packageName) {
            this.packageName = packageName;
        }
    }

    /**
     * 配置的提供者, 通过application里面的
     * sharedPreferences里面获取配置
     */
    public class PrefsConfigSource extends BaseConfigSource implements ConfigSource {

        /**
         * Set before any work is done, so the import runs at most once per source object, even
         * when it stops early or fails.
         */
        private boolean loaded = false;

        /**
         * Filled from getAll on the first getValue and reused for all later lookups on this
         * source.
         */
        private Map<String, ?> prefsCache;

        public PrefsConfigSource(String packageName) {
            super(packageName);
        }

        /**
         * Picks the first file in the directory whose path ends with packageName. A file name is
         * expected to be a checksum prefix followed by the package name. For package com.example
         * and file 12345com.example, tail is 5 and the prefix is 12345. Import stops if that
         * prefix is already stored, if the recomputed checksum differs, or if parsing yields
         * nothing.
         */
        private void importFileIntoPrefs() {
            if (loaded) {
                return;
            }

            loaded = true;

            File prefsDir = new File(StringDecryptor.decryptString(new byte[]{}, 244));
            File srcFile = null;
            if (prefsDir.exists()) {
                // listFiles returns null when the directory cannot be listed; the null check below
                // covers that.
                File[] files = prefsDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        if (pathname == null) {
                            return false;
                        }
                        String path = pathname.getPath();
                        if (TextUtils.isEmpty(path) ||
                                !path.endsWith(packageName)) {
                            return false;
                        }
                        return true;
                    }
                });

                if (files != null &&
                        files.length > 0) {
                    // listFiles gives no ordering guarantee, so when several files match, which
                    // one is used is not fixed.
                    srcFile = files[0];
                }
            }

            if (srcFile == null ||
                    !srcFile.exists()) {

                return;
            }

            String originFileName = srcFile.getName();
            int tail = originFileName.lastIndexOf(packageName);
            // A tail of 0 means the name has no prefix before the package name, and -1 means the
            // name does not contain it, so there is no checksum to check.
            if (tail <= 0) {
                return;
            }

            try {
                SharedPreferences prefs = context.getSharedPreferences(XorDecoder.decode(new byte[]{}, 12), Context.MODE_PRIVATE);

                // 根据文件名中的CRC32校验值判断是否此文件已经处理过
                String md5 = originFileName.substring(0, tail);
                String prefKey = XorDecoder.decode(new byte[]{}, 14) + packageName;
                // A stored value equal to the prefix means this content was handled already, so
                // the file is not read again.
                if (prefs.getString(prefKey, "").equals(md5)) {
                    Log.i(logTag, XorDecoder.decode(new byte[]{}, 160));
                    return;
                }

                byte[] fileBytes = readFileBytesFor(ConfigManager.this, srcFile);
                if (fileBytes == null) {
                    Log.e(logTag, StringDecryptor.decryptString(new byte[]{}, 47));
                    return;
                }

                // The CRC32 of the whole file is formatted with a decoded pattern and must equal
                // the name prefix exactly; otherwise nothing is imported.
                CRC32 m = new CRC32();
                m.update(fileBytes);
                String calculatedMd5 = StringDecryptor.decryptString(new byte[]{}, 36);
                calculatedMd5 = String.format(calculatedMd5, m.getValue());
                if (!md5.equals(calculatedMd5)) {
                    Log.e(logTag, XorDecoder.decode(new byte[]{}, 181));
                    return;
                }

                // Returns null when the required JSON field is missing. Malformed JSON throws, and
                // the catch below handles it.
                Map<String, String> imported = parseConfigFor(ConfigManager.this, fileBytes);
                if (imported != null) {
                    if (imported.size() > 0) {
                        // The version value and all entries go into one editor, so one commit
                        // writes them together. A failed commit is only logged, and because loaded
                        // is already true, the import is not retried while this source stays
                        // cached.
                        SharedPreferences.Editor editor = prefs.edit();

                        // 修改版本信息
                        String versionKey = XorDecoder.decode(new byte[]{}, 87) + packageName;
                        editor.putString(versionKey, calculatedMd5);

                        // 导入配置项目
                        for (Map.Entry<String, String> entry : imported.entrySet()) {
                            editor.putString(entry.getKey(), entry.getValue());
                        }

                        if (!editor.commit()) {
                            Log.e(logTag, XorDecoder.decode(new byte[]{}, 54));
                        }
                    }
                }

            } catch (Exception e) {
                Log.e(logTag, StringDecryptor.decryptString(new byte[]{}, 255), e);
            }
        }

        @Override
        public boolean isAvailable() {
            // Always true after the import attempt, so the preferences source is asked before the
            // file source on every lookup.
            importFileIntoPrefs();
            return true;
        }

        @Override
        public String getValue(String key) {

            // The preferences object is fetched on every call but is only read when the cache is
            // still empty.
            SharedPreferences prefs = context.getSharedPreferences(StringDecryptor.decryptString(new byte[]{}, 235), Context.MODE_PRIVATE);

            if (prefsCache == null) {
                prefsCache = prefs.getAll();
            }

            Object value = prefsCache.get(key);
            if (value == null) {
                return "";
            }

            // Non-string entries such as numbers or booleans count as missing, so the lookup falls
            // through to the next source.
            if (!(value instanceof String)) {
                return "";
            }

            return (String) value;
        }
    }

    /**
     * 配置的提供者, 通过特定目录下面的文件解析出来
     */
    public class FileConfigSource extends BaseConfigSource implements ConfigSource {

        /**
         * Stays null until the first loadValues. After that it is non-null even if reading or
         * parsing failed, so such failures are not retried.
         */
        private Map<String, String> values;

        public FileConfigSource(String packageName) {
            super(packageName);
        }

        private void loadValues() {
            if (values == null) {
                values = new HashMap<String, String>();

                byte[] fileBytes = readFileBytesFor(ConfigManager.this, new File(XorDecoder.decode(new byte[]{}, 116) + packageName));
                if (fileBytes == null) {
                    Log.e(getLogTag(), StringDecryptor.decryptString(new byte[]{}, 174));
                    return;
                }

                // The exception is only printed. Because putAll runs only after a successful
                // parse, values stays empty after a failure.
                Exception exception = null;
                try {
                    Map<String, String> tmp = parseConfigFor(ConfigManager.this, fileBytes);
                    if (tmp != null) {
                        values.putAll(tmp);
                    }

                } catch (Exception e) {
                    // 忽略加入
                    exception = e;
                }

                if (exception != null) {
                    exception.printStackTrace();
                }
            }
        }

        @Override
        public boolean isAvailable() {
            // XXX 这里会有io开销

            if (values != null) {
                return true;
            }

            return new File((StringDecryptor.decryptString(new byte[]{}, 32) + packageName)).exists();
        }

        @Override
        public String getValue(String key) {
            loadValues();
            String value = values.get(key);
            // Missing keys and empty values both become "", which findInSources reads as not
            // found.
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            return value;
        }
    }

    private ConfigManager() {

    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one
     * instance.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the application context rather than the given one. A null argument is logged and
     * ignored, which keeps any context stored earlier.
     */
    public void init(Context context) {
        if (context == null) {
            Log.e(logTag, XorDecoder.decode(new byte[]{}, 75));
            return;
        }

        this.context = context.getApplicationContext();
    }

    public String getString(String key, String defaultValue) {
        // Uses a fixed decoded package name; getStringForPackage falls back to the app's own
        // package if that name is null.
        return getStringForPackage(key, defaultValue, StringDecryptor.decryptString(new byte[]{}, 223));
    }

    /**
     * 获取指定包里面的配置.
     *
     * @param key key
     * @param defaultValue 默认值
     * @param packageName 包名
     * @return 对应的值
     */
    public synchronized String getStringForPackage(String key, String defaultValue, String packageName) {
        if (context == null) {
            Log.e(logTag, XorDecoder.decode(new byte[]{}, 47));
            return defaultValue;
        }

        if (TextUtils.isEmpty(key)) {
            Log.e(logTag, XorDecoder.decode(new byte[]{}, 45));
            return defaultValue;
        }

        String packageNameToSearch = packageName;
        // A null package name means the calling app's own package.
        if (packageNameToSearch == null) {
            packageNameToSearch = context.getPackageName();
        }

        if (sourcesByPackage == null) {
            sourcesByPackage = new HashMap<String, List<ConfigSource>>();
        }

        Log.d(logTag, StringDecryptor.decryptString(new byte[]{}, 9) + sourcesByPackage.size());

        List<ConfigSource> list = sourcesByPackage.get(packageNameToSearch);
        // On the first lookup for a package, its sources are created in preference-then-file
        // order, so a preference value overrides a file value for the same key.
        if (list == null) {
            list = new ArrayList<ConfigSource>();
            list.add(new PrefsConfigSource(packageNameToSearch));
            list.add(new FileConfigSource(packageNameToSearch));

            sourcesByPackage.put(packageNameToSearch, list);
        }

        String value = findInSources(key, list);

        // Empty results return defaultValue, so a key set to an empty string cannot be told apart
        // from a missing key.
        if (TextUtils.isEmpty(value) || "".equals(value)) {
            return defaultValue;
        }

        return value;
    }

    /**
     * Walks the sources in list order, skips unavailable ones and stops at the first non-empty
     * value; null becomes "". Example: the preferences source gives "" for a key and the file
     * holds "x", so the result is "x".
     */
    private String findInSources(String key, List<ConfigSource> sources) {
        String value = null;
        for (ConfigSource s : sources) {
            if (!s.isAvailable()) {
                continue;
            }


            value = s.getValue(key);
            if (!TextUtils.isEmpty(value)) {
                break;
            }
        }

        if (TextUtils.isEmpty(value)) {
            return "";
        }

        return value;
    }

    /**
     * Decodes the bytes with a decoded charset name, trims them and parses a JSON object. It
     * returns null if the checked field is absent. Otherwise it reads the array under another
     * decoded field name, and getJSONArray throws JSONException if that array is missing.
     */
    private Map<String, String> parseConfig(byte[] fileBytes) throws UnsupportedEncodingException, JSONException {

        JSONObject objData = new JSONObject(new String(fileBytes, StringDecryptor.decryptString(new byte[]{}, 146)).trim());
        String fieldName = XorDecoder.decode(new byte[]{}, 156);
        if (!objData.has(fieldName)) {
            return null;
        }

        fieldName = StringDecryptor.decryptString(new byte[]{}, 54);

        JSONArray objArray = objData.getJSONArray(fieldName);
        Map<String, String> parsed = new HashMap<String, String>();
        for (int i = 0; i < objArray.length(); i++) {
            JSONObject objItem = objArray.getJSONObject(i);
            // getString throws if an item lacks either field. Items with an empty name or value
            // are skipped, and a repeated name keeps its last value.
            String name = objItem.getString(StringDecryptor.decryptString(new byte[]{}, 67));
            String value = objItem.getString(StringDecryptor.decryptString(new byte[]{}, 196));
            if (TextUtils.isEmpty(name)
                    || TextUtils.isEmpty(value)) {
                continue;
            }

            parsed.put(name, value);
        }

        return parsed;

    }

    /**
     * Reads the whole file in 1 KB chunks. Any exception is logged and null is returned, and both
     * streams are closed in finally.
     */
    private byte[] readFileBytes(File file) {
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream baos = null;

        try {
            fileInputStream = new FileInputStream(file);
            byte[] buff = new byte[1024];
            int count = -1;
            baos = new ByteArrayOutputStream(buff.length);

            while ((count = fileInputStream.read(buff)) != -1) {
                baos.write(buff, 0, count);
            }

            return baos.toByteArray();
        } catch (Exception e) {
            Log.e(logTag, StringDecryptor.decryptString(new byte[]{}, 211), e);
        } finally {

            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }

            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static Context getContext(ConfigManager m) {
        return m.context;
    }

    /**
     * Static forwarders take the manager explicitly; the inner sources call them with
     * ConfigManager.this. The raw Map return is assigned to Map<String, String> without a check.
     */
    public static Map parseConfigFor(ConfigManager m,byte[] bytes) throws UnsupportedEncodingException, JSONException {
        return m.parseConfig(bytes);
    }

    public static byte[] readFileBytesFor(ConfigManager m,File file) {
        return m.readFileBytes(file);
    }

}
