/*
 * Picks ad entries from a list scanned from a directory and copies an entry's file into its local
 * cache path. The constructor scans the given directory once, and resolveItem chooses an entry
 * either by matching the requested entry's status or by taking the first scanned one. resolveItem
 * compares that entry with the PluginManager cache to decide whether it needs loading. loadToFile
 * then reads the source, from the configured directory or from the app assets, and writes it to
 * the cache path through copyStream. The other callbacks do nothing.
 */
package com.vivo.adloadsdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.manager.base.LoadCallback;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadListener2;
import com.vivo.adloadsdk.manager.entity.AdEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AssetFileLoader implements LoadCallback {
    private String path;
    /**
     * Filled by the constructor from the scanned directory; it may be null, and every lookup
     * checks for that.
     */
    private List<AdEntity> items;
    private PluginManager cache = PluginManager.getInstance();

    public AssetFileLoader(String tag) {
        this.path = tag;
        this.items = PluginScanner.scanDirectory(tag);
    }

    /**
     * Returns the entry to load, or null when there is nothing to load or the cached copy can be
     * kept. For example, if the scanned entry has status 3 and the cache holds status 2, the
     * scanned entry is returned. If the cache holds status 3 and its file exists and is not empty,
     * the method falls through to null.
     */
    public AdEntity resolveItem(Context context, AdEntity callback) {
        AdEntity currentApp = null;

        if (callback != null) {
            currentApp = findItemById(callback.status);
        } else {
            List<AdEntity> callbacks = this.items;

            if (callbacks != null) {
                currentApp = callbacks.get(0);
            }
        }
        if (currentApp != null) {
            onPrepare(currentApp, context);
            // The cache is looked up by the chosen entry's status value. A higher or equal cached
            // status means the cached copy is at least as recent.
            AdEntity cachePluginInfo = cache.getPluginInfo(currentApp.status);
            if (cachePluginInfo == null) {
                String message = StringDecoder.decode(new byte[]{}, 21) + currentApp;
                AdLog.debug(StringDecoder.decode(new byte[]{}, 42), message);
                return currentApp;
            } else if (cachePluginInfo.status < currentApp.status) {
                String logStr = StringDecoder2.decodeAndDecrypt(new byte[]{}, 79) + currentApp;
                AdLog.debug(StringDecoder2.decodeAndDecrypt(new byte[]{}, 89), logStr);
                return currentApp;
            } else {
                File file = new File(cachePluginInfo.url);
                // A usable cached file only logs. Control then reaches the final return null, so
                // the caller keeps the cached copy.
                if (file.exists() && file.length() != 0) {
                    String logStr = StringDecoder2.decodeAndDecrypt(new byte[]{}, 60) + currentApp.status;
                    AdLog.debug(StringDecoder2.decodeAndDecrypt(new byte[]{}, 251), logStr);
                } else {
                    // Cached file is missing or empty: drop the stale cache entry
                    AdLog.debug(StringDecoder2.decodeAndDecrypt(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 3));
                    this.cache.removeApp(cachePluginInfo);
                    return currentApp;
                }
            }
        }
        return null;
    }

    @Override
    public File loadToFile(Context context, AdEntity param, DownloadListener2 callback) {
        if (param == null || param.url == null) {
            AdLog.error(StringDecoder2.decodeAndDecrypt(new byte[]{}, 3), StringDecoder2.decodeAndDecrypt(new byte[]{}, 106));
            return null;
        }
        // The destination is built from the entry's cache directory and file path. When the copy
        // fails, the method returns null instead.
        File target = new File(param.getCachePath(context), param.getFilePath());
        InputStream stream = null;
        try {
            // Read from the configured directory if one is set, otherwise from the app assets
            if (!TextUtils.isEmpty(this.path)) {
                File draft = new File(this.path);
                // Only the second separator-delimited segment of the url is used, so
                // "plugins/ad.apk" reads "ad.apk" from the directory. A url with no separator
                // throws here, and the catch below turns that into a null result.
                String name = param.url.split(File.separator)[1];
                stream = new FileInputStream(draft + File.separator + name);
            } else {
                stream = context.getAssets().open(param.url);
            }
            // copyStream catches and logs its own write errors, so only failures opening the
            // source reach the catch below.
            copyStream(stream, target);
        } catch (Exception exception) {
            AdLog.error(StringDecoder2.decodeAndDecrypt(new byte[]{}, 21), StringDecoder2.decodeAndDecrypt(new byte[]{}, 54), exception);
            target = null;
        } finally {
            // The input stream is closed here on every path. copyStream closes only the output it
            // opens.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException exception) {
                }
            }
        }
        return target;
    }

    @Override
    public void onItemUpdated(AdEntity safeResolvePlugin) {
    }

    /**
     * Linear scan returning the first entry whose status equals the id. Returns null if the list
     * is null or nothing matches.
     */
    private AdEntity findItemById(int id) {
        List<AdEntity> list = this.items;
        if (list == null) {
            return null;
        }
        for (AdEntity item : items) {
            if (item.status == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onCheckResult(int isReady, CheckCallback result) {
    }

    private void onPrepare(AdEntity safeResolvePlugin, Context context) {
    }

    private void copyStream(InputStream input, File output) {
        FileOutputStream targetStream = null;
        try {
            targetStream = new FileOutputStream(output);
            byte[] buffer = new byte[8192];
            int read;
            // Reads up to 8192 bytes at a time until end of stream (-1), writing only the bytes
            // actually read on each pass.
            while ((read = input.read(buffer, 0, 8192)) != -1)
                targetStream.write(buffer, 0, read);
        } catch (Exception exception) {
            AdLog.error(StringDecoder.decode(new byte[]{}, 225), StringDecoder.decode(new byte[]{}, 37), exception);
        } finally {
            if (targetStream != null) {
                try {
                    targetStream.close();
                } catch (Exception exception) {
                }
            }
        }
    }
}
