package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.AdEntity;

/** Follows a plugin file's download; a listener takes the answers it needs. */
public interface DownloadListener2 {
    default void onDownloadFinished(AdEntity entity, boolean success) {
    }

    default void onError(int code, String msg) {
    }

    default void onDownloadStart(long downloaded, long total) {
    }

    default void onProgressUpdate(int progress) {
    }

    default void onPaused() {
    }
}
