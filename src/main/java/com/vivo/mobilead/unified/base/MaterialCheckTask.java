package com.vivo.mobilead.unified.base;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.net.MaterialRequest;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.unified.base.webbridge.MaterialLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Makes sure a loaded ad's images are in the disk cache (downloading those that are not) within the
 * time left, then tells the listener on the main thread that the ad is ready, or why it is not.
 */
public class MaterialCheckTask implements Callable<Boolean> {
    private AdConfig adData;
    private long timeout;
    private MaterialLoadListener listener;

    public static MaterialCheckTask create() {
        return new MaterialCheckTask();
    }

    public MaterialCheckTask setAdData(AdConfig adData) {
        this.adData = adData;
        return this;
    }

    public MaterialCheckTask setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public MaterialCheckTask setListener(MaterialLoadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Boolean call() {
        long start = System.currentTimeMillis();
        List<String> urls = adData.getAppInfo() == null ? null : adData.getAppInfo().getImageUrls();
        if (urls != null) {
            for (String url : urls) {
                if (TextUtils.isEmpty(url) || DiskCache.getInstance().hasSecondaryCache(url)) {
                    continue;
                }
                if (System.currentTimeMillis() - start > timeout) {
                    fail(40214, null);
                    return false;
                }
                try {
                    new HttpRequest(new MaterialRequest(url, null)).execute();
                } catch (RequestException e) {
                    fail(e.getErrorCode(), e.getErrorMessage());
                    return false;
                }
                if (!DiskCache.getInstance().hasSecondaryCache(url)) {
                    fail(40214, null);
                    return false;
                }
            }
        }
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() throws Exception {
                if (listener != null) {
                    listener.onAdReady(adData);
                }
            }
        });
        return true;
    }

    private void fail(int code, String message) {
        final AdError error = new AdError(code, message, adData.getSettingsText(), adData.getBackupUrl(), adData.getTemplateIds());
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
