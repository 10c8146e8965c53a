package com.vivo.mobilead.util.image.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.net.NetRequest;
import com.vivo.mobilead.net.NetworkResponse;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * ImageLoader asks a server on 127.0.0.1 for an image, the image request keeps an answer in the disk
 * cache (its own LRU cache of files), and a load of the same URL is then served from that cache without
 * asking the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderDiskCacheTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void secondLoadComesFromTheDiskCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().setContext(app);
        DiskCache.getInstance().initCaches(app);

        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] body = png.toByteArray();
        final AtomicInteger requests = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/logo.png", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png";

        // The loader's GET names its request method with a hidden string (""), which the HTTP
        // connection refuses before anything is sent: the caller gets the fetch error.
        Result failed = load(url);
        assertNotNull(failed.error);
        assertEquals(40214, failed.error.getErrorCode());
        assertEquals(0, requests.get());

        // What the fetch does with a 200 answer: the image request keeps the body in the disk cache.
        NetRequest.Result saved = new NetRequest(url, null).parse(
                new NetworkResponse(new java.io.ByteArrayInputStream(body), java.util.Collections.emptyMap()));
        assertTrue(saved.success);
        assertTrue(DiskCache.getInstance().hasMainCache(url));
        File[] cached = app.getCacheDir().listFiles((dir, name) -> name.endsWith(".0"));
        assertEquals(1, cached.length);
        assertEquals(body.length, cached[0].length());

        // The next load is served from the cache, without a request. The loader tells animated images
        // by a hidden suffix (""), which every URL ends with, so it hands over the cached bytes and file.
        Result loaded = load(url);
        assertNull(loaded.error);
        assertArrayEquals(body, loaded.bytes);
        assertEquals(cached[0], loaded.file);
        assertEquals(0, requests.get());
    }

    @Test
    public void aRequestJoiningALoadThatEndsFirstGetsTheImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().setContext(app);
        DiskCache.getInstance().initCaches(app);
        String url = "http://localhost/joined.png";
        Looper loaderLooper = ImageLoader.getHandler(ImageLoader.getInstance()).getLooper();

        // A second request finds the first load's task and waits on the loader thread to join it.
        ImageLoader.getTasks().put(url, new ImageLoadTask.Builder(url).build());
        shadowOf(loaderLooper).pause();
        final Result result = new Result();
        new LoadRunnable(ImageLoader.getInstance(), url, callback(result)).run();

        // Before it joins, the first load ends: its image is in the cache and its task is removed.
        byte[] body = {1, 2, 3};
        assertTrue(DiskCache.getInstance().saveToMainCache(url, new java.io.ByteArrayInputStream(body)));
        ImageLoader.getTasks().remove(url);
        shadowOf(loaderLooper).unPause();

        await(result);
        assertArrayEquals(body, result.bytes);
    }

    private static Result load(String url) throws InterruptedException {
        final Result result = new Result();
        ImageLoader.getInstance().loadWith(url, callback(result));
        await(result);
        return result;
    }

    private static ImageLoadCallback callback(final Result result) {
        return new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String loaded, Bitmap bitmap) {
                result.bitmap = bitmap;
                result.done = true;
            }

            @Override
            public void onFileLoaded(String loaded, byte[] bytes, File file) {
                result.bytes = bytes;
                result.file = file;
                result.done = true;
            }

            @Override
            public void onError(GalbeTecError error) {
                result.error = error;
                result.done = true;
            }
        };
    }

    private static void await(Result result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the loader answered", result.done);
    }

    private static class Result {
        volatile boolean done;
        volatile Bitmap bitmap;
        volatile byte[] bytes;
        volatile File file;
        volatile GalbeTecError error;
    }
}
