package com.vivo.mobilead.antifraud.net;

import com.vivo.mobilead.antifraud.logging.IoUtils;
import com.vivo.mobilead.antifraud.net.http.HttpRequest;
import com.vivo.mobilead.antifraud.net.http.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Posts a body to the id server and hands the answer to the callback; a failed try is sent again until
 * the callback says the tries are used up. Failure codes: 1 the connection failed, 2 the server answered
 * with an HTTP error.
 */
public final class RequestSender {
    private RequestConfig config;

    public RequestSender setConfig(RequestConfig config) {
        this.config = config;
        return this;
    }

    public void send(byte[] body, boolean compress, Map<String, String> headers, ResponseCallback<?> callback) {
        HttpRequest request = new HttpRequest(config.url, body, callback.maxRetries);
        callback.httpRequest = request;
        while (!request.cancelled) {
            int code;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
                try {
                    conn.setConnectTimeout(config.timeoutMs);
                    conn.setReadTimeout(config.timeoutMs);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    if (headers != null) {
                        for (Map.Entry<String, String> e : headers.entrySet()) {
                            conn.setRequestProperty(e.getKey(), e.getValue());
                        }
                    }
                    byte[] payload = request.body;
                    if (compress) {
                        conn.setRequestProperty("Content-Encoding", "gzip");
                        payload = gzip(payload);
                    }
                    OutputStream out = conn.getOutputStream();
                    try {
                        out.write(payload);
                    } finally {
                        IoUtils.closeQuietly(out);
                    }
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        callback.onResponse(read(conn.getInputStream()));
                        return;
                    }
                    code = 2;
                } finally {
                    conn.disconnect();
                }
            } catch (IOException e) {
                code = 1;
            }
            if (callback.onFailure(request.url, code)) {
                return;
            }
        }
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        try {
            gzip.write(data);
        } finally {
            gzip.close();
        }
        return out.toByteArray();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
