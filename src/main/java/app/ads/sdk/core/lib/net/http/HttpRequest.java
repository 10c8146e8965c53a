package app.ads.sdk.core.lib.net.http;

/** A plain HTTP request; a GET carries no body. */
public class HttpRequest extends LogEntry {
    public HttpRequest(String url, Method method, byte[] body) {
        super(url, method);
    }
}
