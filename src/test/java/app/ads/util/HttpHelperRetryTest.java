package app.ads.util;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.sdk.core.lib.net.RequestCallback;
import app.ads.sdk.core.lib.net.http.HttpResponse;
import app.ads.sdk.core.lib.net.http.LogEntry;

/** A request with retry is sent again after a server error; one without gives up at once. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperRetryTest {

    @Test
    public void retriesAfterServerErrorOnlyWhenAsked() throws Exception {
        final AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Every odd request fails, every even one succeeds.
                exchange.sendResponseHeaders(hits.incrementAndGet() % 2 == 1 ? 503 : 200, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/e";
            final BlockingQueue<Integer> codes = new ArrayBlockingQueue<>(2);
            RequestCallback callback = new RequestCallback() {
                @Override
                public void onResponse(LogEntry request, HttpResponse response) {
                    codes.add(response.getStatusCode());
                }

                @Override
                public void onError(LogEntry request, Exception e) {
                    codes.add(-1);
                }
            };
            HttpHelper.sendRequest(url, true, null, callback, true, null, 2, 0);
            assertEquals(Integer.valueOf(200), codes.poll(10, TimeUnit.SECONDS));
            assertEquals(2, hits.get());

            HttpHelper.sendGetWithCallback(url, true, callback);
            assertEquals(Integer.valueOf(503), codes.poll(10, TimeUnit.SECONDS));
            assertEquals(3, hits.get());
        } finally {
            server.stop(0);
        }
    }
}
