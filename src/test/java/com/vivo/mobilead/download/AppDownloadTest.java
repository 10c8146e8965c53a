package com.vivo.mobilead.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.SystemClock;

import com.vivo.ad.model.AdConfig;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.ic.dm.thread.BackgroundRunner;
import com.vivo.ic.dm.thread.BackgroundWorker;
import com.vivo.mobilead.manager.GalbeTecHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An app file served from 127.0.0.1 is downloaded into the download folder set up by
 * DownloadUtils.initDownloadManager; a pause keeps the part already there and the resume asks the
 * server only for the rest. DownloadTask's own request names its values with hidden strings (""),
 * so the test hands the download manager the values that request means: the address and the file
 * name hint from DownloadUtils.encodeName. The downloaded file then goes from DownloadTask to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void downloadsPausesAndResumesIntoTheDownloadFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().setContext(app);
        final byte[] apk = new byte[256 * 1024];
        new Random(3).nextBytes(apk);
        final int firstPart = 64 * 1024;
        final CountDownLatch rest = new CountDownLatch(1);
        final List<String> ranges = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            try (OutputStream out = exchange.getResponseBody()) {
                if (range == null) {
                    exchange.sendResponseHeaders(200, apk.length);
                    out.write(apk, 0, firstPart);
                    out.flush();
                    rest.await(10, TimeUnit.SECONDS);
                    out.write(apk, firstPart, apk.length - firstPart);
                } else {
                    int from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
                    exchange.sendResponseHeaders(206, apk.length - from);
                    out.write(apk, from, apk.length - from);
                }
            } catch (Exception ignored) {
                // the paused client went away
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";

        DownloadUtils.initDownloadManager(app);
        ContentValues values = new ContentValues();
        values.put(Downloads.Impl.COLUMN_URI, url);
        values.put(Downloads.Impl.COLUMN_FILE_NAME_HINT, DownloadUtils.encodeName(url));
        long id = DownloadManager.getInstance().start(values);
        assertEquals(id, DownloadUtils.findDownloadId(url, url));
        DownloadInfo info = DownloadManager.getInstance().queryDownloads(null, new String[]{url}, null).get(0);

        waitFor(() -> info.getCurrentBytes() >= firstPart);
        DownloadManager.getInstance().pause(id);
        rest.countDown();
        assertEquals(2, DownloadUtils.mapStatus(info.getStatus()));
        Thread.sleep(200);
        // encodeName gives "" here (its charset name is hidden), so the file is named by the download's id
        File file = new File(info.getFileName());
        assertEquals(app.getCacheDir(), file.getParentFile());
        assertEquals(firstPart, file.length());

        DownloadManager.getInstance().resume(id);
        waitFor(() -> Downloads.Impl.isStatusSuccess(info.getStatus()));
        assertEquals(4, DownloadUtils.mapStatus(info.getStatus()));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("null,bytes=" + firstPart + "-", String.join(",", ranges));

        // DownloadTask hands the file to the installer through the manifest's FileProvider (its own cache path
        // and intent action are hidden strings, so the test names the downloaded file)
        AdConfig ad = new AdConfig();
        ad.setUrl(url);
        ad.setPackageName("com.example.game");
        new DownloadTask(ad).installWithFileProvider(app, file.getPath());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertEquals(app.getPackageName(), install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                read.write(buf, 0, n);
            }
            assertArrayEquals(apk, read.toByteArray());
        }

        DownloadUtils.cancelDownload(url);
        assertFalse(file.exists());
        assertTrue(DownloadManager.getInstance().queryDownloads(null, new String[]{url}, null).isEmpty());
    }

    @Test
    public void aFollowUpPostedWithADelayOnTheBackgroundThreadWaitsForIt() throws Exception {
        final List<String> runs = new CopyOnWriteArrayList<>();
        final CountDownLatch posted = new CountDownLatch(2);
        BackgroundRunner.post(() -> {
            BackgroundRunner.postDelayedWithPriority(() -> runs.add("runner later"), 1000, Thread.NORM_PRIORITY);
            runs.add("runner first");
            posted.countDown();
        });
        BackgroundWorker.post(() -> {
            BackgroundWorker.postDelayedWithPriority(() -> runs.add("worker later"), 1000, Thread.NORM_PRIORITY);
            runs.add("worker first");
            posted.countDown();
        });
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        assertEquals(2, runs.size());
        SystemClock.sleep(1000);
        waitFor(() -> runs.size() == 4);
        assertTrue(runs.indexOf("runner first") < runs.indexOf("runner later"));
        assertTrue(runs.indexOf("worker first") < runs.indexOf("worker later"));
    }

    private interface Condition {
        boolean met();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(condition.met());
    }
}
