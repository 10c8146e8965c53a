/*
 * Resolves string config values per package by querying an ordered pair of sources, a
 * SharedPreferences source and then a JSON file source, and returns the first non-empty value or
 * the caller's default. On its first availability check, the prefs source imports a JSON file
 * whose path ends with the package name. It does so only if the checksum prefix in the file name
 * matches a CRC32 of the content and differs from the last recorded checksum. Both sources share
 * readFile and parseConfig. init must be called with a Context first, otherwise every lookup
 * returns its default.
 */
package com.vivo.ic.dm.cache;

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

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CacheManager {

  private static final String TAG = StringDecoder.decode(new byte[] {}, 42);
  private static final String cacheDirName = StringDecoder2.decodeAndDecrypt(new byte[] {}, 216);
  private static final String configFileName = StringDecoder2.decodeAndDecrypt(new byte[] {}, 142);
  private static final String configKeyPrefix = StringDecoder2.decodeAndDecrypt(new byte[] {}, 255);
  private static final String versionKey = StringDecoder2.decodeAndDecrypt(new byte[] {}, 85);
  private static final String fileSuffix = StringDecoder.decode(new byte[] {}, 243);
  private static final String crcFormat = StringDecoder.decode(new byte[] {}, 33);
  private static final String prefsNameKey = StringDecoder.decode(new byte[] {}, 255);
  /**
   * Application context set by init. While it is null, getStringForPackage returns def.
   */
  private Context context;
  /**
   * Source lists are created lazily per package and kept for the life of the singleton, so each
   * source's caches and one-time import persist across lookups.
   */
  private Map<String, List<ConfigSource>> sourcesByPackage;

  private static CacheManager instance;

  private CacheManager() {}

  /**
   * Walks sources in list order, skipping unavailable ones, and stops at the first non-empty
   * value. It never returns null. E.g. if prefs gives "" and the file gives "x", the result is
   * "x".
   */
  private String querySources(String key, List<ConfigSource> sources) {
    String config = null;
    for (ConfigSource source : sources) {
      if (!source.isAvailable()) {
        continue;
      }
      config = source.get(key);
      if (!TextUtils.isEmpty(config)) {
        break;
      }
    }
    return TextUtils.isEmpty(config) ? "" : config;
  }

  /**
   * Decodes the bytes with a charset named by StringDecoder2, trims them and parses a JSON object.
   * Returns null when a required top-level field is absent, otherwise a map built from each array
   * item's two string fields.
   */
  private Map<String, String> parseConfig(byte[] data) throws UnsupportedEncodingException, JSONException {
    JSONObject json = new JSONObject(new String(data, StringDecoder2.decodeAndDecrypt(new byte[] {}, 88)).trim());
    if (!json.has(StringDecoder.decode(new byte[] {}, 191))) {
      return null;
    }
    JSONArray items = json.getJSONArray(StringDecoder2.decodeAndDecrypt(new byte[] {}, 89));
    Map<String, String> config = new HashMap<String, String>();
    for (int i = 0; i < items.length(); i++) {
      JSONObject item = items.getJSONObject(i);
      String key = item.getString(StringDecoder.decode(new byte[] {}, 239));
      String value = item.getString(StringDecoder2.decodeAndDecrypt(new byte[] {}, 102));
      // Items with an empty key or value are dropped, while a missing field throws JSONException
      // and aborts the whole parse. A repeated key keeps its last value.
      if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
        config.put(key, value);
      }
    }
    return config;
  }

  /**
   * Returns the full file content, or null after logging when opening or reading fails (e.g. a
   * missing file). The finally block closes both streams on either path.
   */
  private byte[] readFile(final File file) {
    FileInputStream fis = null;
    ByteArrayOutputStream result = null;
    try {
        fis = new FileInputStream(file);
        byte[] buffer = new byte[1024];
        int len = 0;
        result = new ByteArrayOutputStream(1024);
        while ((len = fis.read(buffer)) != -1) {
            result.write(buffer, 0, len);
        }
        return result.toByteArray();
    } catch (Exception e) {
        Log.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[] {}, 43), e);
    } finally {
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (result != null) {
            try {
                result.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    return null;
  }

  /**
   * Lazily creates the single shared instance, which owns the context and all per-package sources.
   */
  public static CacheManager getInstance() {
    if (instance == null) {
      synchronized (CacheManager.class) {
        if (instance == null) {
          instance = new CacheManager();
        }
      }
    }
    return instance;
  }

  public String getString(String key, String def) {
    // Passes a package name from StringDecoder.decode, so it never falls back to
    // context.getPackageName, which is used only when the name is null.
    return getStringForPackage(key, def, StringDecoder.decode(new byte[] {}, 132));
  }

  /**
   * Synchronized so the lazy map, the source lists and each source's caches and import are touched
   * by one thread at a time.
   */
  public synchronized String getStringForPackage(String key, String def, String packageName) {
    if (context == null) {
      Log.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[] {}, 230));
      return def;
    }
    if (TextUtils.isEmpty(key)) {
      Log.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[] {}, 211));
      return def;
    }
    String pkgName = packageName;
    if (pkgName == null) {
        pkgName = context.getPackageName();
    }

    if (sourcesByPackage == null) {
        sourcesByPackage = new HashMap<String, List<ConfigSource>>();
    }
    Log.d(TAG, StringDecoder.decode(new byte[] {}, 44) + sourcesByPackage.size());

    List<ConfigSource> sources = sourcesByPackage.get(pkgName);
    // The first lookup for a package builds the prefs source before the file source, so imported
    // or stored prefs values win over the raw file.
    if (sources == null) {
        sources = new ArrayList<ConfigSource>();
        sources.add(new PrefsConfigSource(pkgName));
        sources.add(new FileConfigSource(pkgName));
        sourcesByPackage.put(pkgName, sources);
    }
    String config = querySources(key, sources);

    // querySources returns "" rather than null when nothing is found, so every empty result maps
    // to def.
    return TextUtils.isEmpty(config) ? def : ("".equals(config) ? def : config);
  }

  public void init(Context context) {
    if (context == null) {
      Log.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[] {}, 238));
      return;
    }
    // Keeping the application context avoids holding on to the Activity or Service that was passed
    // in.
    this.context = context.getApplicationContext();
  }

  /**
   * Inner (non-static) classes, so each source reaches the outer context, readFile and
   * parseConfig.
   */
  public abstract class AbstractConfigSource implements ConfigSource {
    public String packageName;

    public AbstractConfigSource (String packageName) {
      this.packageName = packageName;
    }
  }

  public interface ConfigSource {

    boolean isAvailable();

    String get(String key);

  }

  public class PrefsConfigSource extends AbstractConfigSource implements ConfigSource {

    /**
     * Snapshot of all prefs, taken on the first get. querySources calls isAvailable first, so the
     * import has already run, but later prefs writes are not seen.
     */
    private Map<String, ?> cache;

    /**
     * Set before any work, so the import runs at most once per instance, even after an early
     * return or an exception.
     */
    private boolean loaded = false;

    public PrefsConfigSource(String packageName) {
      super(packageName);
    }

    private void importFile() {
      if (loaded) {
        return;
      }
      loaded = true;

      // Directory path from StringDecoder.decode. The filter keeps paths ending with the package
      // name, and the first listed match is used, as listFiles gives no guaranteed order.
      File configDir = new File(StringDecoder.decode(new byte[] {}, 38));
      File configFile = null;

      if (configDir.exists()) {
        File[] files = configDir.listFiles(new FileFilter() {

          @Override
          public boolean accept(File pathname) {
            if (pathname == null ) {
              return false;
            }
            String path = pathname.getPath();
            if (!TextUtils.isEmpty(path) && path.endsWith(packageName)) {
              return true;
            }
            return false;
          }

        });
        if (files != null && files.length > 0) {
          configFile = files[0];
        }
      }
      if (configFile == null || !configFile.exists()) {
        return;
      }
      String fileName = configFile.getName();
      // An index of 0 or less means nothing precedes the package name, so there is no checksum.
      // E.g. name "1a2bpkg" with package "pkg" gives index 4 and crc "1a2b".
      int suffixIndex = fileName.lastIndexOf(packageName);
      if (suffixIndex <= 0) {
        return;
      }
      try {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder2.decodeAndDecrypt(new byte[] {}, 240), Context.MODE_PRIVATE);

        // The part of the file name before the package name carries the checksum of the content
        String crc = fileName.substring(0, suffixIndex);

        // The stored checksum for this package matches the file name, so the file was already
        // imported and is not read again.
        if (prefs.getString(StringDecoder.decode(new byte[] {}, 245) + packageName, "").equals(crc)) {
          Log.i(TAG, StringDecoder2.decodeAndDecrypt(new byte[] {}, 169));
          return;
        }
        byte[] data = readFile(configFile);
        if (data == null) {
          Log.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[] {}, 85));
          return;
        }
        CRC32 c = new CRC32();
        c.update(data);
        // The CRC32 of the content, formatted with a pattern from StringDecoder.decode, must equal
        // the name prefix exactly. A changed or truncated file is therefore not imported.
        String crcHex = String.format(StringDecoder.decode(new byte[] {}, 184), c.getValue());
        if (!crc.equals(crcHex)) {
          Log.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[] {}, 151));
          return;
        }
        Map<String, String> config = parseConfig(data);
        // A null or empty parse writes nothing, not even the checksum, so the file stays
        // unrecorded.
        if (config != null && config.size() > 0) {
          SharedPreferences.Editor editor = prefs.edit();
          // The checksum record and every config entry go into one edit. commit writes
          // synchronously and returns false when the write fails.
          editor.putString(StringDecoder2.decodeAndDecrypt(new byte[] {}, 241) + packageName, crcHex);
          for (Map.Entry<String, String> entry : config.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
          }
          if (!editor.commit()) {
            Log.e(TAG, StringDecoder.decode(new byte[] {}, 217));
            return;
          }
        }
      } catch (Exception e) {
        // Any failure, including JSON errors from parseConfig, is logged and swallowed. loaded
        // stays true, so this instance does not retry.
        Log.e(TAG, StringDecoder.decode(new byte[] {}, 132), e);
      }
    }

    /**
     * Always available. Calling it runs the one-time import, which is how the import happens
     * before the first get.
     */
    @Override
    public boolean isAvailable() {
      importFile();
      return true;
    }

    @Override
    public String get(String key) {
      SharedPreferences prefs = context.getSharedPreferences(StringDecoder2.decodeAndDecrypt(new byte[] {}, 179), Context.MODE_PRIVATE);
      if (cache == null) {
          cache = prefs.getAll();
      } 
      Object value = cache.get(key);
      if (value == null) {
        return "";
      }
      // A non-String value under the key reads as "", so querySources moves on to the next source.
      return value instanceof String ? (String) value : "";
    }

  }

  public class FileConfigSource extends AbstractConfigSource implements ConfigSource {

    /**
     * Null until the first get. loadFile then sets it to a map, left empty if reading or parsing
     * fails, so the file is read at most once.
     */
    private Map<String, String> entries;

    public FileConfigSource(String packageName) {
      super(packageName);
    }

    private void loadFile() {
      if (entries == null) {
        entries = new HashMap<String, String>();
        File file = new File(StringDecoder2.decodeAndDecrypt(new byte[] {}, 73) + packageName);
        byte[] data = readFile(file);
        if (data == null) {
          Log.e(TAG, StringDecoder2.decodeAndDecrypt(new byte[] {}, 45));
          return;
        }
        try {
          Map<String, String> config = parseConfig(data);
          if (config != null) {
            entries.putAll(config);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    @Override
    public boolean isAvailable() {
      // Once loaded, the source stays available even with no entries. Before that, it is available
      // only if its file exists.
      return entries != null || new File(StringDecoder.decode(new byte[] {}, 44) + packageName).exists();
    }

    @Override
    public String get(String key) {
      loadFile();

      String value = entries.get(key);
      // A missing or empty value gives "", matching the prefs source.
      return TextUtils.isEmpty(value) ? "" : value;
    }


  }

}
