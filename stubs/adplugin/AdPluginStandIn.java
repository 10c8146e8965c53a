/*
 * Stand-in for the downloaded ad plugin's bridge (the plugin is the ad service's own code, not held
 * here; the host finds its bridge class by a hidden name): a plain PluginInterface that asks an update
 * server at the address it is given (GET <address>?id=..&version=..) and hands on the body it answers,
 * fetches a plugin file from a URL to the path asked for, and keeps the reports it is given.
 */
package adplugin;

import android.content.Context;

import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdPluginStandIn implements PluginInterface {
    private final String updateUrl;
    /** The reports the host handed in, in order. */
    public final List<Map<String, String>> reports = new ArrayList<>();

    public AdPluginStandIn(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    @Override
    public void queryNetWorkUpdate(final int id, final int version, final OnPluginUpdateListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection)
                            new URL(updateUrl + "?id=" + id + "&version=" + version).openConnection();
                    int status = connection.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        listener.onFailure(connection.getResponseMessage(), status);
                        return;
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        copy(in, body, null, 0);
                    }
                    listener.onSuccess(new String(body.toByteArray(), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    listener.onFailure(e.getMessage(), -1);
                }
            }
        }).start();
    }

    @Override
    public File downloadPlugin(Context context, String filePath, String url, List<Integer> pageIndexes,
                               PluginDownloadListener listener) {
        File file = new File(filePath);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long total = connection.getContentLengthLong();
            listener.onDownloadStart(0, total);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out, listener, total);
            }
            listener.onDownloadComplete(file);
            return file;
        } catch (IOException e) {
            listener.onError(-1, e.getMessage());
            return null;
        }
    }

    @Override
    public synchronized void reportPlugin(String type, HashMap<String, String> data) {
        Map<String, String> report = new HashMap<>(data);
        report.put("type", type);
        reports.add(report);
    }

    @Override
    public synchronized void reportPlugin(Map<String, String> data) {
        reports.add(new HashMap<>(data));
    }

    private static void copy(InputStream in, OutputStream out, PluginDownloadListener listener, long total)
            throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            done += read;
            if (listener != null && total > 0) {
                listener.onProgressUpdate((int) (done * 100 / total));
            }
        }
    }
}
