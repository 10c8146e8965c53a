/*
 * Resolves one load request. It serves the URL from the image cache when possible; otherwise it
 * creates and registers an ImageLoadTask for the URL and runs it through AdTimerUtil. It then
 * waits for the result and routes it to the task's bitmap, file or error notifier. The outer
 * loader supplies the handler on which the follow-up runnables are posted.
 */
package com.vivo.mobilead.util.image;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache3.ImageCache;
import com.vivo.mobilead.model.AdResult;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.AdTimerUtil;
import com.vivo.mobilead.util.WorkExecutor;
import com.vivo.mobilead.util.image.loader.ImageCallbacks.ImageCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class LoadRunnable extends SafeRunnable {
    public final ImageLoader2 outer;
    public final String url;
    public final ImageCallback callback;

    public LoadRunnable(ImageLoader2 outer, String url, ImageCallback callback) {
        this.outer = outer;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        final File file;
        Bitmap bitmap = null;
        // A null url throws here; ImageLoader2.load only creates this runnable for non-empty URLs.
        boolean isVideoUrl = this.url.endsWith(StringDecoder.decode(new byte[]{}, 23));
        final byte[] data;
        if (isVideoUrl) {
            // API level 28 is Android P, the same cutoff ImageLoadTask uses for the cached file.
            if (Build.VERSION.SDK_INT >= 28) {
                file = ImageCache.getInstance().getCachedFile(this.url);
            } else {
                file = null;
            }
            data = ImageCache.getInstance().getBytes(this.url);
        } else {
            bitmap = ImageCache.getInstance().getBitmap(this.url);
            data = null;
            file = null;
        }
        // Any cached content counts as a hit and is handed to DeliverResult on the work executor,
        // without touching the task map.
        if (bitmap != null || data != null || file != null) {
            WorkExecutor.getInstance().execute(new DeliverResult(this, data, file, bitmap));
            return;
        }
        ImageLoadTask task = (ImageLoadTask) ImageLoader2.getTasks().get(this.url);
        // A new task is made when none exists for the URL. It is also made whenever this request
        // has no callback, and the new task then replaces the stored one for the URL.
        if (task == null || this.callback == null) {
            task = new ImageLoadTask.Builder(this.url).setCallback(this.callback).build();
            ImageLoader2.getTasks().put(this.url, task);
            Future submit = AdTimerUtil.submit(task);
            try {
                // Blocks this thread for up to 10000 ms (10 s). A timeout, an interruption or an
                // exception from the task lands in the catch below and reports code 402110 through
                // the task.
                AdResult adResult = (AdResult) submit.get(10000, TimeUnit.MILLISECONDS);
                if (adResult.error == null) {
                    // This decoded suffix decides whether the bitmap or the bytes and file are
                    // delivered.
                    if (!this.url.endsWith(StringDecoder2.decodeAndDecrypt(new byte[]{}, 86))) {
                        task.onBitmapLoaded(adResult.bitmap);
                    } else {
                        task.onFileLoaded(adResult.bytes, adResult.file);
                    }
                } else {
                    task.onError(adResult.error);
                }
            } catch (Exception e) {
                if (task != null) {
                    task.onError(new GalbeTecError(StringDecoder2.decodeAndDecrypt(new byte[]{}, 191), 402110));
                }
            } finally {
                // Posted whether the load succeeded, failed or timed out.
                ImageLoader2.getHandler(this.outer).post(new LoadFinished(this));
            }
        } else {
            // 同一地址已有加载任务
            ImageLoader2.getHandler(this.outer).post(new CacheHit(this));
        }
    }
}
