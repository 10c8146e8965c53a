package com.vivo.adloadsdk.manager.base;

import android.content.Context;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.manager.PluginManager;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadListener2;
import com.vivo.adloadsdk.manager.entity.AdEntity;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.io.File;

/**
 * Runs the plugin loader's fetches in the background: the source names the plugin to take, fetches
 * its file, and the plugin manager checks and installs it.
 */
public class DownloadDispatcher {
    private static final String TAG = "DownloadDispatcher";
    private final LoadCallback source;

    public DownloadDispatcher(LoadCallback source) {
        this.source = source;
    }

    /** Fetches the plugin the callback (or this dispatcher's source) takes in place of the given one. */
    public void submitTask(final Context context, final DownloadListener2 listener, final int pluginId, final LoadCallback callback) {
        final LoadCallback from = callback != null ? callback : source;
        if (from == null) {
            return;
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                AdEntity current = PluginManager.getInstance().getPluginInfo(pluginId);
                fetch(context, from, from.resolveItem(context, current), listener);
            }
        });
    }

    /** Asks the source for a newer plugin and fetches the one it answers. */
    public void loadAd(final Context context, LoadCallback callback, final DownloadListener2 listener, String sourceId) {
        final LoadCallback from = callback != null ? callback : source;
        if (from == null) {
            return;
        }
        from.onCheckResult(0, new CheckCallback() {
            @Override
            public void onResult(final AdEntity entity) {
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        fetch(context, from, entity, listener);
                    }
                });
            }

            @Override
            public void onFailure(String msg, int code) {
                AdLog.warn(TAG, "no plugin: " + code + " " + msg);
            }
        });
    }

    private void fetch(Context context, LoadCallback from, AdEntity entity, DownloadListener2 listener) {
        if (entity == null) {
            return;
        }
        from.onItemUpdated(entity);
        File file = from.loadToFile(context, entity, listener);
        if (file != null && file.isFile()) {
            entity.setUrl(file.getAbsolutePath());
            PluginManager.getInstance().verifyDownloaded(entity);
        }
    }
}
