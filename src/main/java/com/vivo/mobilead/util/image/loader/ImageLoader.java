/*
 * Entry point for image loading: an empty url fails at once on the main thread, and any other url
 * is handed to a LoadRunnable on a background thread. The singleton owns a dedicated handler
 * thread that LoadRunnable uses both to join an in-flight load and to drop finished ones, so those
 * two steps never overlap. The static task map, keyed by url, holds the loads in progress.
 */
package com.vivo.mobilead.util.image.loader;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {

    private Handler handler;
    private HandlerThread thread;
    /**
     * Holds one in-flight ImageLoadTask per url; LoadRunnable adds an entry when a load starts and
     * removes it on the handler thread when it ends.
     */
    private static ConcurrentHashMap<String, ImageLoadTask> tasks = new ConcurrentHashMap<>();

    private static volatile ImageLoader instance;

    /**
     * The thread is started first so that its looper exists when the handler is built on it.
     */
    private ImageLoader() {
        thread = new HandlerThread(StringDecryptor.decryptString(new byte[]{}, 82));
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ConcurrentHashMap getTasks() {
        return tasks;
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public static Handler getHandler(ImageLoader imageLoader) {
        return imageLoader.handler;
    }

    /**
     * Loads with no callback, which only fills the disk cache.
     */
    public void load(String url) {
        loadWith(url, null);

    }

    public void loadWith(final String url, final ImageLoadCallback listener) {
        // An empty or null url gives error 40219 on the main thread, or nothing at all when there
        // is no listener.
        if (TextUtils.isEmpty(url)) {
            ThreadUtils.runOnMainThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (listener != null) {
                        listener.onError(new GalbeTecError(XorDecoder.decode(new byte[]{}, 203),
                                40219));
                    }
                }
            });
        } else {
            ThreadUtils.runInBackground(new LoadRunnable(this, url, listener));
        }
    }

}
