/*
 * Entry point for loading ad images. It rejects empty URLs and hands every other request to a
 * LoadRunnable on AdTimerUtil. It keeps a dedicated handler thread, whose handler LoadRunnable
 * posts its follow-up work to. It also keeps a static URL-to-task map, which LoadRunnable uses to
 * share one ImageLoadTask per URL.
 */
package com.vivo.mobilead.util.image;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.AdTimerUtil;
import com.vivo.mobilead.util.WorkExecutor;
import com.vivo.mobilead.util.image.loader.ImageCallbacks.ImageCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.ConcurrentHashMap;

import app.crypto.codec.StringDecoder;

public class ImageLoader2 {

    private static volatile ImageLoader2 instance;
    private Handler handler;
    private HandlerThread thread;
    /**
     * Static, so it is shared by every instance and survives the singleton. LoadRunnable stores
     * and looks up tasks here by URL.
     */
    private static ConcurrentHashMap<String, ImageLoadTask> tasks = new ConcurrentHashMap<String, ImageLoadTask>();

    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    private ImageLoader2() {
        // The thread is started before getLooper is called, since an unstarted thread has no
        // looper to hand to the Handler.
        thread = new HandlerThread(StringDecoder.decode(new byte[]{}, 149));
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static Handler getHandler(ImageLoader2 loader) {
        return loader.handler;
    }

    /**
     * Raw map type, so callers must cast its values to ImageLoadTask.
     */
    public static ConcurrentHashMap getTasks() {
        return tasks;
    }

    public void load(String url) {
        load(url, null);
    }

    public void load(final String url, final ImageCallback callback) {

        // An empty or null URL is reported with code 40219 on the work executor, not on the
        // caller's thread. With a null callback, nothing is reported.
        if (TextUtils.isEmpty(url)) {
            WorkExecutor.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (callback != null) {
                        callback.onError(new GalbeTecError(StringDecoder.decode(new byte[]{}, 215), 40219));
                    }
                }
            });
            return;
        }

        // The cache lookup and task bookkeeping run on AdTimerUtil's executor rather than on the
        // caller's thread.
        AdTimerUtil.execute(new LoadRunnable(this, url, callback));
    }

}
