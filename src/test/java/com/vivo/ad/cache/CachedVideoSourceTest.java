package com.vivo.ad.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.vivo.google.android.exoplayer3.upstream.DataSource;
import com.vivo.google.android.exoplayer3.upstream.DataSpec;
import com.vivo.mobilead.manager.GalbeTecHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The video data source reads a video from a server on 127.0.0.1 and keeps it in the app's cache, so
 * a second source made by the factory plays it from there without asking the server again.
 */
@RunWith(RobolectricTestRunner.class)
public class CachedVideoSourceTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void secondReadComesFromTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().setContext(app);
        // the factory asks whether the app may manage the phone's external storage: give the phone one
        ShadowEnvironment.addExternalDir("sdcard");
        final byte[] video = new byte[200 * 1024];
        new Random(7).nextBytes(video);
        final AtomicInteger requests = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad.mp4", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        Uri uri = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/ad.mp4");
        CachedDataSourceFactory factory = new CachedDataSourceFactory(app, "test-agent");

        assertArrayEquals(video, readAll(factory.createDataSource(), uri));
        assertEquals(1, requests.get());
        assertArrayEquals(video, readAll(factory.createDataSource(), uri));
        assertEquals(1, requests.get());
    }

    private static byte[] readAll(DataSource source, Uri uri) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.open(new DataSpec(uri));
        byte[] buffer = new byte[8192];
        int read;
        while ((read = source.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, read);
        }
        source.close();
        return out.toByteArray();
    }
}
