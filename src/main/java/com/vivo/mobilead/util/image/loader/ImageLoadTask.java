/*
 * Loads one image url for a background executor: it makes sure the url is in the disk cache,
 * downloading it on a miss, then reads it back either as a bitmap or, for urls ending in a decoded
 * suffix, as raw bytes plus the cache file. Listeners collected before and during the load are
 * told through the notify methods, which the caller picks from the returned result and which post
 * every callback to the main thread. Each notify method empties the listener list after posting.
 * Builder carries the url and an optional first listener.
 */
package com.vivo.mobilead.util.image.loader;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.model.ImageResult;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.net.NetRequest;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

public class ImageLoadTask implements Callable<ImageResult> {

    public Builder request;
    /**
     * A Vector, so other threads can add listeners while the task runs; it starts with the
     * builder's listener if one was set.
     */
    public List<ImageLoadCallback> listeners;

    public ImageLoadTask(Builder request) {
        this.request = request;
        listeners = new Vector<>();
        if (Builder.getListener(request) != null) {
            listeners.add(Builder.getListener(request));
        }
    }

    @Override
    public ImageResult call() {
        String url = Builder.getUrl(request);
        // Chooses the result form: urls ending in the decoded suffix yield bytes and a file, all
        // others a decoded bitmap.
        boolean isGif = !TextUtils.isEmpty(url) && url.endsWith(StringDecryptor.decryptString(new byte[]{}, 72));
        boolean hasCache = DiskCache.getInstance().hasMainCache(url);
        ImageResult result = new ImageResult();
        // Only a cache miss costs a network request; on a hit the result is read from the cache
        // straight away.
        if (!hasCache) {
            NetRequest netRequest = new NetRequest(url, null);
            HttpRequest httpRequest = new HttpRequest(netRequest);
            try {
                Object object = httpRequest.executeWithRetry(1);
                // A result object that reports failure becomes error 40214; any other return falls
                // through to reading the cache by url.
                if (object instanceof NetRequest.Result && !((NetRequest.Result) object).success) {
                    result.error = new GalbeTecError(XorDecoder.decode(new byte[]{}, 138), 40214);
                    return result;
                }
            } catch (RequestException e) {
                // A request exception is logged and also mapped to error 40214, with its own
                // message.
                String err = XorDecoder.decode(new byte[]{}, 169) + e.getMessage();
                VADLog.log(StringDecryptor.decryptString(new byte[]{}, 127), err);
                result.error = new GalbeTecError(StringDecryptor.decryptString(new byte[]{}, 115), 40214);
                return result;
            }
        }

        if (!isGif) {
            Bitmap bitmap = DiskCache.getInstance().getBitmap(url);
            result.bitmap = bitmap;
            return result;
        } else {
            // The cache file is only filled from API 28; below that the result carries just the
            // bytes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                File cacheFile = DiskCache.getInstance().getCacheFile(url);
                result.file = cacheFile;
            }

            byte[] bytes = DiskCache.getInstance().readBytes(url);
            result.bytes = bytes;
            return result;
        }
    }

    /**
     * A listener added after a notify method has run is not told, because that method already
     * emptied the list.
     */
    public void addListener(ImageLoadCallback listener) {
        listeners.add(listener);
    }

    /**
     * Each callback is posted to the main thread with the url and bitmap; the list is cleared
     * right after posting, before the callbacks run, and the captured listener references keep
     * them valid.
     */
    public void notifyBitmap(final Bitmap bitmap) {
        try {
            for (final ImageLoadCallback imgloader : listeners) {
                if (imgloader != null) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            imgloader.onBitmapLoaded(Builder.getUrl(request), bitmap);
                        }
                    });
                }
            }
            listeners.clear();
        } catch (Exception e) {
            String err = e.getMessage();
            VADLog.log(StringDecryptor.decryptString(new byte[]{}, 113), err);
        }
    }

    /**
     * Works like notifyBitmap but passes the bytes and the cache file; the file is null below API
     * 28.
     */
    public void notifyFile(final byte[] bytes, final File file) {
        try {
            for (final ImageLoadCallback imgloader : listeners) {
                if (imgloader != null) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            imgloader.onFileLoaded(Builder.getUrl(request), bytes, file);
                        }
                    });
                }
            }
            listeners.clear();
        } catch (Exception e) {
            String err = e.getMessage();
            VADLog.log(StringDecryptor.decryptString(new byte[]{}, 222), err);
        }
    }

    /**
     * Posts the error to each listener; unlike the other notify methods it has no catch, so an
     * exception thrown while posting reaches the caller.
     */
    public void notifyError(final GalbeTecError error) {
        for (final ImageLoadCallback imgloader : listeners) {
            if (imgloader != null) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        imgloader.onError(error);
                    }
                });
            }
        }
        listeners.clear();
    }

    private void post(SafeRunnable runnable) {
        ThreadUtils.runOnMainThread(runnable);
    }

    /**
     * Holds the url and an optional listener; the static getters read them for ImageLoadTask.
     */
    public static class Builder {

        @NonNull
        private String url;

        private ImageLoadCallback listener;

        public Builder(String url) {
            setUrl(url);
        }

        public static ImageLoadCallback getListener(Builder builder) {
            return builder.listener;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setListener(ImageLoadCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The builder's listener becomes the task's first listener.
         */
        public ImageLoadTask build() {
            return new ImageLoadTask(this);

        }
    }
}
