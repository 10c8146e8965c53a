package app.ads.sdk.core.lib.net;

import app.ads.sdk.core.lib.net.http.HttpResponse;
import app.ads.sdk.core.lib.net.http.LogEntry;

/** The outcome of one request: its response, or the error that ended its last attempt. */
public interface RequestCallback {
    void onResponse(LogEntry request, HttpResponse response);

    void onError(LogEntry request, Exception e);
}
