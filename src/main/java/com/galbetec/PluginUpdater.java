/*
 * Bridges the load manager's callbacks to a PluginInterface instance. onCheckResult creates that
 * instance on demand through PluginManager.createPluginInstance, asks it for a network update and
 * turns a non-empty result into an AdEntity for the caller. loadToFile hands the entity's file
 * path, URL and page indexes to the same instance for download. The two methods share the
 * pluginInterface field, so loadToFile returns null until a check has created it. Download
 * outcomes go to the caller's listener and to PluginReporter, and the querying flag stops a second
 * check from starting while one is outstanding.
 */
package com.galbetec;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.manager.base.LoadCallback;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadListener2;
import com.vivo.adloadsdk.manager.entity.AdEntity;
import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.util.VADLog;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PluginUpdater implements LoadCallback {

    /**
     * Timestamp taken from the most recent non-empty update result and exposed by
     * getLastUpdateTime; it stays zero until such a result arrives.
     */
    public volatile long lastUpdateTime;
    public Application application;
    /**
     * Cleared by the creation-failure path, the catch block and both query outcomes; while it is
     * true, further checks return without ever calling their callback.
     */
    public volatile boolean querying;
    /**
     * Created by onCheckResult the first time a suitable instance is obtained and reused after
     * that; it is null until then.
     */
    public PluginInterface pluginInterface;

    public PluginUpdater(Application context) {
        this.application = context;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    // Newer plugins come only from the update check.
    @Override
    public AdEntity resolveItem(Context context, AdEntity current) {
        return null;
    }

    @Override
    public File loadToFile(Context context, final AdEntity entity, final DownloadListener2 listener) {
        // Stays null when no PluginInterface exists yet, so a download requested before any
        // successful check returns null without notifying the listener.
        File download = null;
        if (pluginInterface != null) {
            download = pluginInterface.downloadPlugin(context, entity.filePath, entity.url, entity.pageIndexes, new PluginDownloadListener() {
                // Whether the file already existed before this download started.
                public final boolean fileExisted = new File(entity.filePath).exists();
                @Override
                public void onDownloadStart(long downloaded, long total) {
                    if (listener != null) listener.onDownloadStart(downloaded, total);
                }

                @Override
                public void onProgressUpdate(int progress) {
                    if (listener != null) listener.onProgressUpdate(progress);
                }

                @Override
                public void onDownloadComplete(File file) {
                    // Completion is reported with status 1 and an empty message, errors with
                    // status 0 and the error text, and both carry whether the file existed
                    // beforehand; here the report comes before the listener call, in onError it
                    // comes after.
                    PluginReporter.getInstance().reportStatus("" + entity.status, entity.packageName,
                            "" + entity.size, 1, "", entity.appName, fileExisted);
                    if (listener != null) listener.onDownloadFinished(entity, true);
                }

                @Override
                public void onError(int code, String msg) {
                    if (listener != null) listener.onError(code, msg);
                    PluginReporter.getInstance().reportStatus("" + entity.status, entity.packageName,
                            "" + entity.size, 0, msg, entity.appName, fileExisted);
                }

                @Override
                public void onPaused() {
                    if (listener != null) listener.onPaused();
                }
            });
        }
        return download;
    }

    @Override
    public void onItemUpdated(AdEntity entity) {

    }

    @Override
    public synchronized void onCheckResult(int flag, final CheckCallback callback) {
        try {
            // A check that arrives while another is outstanding is dropped silently, and its
            // callback is never invoked.
            if (querying) {
                return;
            }
            querying = true;
            // Creation is retried on every check until an object implementing PluginInterface is
            // returned; a null or unrelated object fails the instanceof test and the callback
            // receives code -1.
            if (pluginInterface == null) {
                Object instance = PluginManager.createPluginInstance(application);
                if (!(instance instanceof PluginInterface)) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 222),
                            StringDecoder2.decodeAndDecrypt(new byte[]{}, 79));
                    querying = false;
                    if (callback != null) {
                        callback.onFailure(StringDecoder.decode(new byte[]{}, 204), -1);
                    }
                    return;
                }
                pluginInterface = (PluginInterface) instance;
            }
            pluginInterface.queryNetWorkUpdate(flag, 1, new PluginInterface.OnPluginUpdateListener() {
                @Override
                public void onFailure(String errorMsg, int code) {
                    querying = false;
                    String msg = StringDecoder2.decodeAndDecrypt(new byte[]{}, 54) + errorMsg + StringDecoder2.decodeAndDecrypt(new byte[]{}, 136) + code;
                    VADLog.e(StringDecoder.decode(new byte[]{}, 172), msg);
                    if (callback != null) {
                        callback.onFailure(errorMsg, code);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    querying = false;
                    VADLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 238), result);
                    // A null or empty result clears querying but leaves lastUpdateTime unchanged
                    // and never calls the callback.
                    if (!TextUtils.isEmpty(result)) {
                        AdEntity entity = new AdEntity();
                        // The source type is set before parseJson, and lastUpdateTime takes the
                        // parsed timestamp before the callback sees the entity.
                        entity.setSourceType(6280);
                        entity.parseJson(result);
                        lastUpdateTime = entity.getTimestamp();
                        if (callback != null) {
                            callback.onResult(entity);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // An exception thrown while creating or querying clears querying and is only logged;
            // the callback is not told.
            querying = false;
            VADLog.print(StringDecoder.decode(new byte[]{}, 41), e);
        }
    }
}
