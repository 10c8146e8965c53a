package app.net.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/** One HTTP request as the interceptors see it; execute reads its answer from a prepared connection. */
public class Request {

    public enum Method {
        GET, POST
    }

    private final String url;
    private final Method method;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private byte[] body;
    private boolean chunked;
    private boolean followRedirects = true;
    private boolean resolveEnabled;
    private boolean quic;
    private int connectTimeout;
    private int readTimeout;

    public Request(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** The request's strategy values (NET_STRATEGY, CURRENT_NET), which interceptors read and add to. */
    public Map<String, String> getParams() {
        return params;
    }

    public byte[] getBody() {
        return body;
    }

    public Request setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public boolean isChunked() {
        return chunked;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public boolean isResolveEnabled() {
        return resolveEnabled;
    }

    public boolean isQuic() {
        return quic;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public Response2 execute(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
        }
        return new Response2(code, out.toByteArray());
    }
}
