/*
 * Downloads one URL into the image cache when the primary cache lacks it. It then returns an
 * AdResult holding a bitmap, or, for URLs with a particular suffix, bytes and possibly a file. The
 * task also holds the callbacks for that URL. LoadRunnable submits call() to an executor and then
 * invokes onBitmapLoaded, onFileLoaded or onError, each of which schedules every callback on the
 * work executor and clears the list.
 */
package com.vivo.mobilead.util.image;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache3.ImageCache;
import com.vivo.mobilead.model.AdResult;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.WorkExecutor;
import com.vivo.mobilead.util.image.loader.ImageCallbacks.ImageCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ImageLoadTask implements Callable<AdResult> {

    /**
     * The builder supplies the URL both for the download and for the first argument of each
     * callback.
     */
    public Builder request;
    /**
     * A Vector, so adds and clears from different threads are synchronized. A callback added after
     * a notifier has cleared the list gets no result from this task.
     */
    public List<ImageCallback> callbacks;

    public ImageLoadTask(Builder builder) {
        request = builder;
        callbacks = new Vector<ImageCallback>();
        if (Builder.getCallback(builder) != null) {
            callbacks.add(Builder.getCallback(builder));
        }
    }

    private void runOnWorker(SafeRunnable runnable) {
        WorkExecutor.getInstance().execute(runnable);
    }

    @Override
    public AdResult call() {
        String url = Builder.getUrl(request);
        // The suffix test chooses between the bitmap path and the bytes/file path; an empty or
        // null URL takes the bitmap path.
        boolean isVideoUrl = !TextUtils.isEmpty(url) && url.endsWith(StringDecoder2.decodeAndDecrypt(new byte[]{}, 6));
        // Only the primary cache tier is checked. A hit skips the network and reads straight from
        // the cache below.
        boolean bFound = ImageCache.getInstance().existsInPrimary(url);
        AdResult bd = new AdResult();
        if (!bFound) {//没找到
            HttpRequest httpRequest = new HttpRequest(url, null);
            AdHttpExecutor httpExecutor = new AdHttpExecutor(httpRequest);
            try {
                // An unsuccessful HTTP response and a RequestException both yield error code
                // 40214. Any other result is treated as success, and the content is then read from
                // the cache.
                Object downloadResult = httpExecutor.executeWithRetry(1);
                if (downloadResult instanceof HttpRequest.HttpResponse && !((HttpRequest.HttpResponse) downloadResult).success) {
                    bd.error = new GalbeTecError(StringDecoder.decode(new byte[]{}, 109), 40214);
                    return bd;
                }
            } catch (RequestException e) {
                VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 159) + e.getMessage());
                bd.error = new GalbeTecError(StringDecoder.decode(new byte[]{}, 55), 40214);
                return bd;
            }
        }

        if (!isVideoUrl) {
            bd.bitmap = ImageCache.getInstance().getBitmap(url);
        } else {
            // The cached file is only looked up on API 28 (P) and newer. Older devices get bytes
            // only, with file left null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                bd.file = ImageCache.getInstance().getCachedFile(url);
            }
            bd.bytes = ImageCache.getInstance().getBytes(url);
        }

        // No error is set even when the cache lookups return null, so callers see a success with
        // null content.
        return bd;
    }

    /**
     * Each callback runs as its own task on the work executor, so callbacks may run concurrently
     * and in any order. Clearing the list afterwards means each entry is notified once per task.
     */
    public void onBitmapLoaded(final Bitmap b) {
        try {
            for (final ImageCallback callback : callbacks) {
                if (callback != null) {
                    runOnWorker(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onBitmapLoaded(Builder.getUrl(request), b);
                        }
                    });
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            // If iterating or scheduling throws, the exception is logged and the list is left
            // uncleared.
            VADLog.e(StringDecoder.decode(new byte[]{}, 52), e.getMessage());
        }
    }


    /**
     * Delivers the same error object to every registered callback, each on the work executor, then
     * empties the list.
     */
    public void onError(final GalbeTecError error) {
        for (final ImageCallback callback : callbacks) {
            if (callback != null) {
                runOnWorker(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        callback.onError(error);
                    }
                });
            }
        }
        callbacks.clear();
    }

    public void addCallback(ImageCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Works like onBitmapLoaded but passes the raw bytes and the cached file, either of which may
     * be null.
     */
    public void onFileLoaded(final byte[] data, final File file) {
        try {
            for (final ImageCallback callback : callbacks) {
                if (callback != null) {
                    runOnWorker(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            callback.onFileLoaded(Builder.getUrl(request), data, file);
                        }
                    });
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 1), e.getMessage());
        }
    }

    /**
     * Holds a URL and an optional first callback. ImageLoadTask reads them through the static
     * getters.
     */
    public static class Builder {

        @NonNull
        private String url;

        private ImageCallback callback;

        public Builder(String url) {
            setUrl(url);
        }

        public static ImageCallback getCallback(Builder request) {
            return request.callback;
        }

        public static String getUrl(Builder request) {
            return request.url;
        }

        public Builder setCallback(ImageCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ImageLoadTask build() {
            return new ImageLoadTask(this);
        }
    }
}
