package app.ads.sdk.core.lib.net.http;

import java.util.HashMap;
import java.util.Map;

import app.ads.util.RetryUtils;

/** A request as the network layer sends and logs it: method, URL, headers and retry. */
public abstract class LogEntry {
    public enum Method {
        GET
    }

    private final String url;
    private final Method method;
    private Map<String, String> headers;
    private boolean retryEnabled;
    private RetryUtils.RetryPolicy retryPolicy;
    private int retryCount;

    protected LogEntry(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    public void addHeader(String name, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public RetryUtils.RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(RetryUtils.RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
