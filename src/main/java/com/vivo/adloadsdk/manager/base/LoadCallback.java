package com.vivo.adloadsdk.manager.base;

import android.content.Context;

import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadListener2;
import com.vivo.adloadsdk.manager.entity.AdEntity;

import java.io.File;

/** Where plugins come from: which one to take, how its file is fetched, and the check for a newer one. */
public interface LoadCallback {
    AdEntity resolveItem(Context context, AdEntity current);

    File loadToFile(Context context, AdEntity entity, DownloadListener2 listener);

    void onItemUpdated(AdEntity entity);

    void onCheckResult(int flag, CheckCallback callback);
}
