/*
 * Sends a request over an HttpURLConnection that it opens itself, and never calls chain.proceed.
 * intercept first asks shouldUseMobileNetwork whether the request's params call for the mobile
 * data network. If so, and such a Network exists on API 21 or later, the connection is opened on
 * that network; otherwise it uses the default route, where resolveConnection may swap in a
 * different connection. It then calls applyRequestSettings before configureMethod, and
 * Request.execute produces the response. The usingMobileNetwork field carries the route choice
 * from intercept into configureMethod and into the release step, so it is per-call state kept on
 * the instance.
 */
package app.net.interceptor;

import app.ad.util.HttpConnectionHelper;
import app.ad.util.LogUtils;
import app.net.GestureHandler;
import app.net.NetHeaders;
import app.net.manager.NetworkManager;
import app.net.model.Request;
import app.net.model.Response2;

import android.net.Network;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 通过移动数据网络打开HttpURLConnection进行网络请求
 */
public class MobileNetInterceptor implements Interceptor {
    /**
     * True only after intercept opened the connection on the mobile Network. It is reset to false
     * at the start of every intercept, so a reused instance does not keep a stale route.
     */
    public boolean usingMobileNetwork = false;

    /**
     * The returned connection may differ from the argument when redirects are wrapped or bound, so
     * callers must keep the result. For POST, writing the body opens the connection, so headers
     * and timeouts must already be set. Methods other than GET and POST pass through unchanged.
     */
    public final HttpURLConnection configureMethod(Request request, final URL url, HttpURLConnection connection) throws Exception {
        switch (request.getMethod()) {
            case GET:
                LogUtils.logArgs(url.toString());
                boolean followRedirects = request.isFollowRedirects();
                connection.setInstanceFollowRedirects(followRedirects);
                if (followRedirects) {
                    // A mobile connection is re-bound to the same Network for redirects; a
                    // default-route connection is wrapped instead.
                    if (usingMobileNetwork) {
                        //使用移动网络时，重定向也绑定到移动网络
                        connection = HttpConnectionHelper.bindToNetwork(connection,
                                NetworkManager.getInstance().getMobileNetwork());
                    } else {
                        connection = HttpConnectionHelper.wrapForRedirect(connection);
                    }
                }
                break;
            case POST:
                connection.setDoOutput(true);
                if (request.isChunked()) {
                    // 启用 HTTP chunking
                    connection.setChunkedStreamingMode(0);
                }
                byte[] requestBody = request.getBody();
                // With a null or empty body, no output stream is opened and nothing is written.
                if (requestBody != null && requestBody.length > 0) {
                    OutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());
                    try {
                        outputStream.write(requestBody);
                        outputStream.flush();
                    } finally {
                        // The stream is closed even if the write throws; the exception still
                        // leaves the method.
                        outputStream.close();
                    }
                }
                break;
        }
        return connection;
    }

    /**
     * Request headers are set first and the NetHeaders header last, so it replaces a request
     * header of the same name. A timeout that is zero or negative falls back to 30 000 ms; for
     * example, a connect timeout of 0 becomes 30 000 and 5000 stays 5000.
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
        return connection;
    }


    @Override
    public Response2 intercept(Chain chain) throws Exception {
        Request req = chain.request();
        final String rewriteUrl = GestureHandler.rewriteUrl(req.getUrl(), 1);
        // A rewritten string that is not a valid URL throws MalformedURLException out of
        // intercept.
        URL url = new URL(rewriteUrl);
        HttpURLConnection urlConnection = null;
        usingMobileNetwork = false;

        boolean dual = shouldUseMobileNetwork(req);
        if (dual) {
            LogUtils.logInfo(NetworkManager.TAG, "request interceptor meet use dual network");
            Network mobileNetwork = NetworkManager.getInstance().getMobileNetwork();
            // Network.openConnection needs API 21. With no mobile Network, the connection stays
            // null and the default route below is used.
            if (mobileNetwork != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                urlConnection = (HttpURLConnection) mobileNetwork.openConnection(url);
                usingMobileNetwork = true;
                LogUtils.logInfo(NetworkManager.TAG, "use mobile network open urlconnection");
            } else {
                LogUtils.logInfo(NetworkManager.TAG, "mobile network invalid");
            }
        }

        boolean useHttpDns = false;
        if (urlConnection == null) {
            urlConnection = (HttpURLConnection) url.openConnection();
            // Resolution runs only on the default route; a mobile connection skips it.
            if (req.isResolveEnabled()) {
                Pair<HttpURLConnection, Boolean> result = HttpConnectionHelper.resolveConnection(urlConnection, url);
                if (result != null) {
                    urlConnection = result.first;
                    useHttpDns = result.second;
                    if (urlConnection == null) {
                        // A resolver that yields a null connection ends the request with a null
                        // response and no fallback.
                        return null;
                    }
                }
            }
        }
        // Must precede configureMethod, because request properties cannot be set once the POST
        // body write has connected.
        applyRequestSettings(req, urlConnection);
        urlConnection = configureMethod(req, url, urlConnection);

        Response2 res = req.execute(urlConnection);
        // Connections that used HTTP DNS or the mobile network are not passed to
        // releaseConnection.
        if (!useHttpDns && !usingMobileNetwork) {
            HttpConnectionHelper.releaseConnection(urlConnection, url);
        }
        if (res != null && usingMobileNetwork) {
            LogUtils.logInfo(NetworkManager.TAG, "use mobile network response " + res.getStatusCode());
        }
        return res;
    }

    /**
     * Returns true only when NET_STRATEGY and CURRENT_NET are both non-empty, the strategy equals
     * "1", and CURRENT_NET parses to an int other than 2. For example, ("1","3") gives true,
     * ("1","2") false, ("0","3") false, and ("1","x") throws NumberFormatException and gives
     * false.
     */
    public final boolean shouldUseMobileNetwork(final Request req) {
        if (req != null) {
            Map<String, String> params = req.getParams();
            if (params != null) {
                String netStrategy = params.get("NET_STRATEGY");
                String currentNet = params.get("CURRENT_NET");
                if (!TextUtils.isEmpty(netStrategy) && !TextUtils.isEmpty(currentNet)) {
                    try {
                        String strategy = params.get("NET_STRATEGY");
                        int netType = Integer.parseInt(params.get("CURRENT_NET"));
                        // 仅当策略为1且当前网络类型不是2时使用移动网络
                        boolean need = TextUtils.equals(strategy, "1");
                        if (!need || netType == 2) {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                    try {
                        // The log call is guarded so that a logging failure cannot change the
                        // decision.
                        LogUtils.logInfo(NetworkManager.TAG, "need use mobile network");
                    } catch (Exception e) {
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
