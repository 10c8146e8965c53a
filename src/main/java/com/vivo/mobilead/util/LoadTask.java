package com.vivo.mobilead.util;

import android.graphics.Bitmap;

import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.unified.base.callback.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

/** Reads a cached image, scaled down by the sample size, and hands it to the callback on the main thread. */
public class LoadTask extends SafeRunnable {
    private final String key;
    private final int sampleSize;
    private final LoadCallback callback;

    public LoadTask(String key, int sampleSize, LoadCallback callback) {
        this.key = key;
        this.sampleSize = sampleSize;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        final Bitmap bitmap = DiskCache.getInstance().getScaledBitmap(key, sampleSize);
        if (callback != null) {
            ThreadUtils.runOnMainThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    callback.onResult(key, bitmap);
                }
            });
        }
    }
}
