package app.express.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.ad.context.AppContext;
import app.ad.report.AdInfo;
import app.ad.report.EventSender;

/** Express ad events go out as GET requests to the report address set in the settings. */
@RunWith(RobolectricTestRunner.class)
public class ExpressReportTest {
    private HttpServer server;
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            }
        });
        server.start();
        AppContext.getInstance().getConfig().put(EventSender.REPORT_URL_KEY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/stats");
    }

    @After
    public void stopServer() {
        AppContext.getInstance().getConfig().put(EventSender.REPORT_URL_KEY, null);
        server.stop(0);
    }

    @Test
    public void showFailureAndTimedEventsReachTheServer() throws Exception {
        AdInfo ad = new AdInfo("ad7", "slot3");
        ExpressReporter.reportExpressShow(ad);
        assertEquals("GET /stats?ev=1404000&aid=ad7&pid=slot3", received.poll(10, TimeUnit.SECONDS));

        ExpressReporter.reportFailure(ad, 5004, "timeout");
        assertEquals("GET /stats?ev=1404002&code=5004&aid=ad7&pid=slot3&ot=timeout",
                received.poll(10, TimeUnit.SECONDS));

        ExpressReporter.reportPlayTime(ad, 1500);
        String show = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(show);
        assertEquals("GET /stats?ev=2300003&time=1500&aid=ad7&pid=slot3", show);
    }
}
