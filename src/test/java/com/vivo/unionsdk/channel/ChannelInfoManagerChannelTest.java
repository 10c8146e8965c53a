package com.vivo.unionsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.vivo.plugin.aidl.ServiceAppStandIn;
import com.vivo.unionsdk.UnionTestSupport;
import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivounion.ic.channelreader.NetChannelReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Channel: read from the game's APK signing block, else asked of the channel server, and handed to the
 * service app.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelInfoManagerChannelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private ServiceAppStandIn service;
    private HttpServer server;
    private final List<String> serverQueries = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        UnionTestSupport.resetSdk();
        app = RuntimeEnvironment.getApplication();
        service = UnionTestSupport.installServiceApp(700);
        SdkManager.getInstance().init(app, "app-1", false, new VivoConfigInfo());
        UnionTestSupport.idle();
    }

    @After
    public void tearDown() {
        NetChannelReader.serverUrl = "";
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theChannelInTheApkSigningBlockIsReadAndSent() throws Exception {
        useApk(apk("ch-7"));
        ChannelInfoManager.getInstance().init(app);
        awaitChannel();

        assertEquals("ch-7", ChannelInfoManager.getInstance().getChannel());
        assertEquals(1, service.commandsOf("SendChannelInfoCommand").size());
        assertTrue(service.commandsOf("SendChannelInfoCommand").get(0).contains("ch-7"));
    }

    @Test
    public void withoutOneInTheApkTheServerIsAsked() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/channel", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serverQueries.add(exchange.getRequestURI().getQuery());
                byte[] body = "net-3".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        NetChannelReader.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/channel";
        useApk(apk(null));
        ChannelInfoManager.getInstance().init(app);
        awaitChannel();

        assertEquals("net-3", ChannelInfoManager.getInstance().getChannel());
        assertEquals("pkg=" + app.getPackageName(), serverQueries.get(0));
        assertTrue(service.commandsOf("SendChannelInfoCommand").get(0).contains("net-3"));
    }

    private void awaitChannel() throws InterruptedException {
        for (int i = 0; i < 500 && service.commandsOf("SendChannelInfoCommand").isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private void useApk(File apk) throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.sourceDir = apk.getAbsolutePath();
    }

    /** A zip (as an APK) whose signing block holds the channel, or no signing block for null. */
    private File apk(String channel) throws Exception {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(zipBytes);
        zip.putNextEntry(new ZipEntry("classes.dex"));
        zip.write(new byte[]{1, 2, 3});
        zip.closeEntry();
        zip.close();
        byte[] plain = zipBytes.toByteArray();
        File file = folder.newFile();
        if (channel == null) {
            write(file, plain);
            return file;
        }
        int eocd = plain.length - 22;
        ByteBuffer in = ByteBuffer.wrap(plain).order(ByteOrder.LITTLE_ENDIAN);
        int cdOffset = in.getInt(eocd + 16);
        byte[] value = channel.getBytes(StandardCharsets.UTF_8);
        int pairLength = 4 + value.length;
        ByteBuffer block = ByteBuffer.allocate(8 + 8 + pairLength + 8 + 16).order(ByteOrder.LITTLE_ENDIAN);
        long blockSize = 8 + pairLength + 8 + 16;
        block.putLong(blockSize).putLong(pairLength).putInt(0x76637231).put(value).putLong(blockSize)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(plain, 0, cdOffset);
        out.write(block.array());
        out.write(plain, cdOffset, plain.length - cdOffset);
        byte[] apk = out.toByteArray();
        ByteBuffer.wrap(apk).order(ByteOrder.LITTLE_ENDIAN).putInt(eocd + block.capacity() + 16,
                cdOffset + block.capacity());
        write(file, apk);
        return file;
    }

    private static void write(File file, byte[] bytes) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
    }
}
