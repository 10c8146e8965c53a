/*
 * Gives a single request its own connect and read timeouts, parsed from its NET_STRATEGY param,
 * without touching the global settings. intercept passes QUIC requests straight to chain.proceed,
 * along with requests whose strategy yields no positive timeout pair. Otherwise applyNetStrategy
 * stores the strategy and the timeout pair in instance fields, which applyRequestSettings reads
 * later, so it must run first within the same call. The request is then opened, optionally
 * resolved, configured and executed here. Any exception on that path disconnects the connection
 * and falls back to chain.proceed.
 */
package app.net.interceptor;

import app.ad.util.HttpConnectionHelper;
import app.ad.util.LogUtils;
import app.net.GestureHandler;
import app.net.NetHeaders;
import app.net.manager.NetworkManager;
import app.net.model.Request;
import app.net.model.Response2;

import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 为单次请求设置指定的超时时间，不影响全局网络超时时间设置
 *
 */
public class NetStrategyInterceptor implements Interceptor {
    /**
     * The tag is NetworkManager's simple name, not this class's.
     */
    public static final String logTag = NetworkManager.class.getSimpleName();
    /**
     * Written by applyNetStrategy and read by applyRequestSettings; both fields stay on the
     * instance between calls.
     */
    public String netStrategy;
    public Pair<Integer, Integer> timeoutRange;

    /**
     * Works like the mobile variant, except that redirects are always wrapped and never bound to a
     * Network.
     */
    public final HttpURLConnection configureMethod(Request request, final URL url, HttpURLConnection connection) throws Exception {
        switch (request.getMethod()) {
            case GET:
                LogUtils.logArgs(url.toString());
                boolean followRedirects = request.isFollowRedirects();
                connection.setInstanceFollowRedirects(followRedirects);
                if (followRedirects) {
                    connection = HttpConnectionHelper.wrapForRedirect(connection);
                }
                break;
            case POST:
                connection.setDoOutput(true);
                if (request.isChunked()) {
                    // 启用 HTTP chunking
                    connection.setChunkedStreamingMode(0);
                }
                byte[] requestBody = request.getBody();
                if (requestBody != null && requestBody.length > 0) {
                    OutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());
                    try {
                        outputStream.write(requestBody);
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                }
                break;
        }
        return connection;
    }

    /**
     * The defaults and per-request timeouts are applied first, then overridden when a strategy and
     * a positive pair are present.
     */
    public final HttpURLConnection applyRequestSettings(Request request, HttpURLConnection connection) {
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        connection.setRequestProperty(NetHeaders.getHeaderName(), NetHeaders.getHeaderValue());
        if (request.getConnectTimeout() > 0) {
            connection.setConnectTimeout(request.getConnectTimeout());
        } else {
            connection.setConnectTimeout(30 * 1000);
        }
        if (request.getReadTimeout() > 0) {
            connection.setReadTimeout(request.getReadTimeout());
        } else {
            connection.setReadTimeout(30 * 1000);
        }
        //使用该拦截器，所有超时使用对应超时
        if (!TextUtils.isEmpty(netStrategy)) {
            if (timeoutRange != null && timeoutRange.first > 0 && timeoutRange.second > 0) {
                connection.setConnectTimeout(timeoutRange.first);
                // The second value is treated as a total budget, and the read timeout is what
                // remains after connecting. (3000, 10000) gives connect 3000 and read 7000; (5000,
                // 4000) gives -1000, so the read timeout becomes 5000.
                int readTimeout = timeoutRange.second - timeoutRange.first;
                if (readTimeout <= 0) { //总超时不大于连接超时时，读取超时取连接超时
                    readTimeout = timeoutRange.first;
                }
                connection.setReadTimeout(readTimeout);
                LogUtils.logInfo(logTag, "set timeout " + timeoutRange.first + ", " + timeoutRange.second);
            }
        }
        return connection;
    }

    @Override
    public Response2 intercept(final Chain chain) throws Exception {
        Request request = chain.request();
        // QUIC requests are passed on unchanged, without strategy timeouts.
        if (request.isQuic()) {
            LogUtils.logInfo(NetworkManager.TAG, "downgrade from quic");
            return chain.proceed(request);
        }
        // This also fills netStrategy and timeoutRange for applyRequestSettings below.
        boolean apply = applyNetStrategy(request);
        if (!apply) {
            return chain.proceed(request);
        }
        String requestUrl = GestureHandler.rewriteUrl(request.getUrl(), 1);
        HttpURLConnection connection = null;
        try {
            String name = NetStrategyInterceptor.class.getSimpleName();
            LogUtils.logInfo(logTag, "use " + name);
            URL resolvedUrl = new URL(requestUrl);
            connection = (HttpURLConnection) resolvedUrl.openConnection();
            boolean useHttpDns = false;
            if (request.isResolveEnabled()) {
                Pair<HttpURLConnection, Boolean> result = HttpConnectionHelper.resolveConnection(connection, resolvedUrl);
                if (result != null) {
                    connection = result.first;
                    useHttpDns = result.second;
                    if (connection == null) {
                        // A null connection from the resolver returns null directly instead of
                        // falling back.
                        return null;
                    }
                }
            }
            // Must precede configureMethod, because a POST body write connects the request.
            applyRequestSettings(request, connection);
            connection = configureMethod(request, resolvedUrl, connection);

            Response2 response = request.execute(connection);
            // Only connections that did not use HTTP DNS are released.
            if (!useHttpDns) {
                HttpConnectionHelper.releaseConnection(connection, resolvedUrl);
            }
            return response;
        } catch (Exception e) {
            LogUtils.logInfo(logTag, "interceptor exception " + e);
            if (connection != null) {
                // The half-used connection is dropped before the request is retried through the
                // rest of the chain.
                connection.disconnect();
            }
        }
        // Reached only through the catch block above.
        return chain.proceed(request);
    }

    /**
     * 应用超时设置
     */
    public final boolean applyNetStrategy(final Request req) {
        // Returns false when params are null, NET_STRATEGY is empty, or the parsed range is
        // missing or non-positive. On success it also writes the current network type into params
        // as CURRENT_NET, the key that shouldUseMobileNetwork reads.
        Map<String, String> param = req.getParams();
        if (param != null) {
            netStrategy = param.get("NET_STRATEGY");
            if (!TextUtils.isEmpty(netStrategy)) {
                timeoutRange = NetworkManager.getInstance().parseTimeoutRange(netStrategy);
                if (timeoutRange != null && timeoutRange.first > 0 && timeoutRange.second > 0) {
                    LogUtils.logInfo(logTag, "get timeout " + timeoutRange.first + ", " + timeoutRange.second);
                    param.put("CURRENT_NET", String.valueOf(NetworkManager.getInstance().getCurrentNetType()));
                    return true;
                }
            }
        }
        return false;
    }
}
