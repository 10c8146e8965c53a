package com.vivo.mobilead.antifraud.net.http;

/**
 * Handles the id server's answer to one request. onFailure counts a failed try and returns true once the
 * request has used up its tries (the sender then stops).
 */
public abstract class ResponseCallback<T> {
    public final boolean async;
    public final int maxRetries;
    public HttpRequest httpRequest;

    public ResponseCallback(boolean async, int maxRetries) {
        this.async = async;
        this.maxRetries = maxRetries;
    }

    public abstract void onResponse(String response);

    public boolean onFailure(String url, int code) {
        HttpRequest request = httpRequest;
        if (request == null) {
            return true;
        }
        request.retryCount++;
        return request.retryCount >= request.maxRetries;
    }
}
