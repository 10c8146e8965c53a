package com.galbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.entity.AdEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adplugin.AdPluginStandIn;

@RunWith(RobolectricTestRunner.class)
public class PluginUpdaterCheckTest {

    private HttpServer server;
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private String url;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/plugin/update", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = "{\"plugin\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/plugin/update";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Records what the check answers and lets the test wait for it. */
    static class Answer implements CheckCallback {
        final CountDownLatch done = new CountDownLatch(1);
        volatile AdEntity entity;
        volatile String failure;

        @Override
        public void onResult(AdEntity entity) {
            this.entity = entity;
            done.countDown();
        }

        @Override
        public void onFailure(String msg, int code) {
            failure = msg + "/" + code;
            done.countDown();
        }
    }

    @Test
    public void updateCheckAsksTheServerAndAnswersTheEntityOrTheFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginUpdater updater = new PluginUpdater(app);

        // No plugin bridge can be had (no plugin loaded, its class name hidden): the check fails at once.
        Answer none = new Answer();
        updater.onCheckResult(3, none);
        assertTrue(none.failure, none.failure.endsWith("/-1"));

        updater.pluginInterface = new AdPluginStandIn(url);
        Answer found = new Answer();
        updater.onCheckResult(3, found);
        assertTrue(found.done.await(5, TimeUnit.SECONDS));
        assertEquals(6280, found.entity.getSourceType());
        assertEquals("id=3&version=1", queries.get(0));

        status = 503;
        Answer refused = new Answer();
        updater.onCheckResult(3, refused);
        assertTrue(refused.done.await(5, TimeUnit.SECONDS));
        assertTrue(refused.failure, refused.failure.endsWith("/503"));
        assertEquals(2, queries.size());
    }
}
