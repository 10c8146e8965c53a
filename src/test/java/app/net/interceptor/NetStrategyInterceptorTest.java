package app.net.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.net.manager.NetworkManager;
import app.net.model.Request;
import app.net.model.Response2;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetStrategyInterceptorTest {

    private HttpServer server;
    private final List<String> served = new ArrayList<>();
    private String url;

    /** A request that notes the timeouts of the connection it is sent on. */
    static class SeenRequest extends Request {
        int connectTimeout;
        int readTimeout;

        SeenRequest(String url, String strategy, String currentNet) {
            super(url, Method.GET);
            if (strategy != null) getParams().put("NET_STRATEGY", strategy);
            if (currentNet != null) getParams().put("CURRENT_NET", currentNet);
        }

        @Override
        public Response2 execute(HttpURLConnection connection) throws IOException {
            connectTimeout = connection.getConnectTimeout();
            readTimeout = connection.getReadTimeout();
            return super.execute(connection);
        }
    }

    /** The rest of the chain: answers 599 without going out. */
    static class Rest implements Interceptor.Chain {
        final Request request;
        int proceeded;

        Rest(Request request) {
            this.request = request;
        }

        public Request request() {
            return request;
        }

        public Response2 proceed(Request r) {
            proceeded++;
            return new Response2(599, null);
        }
    }

    @Before
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            served.add(exchange.getRequestURI().getPath());
            byte[] body = "ok".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad";
        RuntimeEnvironment.getApplication().getSharedPreferences("popup_config", Context.MODE_PRIVATE).edit()
                .putString(NetworkManager.KEY_STRATEGY_TIMEOUTS, "{\"1\":[3000,10000],\"2\":[8000,5000]}").commit();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void strategySetsTimeoutsAndTheNetwork() throws Exception {
        SeenRequest timed = new SeenRequest(url, "1", null);
        Rest rest = new Rest(timed);
        assertEquals(200, new NetStrategyInterceptor().intercept(rest).getStatusCode());
        assertEquals(0, rest.proceeded);
        assertEquals(3000, timed.connectTimeout);
        assertEquals(7000, timed.readTimeout);
        assertTrue(timed.getParams().containsKey("CURRENT_NET"));

        SeenRequest shortTotal = new SeenRequest(url, "2", null);
        new NetStrategyInterceptor().intercept(new Rest(shortTotal));
        assertEquals(8000, shortTotal.readTimeout);

        Rest untouched = new Rest(new SeenRequest(url, "9", null));
        assertEquals(599, new NetStrategyInterceptor().intercept(untouched).getStatusCode());
        assertEquals(1, untouched.proceeded);
        assertEquals(2, served.size());

        // Strategy 1 asks for the mobile network unless the device is already on it (2); with no
        // mobile network up, the request takes the default route.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        MobileNetInterceptor onMobile = new MobileNetInterceptor();
        SeenRequest already = new SeenRequest(url, "1", "2");
        assertFalse(onMobile.shouldUseMobileNetwork(already));
        assertEquals(200, onMobile.intercept(new Rest(already)).getStatusCode());
        SeenRequest wanting = new SeenRequest(url, "1", "1");
        assertTrue(onMobile.shouldUseMobileNetwork(wanting));
        assertEquals(200, onMobile.intercept(new Rest(wanting)).getStatusCode());
        assertEquals(30000, wanting.connectTimeout);
        assertFalse(onMobile.usingMobileNetwork);
        assertEquals(4, served.size());
    }
}
