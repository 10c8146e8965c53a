/*
 * Sends GET requests through the shared RequestDispatcher. sendRequest is the single path: it
 * rejects empty URLs, builds an HttpRequest and copies the caller's headers. It then enables retry
 * if asked, adds headers driven by a SwitchConfig switch and by the type argument, and submits at
 * High or Low priority. The shorter overloads pass no headers, no retry and type 0, so they never
 * get the type header. When no callback is given, a logging-only one is supplied.
 */
package app.ads.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;
import app.ads.sdk.core.lib.net.LogTags;
import app.ads.sdk.core.lib.net.config.StatCounter;
import app.ads.sdk.core.lib.net.config.SwitchConfig;
import app.ads.sdk.core.lib.net.Priority;
import app.ads.sdk.core.lib.net.RequestCallback;
import app.ads.sdk.core.lib.net.RequestDispatcher;
import app.ads.sdk.core.lib.net.http.HttpRequest;
import app.ads.sdk.core.lib.net.http.HttpResponse;
import app.ads.sdk.core.lib.net.http.LogEntry;

/**
 * HTTP 帮助类。
 */
public class HttpHelper {

    public static void sendGetDefault(String url) {
        // Defaults to high priority.
        sendGetWithCallback(url, true, null);
    }

    public static void sendGet(String url, boolean highPriority) {
        sendGetWithCallback(url, highPriority, null);
    }

    public static void sendGetWithCallback(String url, boolean highPriority, RequestCallback callback) {
        // Retry is off and type is 0, so only the switch-driven header can be added.
        sendRequest(url, highPriority, null, callback, false, null, 0, 0);
    }

    /**
     * type 为 2 或 3 时在请求头中附加一个标识，两者的取值不同。
     */
    public static void sendRequest(final String url, boolean highPriority, Map<String, String> headers, RequestCallback callback,
                                   boolean isSetRetry, RetryUtils.RetryPolicy retryPolicy, int retryCount,
                                   final int type) {
        // A null or empty URL is logged and dropped, so nothing is submitted and the callback is
        // never called.
        if (TextUtils.isEmpty(url)) {
            Logger.logFormat(StringDecoder.decode(new byte[]{}, 186));
            return;
        }
        Logger.logFormat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 174) + url);
        LogEntry request = new HttpRequest(url, LogEntry.Method.GET, null);
        // Caller headers are copied entry by entry, and the caller's map itself is not attached to
        // the request.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        Logger.logInfo(StringDecoder.decode(new byte[]{}, 222), Logger.toLogString(request));
        // Retry settings are applied only when isSetRetry is true; otherwise retryPolicy and
        // retryCount are ignored.
        if (isSetRetry) {
            request.setRetryEnabled(isSetRetry);
            request.setRetryPolicy(retryPolicy);
            request.setRetryCount(retryCount);
        }

        SwitchConfig switchConfig = SwitchConfig.getInstance();
        // When the config switch is on, a fixed header is set and a counter is reported with
        // StatCounter.
        if (switchConfig.isEnabled(StringDecoder2.decodeAndDecrypt(new byte[]{}, 169), 3)) {
            Map<String, String> headerTemp = request.getHeaders();
            // getHeaders can return null, so an empty map is created and attached before anything
            // is written into it.
            if (headerTemp == null) {
                headerTemp = new HashMap<String, String>();
                request.setHeaders(headerTemp);
            }
            headerTemp.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 173));
            StatCounter.report(3, 0, null);
        }

        if (type == 2 || type == 3) {
            Map<String, String> headerTemp = request.getHeaders();
            if (headerTemp == null) {
                headerTemp = new HashMap<String, String>();
                request.setHeaders(headerTemp);
            }
            // For example, type 3 takes the StringDecoder2 value and type 2 takes the
            // StringDecoder value, and both go under the same header name.
            String value = type == 3
                    ? StringDecoder2.decodeAndDecrypt(new byte[]{}, 200)
                    : StringDecoder.decode(new byte[]{}, 6);
            Logger.logInfo(LogTags.Tags.TAG, StringDecoder.decode(new byte[]{}, 126) + (type == 3));
            // put replaces any caller header that has the same name.
            headerTemp.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 170), value);
        }

        // Without a caller callback, responses and errors are only logged with the URL, and no
        // result reaches the caller.
        if (callback == null) {
            callback = new RequestCallback() {
                @Override
                public void onResponse(LogEntry request, HttpResponse response) {
                    Logger.logFormat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 127) + url + StringDecoder2.decodeAndDecrypt(new byte[]{}, 254) + response.getStatusCode());
                }

                @Override
                public void onError(LogEntry request, Exception e) {
                    Logger.logMessage(StringDecoder2.decodeAndDecrypt(new byte[]{}, 135) + url + StringDecoder.decode(new byte[]{}, 24) + e.getMessage());
                }
            };
        }
        // A highPriority of true maps to Priority.Level.High, and false maps to Low.
        RequestDispatcher.getInstance().submit(request, highPriority ? Priority.Level.High : Priority.Level.Low, callback);
    }
}
