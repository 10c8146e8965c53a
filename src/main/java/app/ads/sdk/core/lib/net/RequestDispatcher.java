package app.ads.sdk.core.lib.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import app.ads.sdk.core.lib.net.http.HttpResponse;
import app.ads.sdk.core.lib.net.http.LogEntry;
import app.ads.util.ThreadPools;

/**
 * Sends requests on background threads: high priority ones at once on the shared pool, the
 * others one after another on the serial pool. A request with retry enabled is sent again, up to its retry count,
 * after an I/O error or a 5xx answer.
 */
public class RequestDispatcher {
    private static final RequestDispatcher INSTANCE = new RequestDispatcher();

    public static RequestDispatcher getInstance() {
        return INSTANCE;
    }

    public void submit(final LogEntry request, Priority.Level level, final RequestCallback callback) {
        (level == Priority.Level.High ? ThreadPools.cachedPool : ThreadPools.serialPool).execute(new Runnable() {
            @Override
            public void run() {
                execute(request, callback);
            }
        });
    }

    private void execute(LogEntry request, RequestCallback callback) {
        int attempts = request.isRetryEnabled() ? 1 + Math.max(0, request.getRetryCount()) : 1;
        for (int attempt = 1; ; attempt++) {
            try {
                HttpResponse response = send(request);
                if (response.getStatusCode() < 500 || attempt >= attempts) {
                    if (callback != null) {
                        callback.onResponse(request, response);
                    }
                    return;
                }
            } catch (IOException e) {
                if (attempt >= attempts) {
                    if (callback != null) {
                        callback.onError(request, e);
                    }
                    return;
                }
            }
            long delay = request.getRetryPolicy() != null ? request.getRetryPolicy().getDelay(attempt) : 0;
            if (delay > 0) {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private static HttpResponse send(LogEntry request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setRequestMethod(request.getMethod().name());
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (request.getHeaders() != null) {
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            return new HttpResponse(connection.getResponseCode());
        } finally {
            connection.disconnect();
        }
    }
}
