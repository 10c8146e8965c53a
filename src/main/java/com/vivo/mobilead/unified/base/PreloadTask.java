package com.vivo.mobilead.unified.base;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.net.PreloadListener;
import com.vivo.mobilead.unified.base.webbridge.MaterialLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Fetches a loaded ad's materials into the disk cache (net.PreloadTask, for each address not yet
 * cached) within the time left, then tells the listener on the main thread that the ad is ready,
 * or the error of the first material that could not be had.
 */
public class PreloadTask implements Callable<Boolean> {
    private AdConfig ad;
    private long timeout;
    private List<String> urls;
    private boolean withoutShake;
    private MaterialLoadListener listener;

    public static PreloadTask create() {
        return new PreloadTask();
    }

    public PreloadTask setAd(AdConfig ad) {
        this.ad = ad;
        return this;
    }

    public PreloadTask setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public PreloadTask setUrls(List<String> urls) {
        this.urls = urls;
        return this;
    }

    /** Set when the ad has no shake interaction. */
    public PreloadTask setWithoutShake(boolean withoutShake) {
        this.withoutShake = withoutShake;
        return this;
    }

    public PreloadTask setListener(MaterialLoadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Boolean call() throws Exception {
        long start = System.currentTimeMillis();
        if (urls != null) {
            for (String url : urls) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                if (System.currentTimeMillis() - start > timeout) {
                    fail(40214, null);
                    return false;
                }
                final AdError[] failure = {null};
                new com.vivo.mobilead.net.PreloadTask(null, url, new PreloadListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(AdError error) {
                        failure[0] = error;
                    }
                }).call();
                if (failure[0] != null) {
                    fail(failure[0].getErrorCode(), failure[0].getErrorMsg());
                    return false;
                }
            }
        }
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() throws Exception {
                if (listener != null) {
                    listener.onAdReady(ad);
                }
            }
        });
        return true;
    }

    private void fail(int code, String message) {
        final AdError error = new AdError(code, message, ad.getSettingsText(), ad.getBackupUrl(), ad.getTemplateIds());
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() throws Exception {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        });
    }
}
