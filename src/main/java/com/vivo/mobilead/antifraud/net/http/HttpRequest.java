package com.vivo.mobilead.antifraud.net.http;

/** One request to the id server: where it goes, its body, and how many tries it has had. */
public final class HttpRequest {
    public String url;
    public byte[] body;
    public int retryCount;
    public int maxRetries;
    public volatile boolean cancelled;

    public HttpRequest(String url, byte[] body, int maxRetries) {
        this.url = url;
        this.body = body;
        this.maxRetries = maxRetries;
    }
}
