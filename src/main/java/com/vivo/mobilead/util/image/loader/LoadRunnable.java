/*
 * Runs one image request on a background thread: a disk cache hit is delivered straight to the
 * listener on the main thread. On a miss, the request either joins a load already in flight for
 * the same url or starts a new ImageLoadTask, waits for it and notifies its listeners. Joining and
 * removing a task from the map both run on the ImageLoader handler thread, so a join never runs at
 * the same time as the removal of that url's task.
 */
package com.vivo.mobilead.util.image.loader;

import app.crypto.strings.XorDecoder;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.model.ImageResult;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class LoadRunnable extends SafeRunnable {
    public final ImageLoader imageLoader;
    public final String url;
    public final ImageLoadCallback listener;

    public LoadRunnable(ImageLoader imageLoader, String url, ImageLoadCallback listener) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void safelyRun() {
        Bitmap bitmap = null;
        byte[] bytes = null;
        File cacheFile = null;

        // Same suffix test as in ImageLoadTask: matching urls are read as bytes and, from API 28,
        // a cache file; all others as a bitmap.
        final boolean isGif = url.endsWith(XorDecoder.decode(new byte[]{}, 26));

        if (isGif) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cacheFile = DiskCache.getInstance().getCacheFile(url);
            }
            bytes = DiskCache.getInstance().readBytes(url);
        } else {
            bitmap = DiskCache.getInstance().getBitmap(url);
        }

        // All three being null means a cache miss.
        if (null == bitmap && null == bytes && null == cacheFile) {
            ImageLoadTask task = (ImageLoadTask) ImageLoader.getTasks().get(url);
            if (task != null && listener != null) {
                // Attaching is posted to the handler thread instead of done here, so that it is
                // ordered against the CompletionNotifier of the running load.
                ImageLoader.getHandler(imageLoader).post(new PendingNotifier(this));
            } else {
                // With a null listener there is nothing to attach, so this branch starts its own
                // task and replaces any map entry for the url.
                task = new ImageLoadTask.Builder(url)
                        .setListener(listener)
                        .build();
                // Published before submit, so requests for the same url that arrive from now on
                // join this task.
                ImageLoader.getTasks().put(url, task);
                final ImageLoadTask finalTask1 = task;
                Future<ImageResult> future = ThreadUtils.submit(task);

                try {
                    // Blocks this background thread for at most 10000 ms; a timeout throws and
                    // ends in error 402110 through the catch.
                    ImageResult rs = future.get(10000L, TimeUnit.MILLISECONDS);
                    if (rs.error == null) {
                        if (!(url.endsWith(XorDecoder.decode(new byte[]{}, 191)))) {
                            finalTask1.notifyBitmap(rs.bitmap);
                        } else {
                            finalTask1.notifyFile(rs.bytes, rs.file);
                        }
                    } else {
                        finalTask1.notifyError(rs.error);
                    }

                } catch (Exception e) {
                    if (finalTask1 != null) {
                        finalTask1.notifyError(new GalbeTecError(XorDecoder.decode(new byte[]{}, 151),
                                402110));
                    }
                } finally {
                    // Removal runs in finally, on the handler thread, after the notify call,
                    // whether the load succeeded, failed or timed out.
                    ImageLoader.getHandler(imageLoader).post(new CompletionNotifier(this));
                }
            }
        } else {
            ThreadUtils.runOnMainThread(new ResultNotifier(this, bytes, cacheFile, bitmap));
        }
    }

    /**
     * 接受图片
     */
    private static class ResultNotifier extends SafeRunnable {
        private final LoadRunnable parent;

        private byte[] bytes;
        private File cacheFile;
        private Bitmap bitmap;

        ResultNotifier(LoadRunnable parent, byte[] bytes, File cacheFile, Bitmap bitmap) {
            this.parent = parent;
            this.bytes = bytes;
            this.cacheFile = cacheFile;
            this.bitmap = bitmap;
        }

        @Override
        public void safelyRun() {
            // A bitmap wins; otherwise the bytes and cache file go to onFileLoaded.
            if (parent != null && parent.listener != null) {
                if (bitmap != null) {
                    parent.listener.onBitmapLoaded(parent.url, bitmap);
                } else {
                    parent.listener.onFileLoaded(parent.url, bytes, cacheFile);
                }
            }
        }
    }

    /**
     * Runs on the handler thread to add the waiting listener to the url's task, or to rerun the
     * whole request when that task is already gone.
     */
    private static class PendingNotifier implements Runnable {
        private final LoadRunnable parent;

        PendingNotifier(LoadRunnable parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            if (parent != null) {
                ImageLoadTask task = (ImageLoadTask) ImageLoader.getTasks().get(parent.url);
                if (task != null) {
                    task.addListener(parent.listener);
                } else {
                    // the load of this url ended meanwhile: load again, from what it left in the cache
                    ThreadUtils.runInBackground(parent);
                }
            }
        }
    }

    /**
     * Removes the url's task from the shared map; it is posted on the handler thread so that it
     * stays ordered with PendingNotifier.
     */
    private static class CompletionNotifier extends SafeRunnable {
        private final LoadRunnable parent;

        CompletionNotifier(LoadRunnable parent) {
            this.parent = parent;
        }

        @Override
        public void safelyRun() {
            if (parent != null) {
                ImageLoader.getTasks().remove(parent.url);
            }

        }
    }
}
