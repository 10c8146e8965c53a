package com.vivo.mobilead.antifraud.net;

/** Where a device-id request goes and how long it may take. */
public final class RequestConfig {
    public final String appId;
    public final String url;
    public final int timeoutMs;

    private RequestConfig(String appId, String url, int timeoutMs) {
        this.appId = appId;
        this.url = url;
        this.timeoutMs = timeoutMs;
    }

    public static RequestConfig create(String appId, String serverUrl, int timeoutMs) {
        return new RequestConfig(appId, serverUrl, timeoutMs);
    }
}
