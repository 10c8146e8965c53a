/*
 * Wraps another LoadCallback and applies routing rules before handing work to it. resolveItem
 * decides from the request's groupId whether to pass the request through, reuse the current
 * PluginManager app, or build a new entry from slice data. loadToFile uses the entry's retryCount.
 * At 0 it first assigns the local url, then at 0 or 1 it marks the entry as 1, persists it and
 * forwards it to the delegate. Other counts return the file at the stored url directly. Check
 * results are forwarded unchanged.
 */
package com.vivo.adloadsdk.manager;

import android.content.Context;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.file.FileUtils2;
import com.vivo.adloadsdk.manager.base.LoadCallback;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadListener2;
import com.vivo.adloadsdk.manager.entity.AdEntity;
import com.vivo.adloadsdk.manager.entity.SliceInfo;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class DelegatingLoader implements LoadCallback {
    /**
     * May be null. Load calls then report error code 1 and check results are dropped.
     */
    private LoadCallback delegate;

    public DelegatingLoader(LoadCallback tag) {
        this.delegate = tag;
        PluginManager.getInstance();
    }

    public AdEntity resolveItem(Context temp, AdEntity write) {
        if (write == null) {
            return null;
        }
        String message = StringDecoder.decode(new byte[]{}, 92) + write.groupId;
        AdLog.info(StringDecoder2.decodeAndDecrypt(new byte[]{}, 133), message);
        PluginManager pluginManager = PluginManager.getInstance();
        AdEntity safeResolvePlugin = pluginManager.getCurrentPlugin();
        int groupId = write.groupId;
        // Group 5 reuses or builds an entry, groups 3 and 4 return the request unchanged, and
        // group 2 only persists the current plugin with the new group and yields null. Any other
        // group yields null.
        if (groupId != 5) {

            if (groupId != 3 && groupId != 4) {

                if (groupId != 2) {
                    return null;
                }

                if (safeResolvePlugin != null) {
                    safeResolvePlugin.groupId = groupId;
                }

                // persistApp is called even when there is no current plugin, in which case it
                // receives null.
                pluginManager.persistApp(safeResolvePlugin);
                return null;
            }
            return write;
        }
        // The current app is returned only while its file exists on disk. Otherwise the request's
        // slice info supplies the version, count, codes, name and url for a fresh entry.
        AdEntity inputFile = pluginManager.getCurrentApp();
        if (inputFile != null && FileUtils2.isFileExisting(inputFile)) {
            return inputFile;
        }
        SliceInfo outputFile = write.sliceInfo;
        if (outputFile != null) {
            return new AdEntity(outputFile.version, outputFile.count, outputFile.codes, write.appName, outputFile.name, outputFile.url, write.groupId);
        }
        return null;
    }


    @Override
    public void onCheckResult(int write, CheckCallback safeResolvePlugin) {
        LoadCallback result = this.delegate;
        if (result != null)
            result.onCheckResult(write, safeResolvePlugin);
    }

    @Override
    public void onItemUpdated(AdEntity inputFile) {
    }

    @Override
    public File loadToFile(Context context, AdEntity callback, DownloadListener2 currentApp) {
        if (callback == null) {
            return null;
        }

        try {
            // retryCount works as a stage: 0 needs a url assigned, 1 is handed to the delegate,
            // and any other value is treated as already loaded.
            if (callback.retryCount == 1) {
                if (this.delegate != null) {
                    callback.retryCount = 1;
                    PluginManager.getInstance().persistApp(callback);
                    // The delegate's returned file is discarded and this method returns null. The
                    // result reaches the caller only through the listener, if the delegate reports
                    // through it.
                    this.delegate.loadToFile(context, callback, currentApp);
                } else {
                    if (currentApp != null) {
                        currentApp.onError(1, StringDecoder2.decodeAndDecrypt(new byte[]{}, 240));
                    }
                }
            } else if (callback.retryCount == 0) {
                // First load: assign the local target path before handing off to the delegate
                callback.setUrl(callback.getCachePath(context) + callback.getFileName() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 227));
                if (this.delegate != null) {
                    callback.retryCount = 1;
                    // The entry is persisted with retryCount 1 before delegating, so a later call
                    // takes the first branch and does not reassign the url.
                    PluginManager.getInstance().persistApp(callback);
                    this.delegate.loadToFile(context, callback, currentApp);
                } else {
                    if (currentApp != null) {
                        currentApp.onError(1, StringDecoder2.decodeAndDecrypt(new byte[]{}, 240));
                    }
                }
            } else {
                // For example, retryCount 2 returns a File for the stored url without checking
                // that it exists.
                return new File(callback.url);
            }
        } catch (Exception exception) {
            // Any exception from persisting or delegating is logged and reported through the
            // listener with code 1 and the exception message, and the method returns null.
            AdLog.error(StringDecoder.decode(new byte[]{}, 178), StringDecoder2.decodeAndDecrypt(new byte[]{}, 117), exception);
            if (currentApp != null) {
                currentApp.onError(1, exception.getMessage());
            }
        }
        return null;
    }
}
