/*
 * Stand-in for the channel reader library (com.vivounion.ic.channelreader), which is not served:
 * asks a channel server for the package's channel. The server is not part of this build: serverUrl is
 * a setting (empty: no server, the answer is "").
 */
package com.vivounion.ic.channelreader;

import android.content.Context;
import android.net.Uri;

import com.vivo.unionsdk.open.ChannelInfoCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class NetChannelReader {
    public static String serverUrl = "";

    private NetChannelReader() {
    }

    /** GET serverUrl?pkg=..., on a new thread; the body is the channel. */
    public static void getChannelInfo(Context context, final String packageName, final ChannelInfoCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onReadResult(fetch(packageName));
            }
        }, "net-channel").start();
    }

    private static String fetch(String packageName) {
        if (serverUrl == null || serverUrl.length() == 0) {
            return "";
        }
        HttpURLConnection con = null;
        try {
            String url = Uri.parse(serverUrl).buildUpon().appendQueryParameter("pkg", packageName).build().toString();
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(5000);
            if (con.getResponseCode() != 200) {
                return "";
            }
            InputStream in = con.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
