package celb.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FakeManagerTest {

    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("celb.config.host");
    }

    @Test
    public void statusZeroToastsOpensThePageAndExits() throws Exception {
        final String[] asked = new String[1];
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked[0] = exchange.getRequestURI().toString();
            byte[] body = ("{\"code\":0,\"msg\":\"ok\",\"ext\":{\"status\":0,\"msg\":\"This game has closed\","
                    + "\"url\":\"https://example.org/next\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("celb.config.host", "http://127.0.0.1:" + server.getAddress().getPort());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FakeManager.initNetMgr("g42", "c7", activity);

        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(asked[0], asked[0].startsWith("/fa/g42.json?"));
        assertTrue(asked[0], asked[0].contains("channel_id=c7"));
        assertEquals("This game has closed", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/next", opened.getDataString());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
