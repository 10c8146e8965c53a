/*
 * Sends one HTTP request described by an AdRequest and returns the object the request parses from
 * the reply. execute first rejects the call when the network is restricted or a required request
 * check has not passed. It then encodes the params (method 2 only), opens the connection through
 * openConnection2 with 10 second timeouts and lets the request configure it. For method 2 it
 * writes the body; for method 1 it only sets the method. A 200 reply is parsed and returned, and
 * every other outcome ends in a RequestException; executeWithRetry repeats execute on failure.
 */
package com.vivo.mobilead.net;

import android.net.Uri;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.NetworkUtils;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.apache.http.conn.ConnectTimeoutException;

public class AdHttpExecutor extends BaseTask {
    private String label;
    private AdRequest request;

    /**
     * execute needs a request to read from, and only the one-argument constructor sets it.
     */
    public AdHttpExecutor() {
        label = StringDecoder2.decodeAndDecrypt(new byte[]{}, 25);
    }

    public AdHttpExecutor(AdRequest request) {
        label = StringDecoder.decodeAndDecrypt(new byte[]{}, 120);
        this.request = request;
    }

    public Object execute() throws RequestException {
        // Fails fast with code 40216 before any connection is opened, but only when a context
        // exists and NetworkUtils reports it restricted; with no context the check is skipped.
        if (GalbeTecHelper.from().getContext() != null && NetworkUtils.isRestricted(GalbeTecHelper.from().getContext())) {
            throw new RequestException(40216, StringDecoder2.decodeAndDecrypt(new byte[]{}, 93));
        }
        String url = request.getUrl();
        // The check gate applies only when the request asks for it; a request that asks and has
        // not passed is rejected with 402127.
        if (request.isCheckRequired()) {
            if (!request.isCheckPassed()) {
                throw new RequestException(402127, StringDecoder2.decodeAndDecrypt(new byte[]{}, 228));
            }
        }

        String concatUrl = StringDecoder2.decodeAndDecrypt(new byte[]{}, 139) + url + StringDecoder2.decodeAndDecrypt(new byte[]{}, 216);
        VADLog.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 90), concatUrl);
        int method = request.getMethod();
        Uri.Builder builder = new Uri.Builder();
        Map<String, String> params;
        // For method 2 each param becomes a query pair; a null map is treated as empty, which
        // leaves the encoded query null so it becomes "" below.
        if (method == 2) {
            params = request.getParams();
            if (params == null) {
                params = new HashMap<>();
            }

            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        // Example: params a=1 and b="x y" give an encoded query such as a=1&b=x%20y, and that
        // string is the body written for method 2.
        String encodeString = builder.build().getEncodedQuery();
        if (encodeString == null) {
            encodeString = "";
        }
        String sb = StringDecoder2.decodeAndDecrypt(new byte[]{}, 93) + url;
        VADLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 148), sb);
        String res = StringDecoder.decodeAndDecrypt(new byte[]{}, 187);
        // These are the defaults thrown at the end; only the two timeout catches change them (code
        // 40213), so a non-200 status, EOF, other I/O errors and other exceptions all report
        // 40216.
        int code = 40216;
        HttpURLConnection httpUrlConnection = null;
        InputStream inputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        OutputStream outputStream = null;

        try {
            httpUrlConnection = openConnection2(url);
            httpUrlConnection.setConnectTimeout(10000);
            httpUrlConnection.setReadTimeout(10000);
            // The request gets the connection after the timeouts are set and before the method and
            // body, so anything it sets is applied before the request is sent.
            request.setupConnection(httpUrlConnection);
            if (method == 2) {
                // method 2 writes the encoded params into the request body
                httpUrlConnection.setDoOutput(true);
                httpUrlConnection.setFixedLengthStreamingMode(encodeString.getBytes().length);
                httpUrlConnection.setRequestMethod(StringDecoder2.decodeAndDecrypt(new byte[]{}, 49));
                outputStream = httpUrlConnection.getOutputStream();
                bufferedOutputStream = new BufferedOutputStream(outputStream);
                bufferedOutputStream.write(encodeString.getBytes(request.getCharset()));
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                // Nulling each stream after a successful close keeps the finally block from
                // closing it a second time.
                bufferedOutputStream = null;
                outputStream.close();
                outputStream = null;
            } else if (method == 1) {
                httpUrlConnection.setRequestMethod(StringDecoder.decodeAndDecrypt(new byte[]{}, 88));
            }

            // Reading the header fields makes the connection send the request and wait for the
            // reply, so this must come after any body is written.
            Map<String, String> headers = HttpUtils.parseHeaders(httpUrlConnection.getHeaderFields());
            String mark = StringDecoder2.decodeAndDecrypt(new byte[]{}, 97);
            VADLog.d(mark, StringDecoder.decodeAndDecrypt(new byte[]{}, 48) + httpUrlConnection.getResponseCode());
            // Only status 200 is parsed. A null parse result is still returned, but onResponse is
            // skipped for it; any other status falls through to the exception at the end.
            if (httpUrlConnection.getResponseCode() == 200) {
                inputStream = httpUrlConnection.getInputStream();
                Object response = request.parseResponse(new HttpResponse(inputStream, headers));
                if (response != null) {
                    request.onResponse(response);
                }
                return response;
            }
            VADLog.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 254), StringDecoder2.decodeAndDecrypt(new byte[]{}, 255) + "false");
        } catch (SocketTimeoutException socketTimeoutException) {
            VADLog.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 192), StringDecoder.decodeAndDecrypt(new byte[]{}, 252), socketTimeoutException);
            code = 40213;
            res = StringDecoder2.decodeAndDecrypt(new byte[]{}, 30);
        } catch (ConnectTimeoutException connectTimeoutException) {
            VADLog.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 60), StringDecoder2.decodeAndDecrypt(new byte[]{}, 202), connectTimeoutException);
            code = 40213;
            res = StringDecoder.decodeAndDecrypt(new byte[]{}, 95);
        } catch (EOFException eofException) {
            VADLog.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 188), StringDecoder2.decodeAndDecrypt(new byte[]{}, 135), eofException);
        } catch (IOException ioException) {
            VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 246), StringDecoder2.decodeAndDecrypt(new byte[]{}, 142), ioException);
        } catch (Exception exception) {
            VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 115), StringDecoder.decodeAndDecrypt(new byte[]{}, 135), exception);
        } finally {
            // Each close is guarded on its own and a failure is only logged, so one failing stream
            // does not stop the others or the connection from being released.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception exception) {
                    String msg = StringDecoder2.decodeAndDecrypt(new byte[]{}, 217) + exception;
                    VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 62), msg);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception exception) {
                    String msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 214) + exception;
                    VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 191), msg);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception exception) {
                    String msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 251) + exception;
                    VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 210), msg);
                }
            }
            if (httpUrlConnection != null)
                httpUrlConnection.disconnect();
        }

        // Reached on every path that did not return a 200 reply, using whatever code and message
        // the catches left.
        throw new RequestException(code, res);
    }

    /**
     * A malformed URL throws an IOException here, which execute handles in its IOException branch;
     * https connections are first passed to HttpUtils.configureHttps.
     */
    private HttpURLConnection openConnection2(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn instanceof HttpsURLConnection) {
            HttpUtils.configureHttps((HttpsURLConnection) conn);
        }

        return conn;
    }

    /**
     * Calls execute up to maxRetryTime times back to back with no delay and returns the first
     * result. Each RequestException is logged and dropped, so the codes from the attempts are
     * lost. Example: maxRetryTime 3 with every attempt failing makes three calls and then throws a
     * new 40216; zero or a negative value makes no attempt and throws at once.
     */
    public Object executeWithRetry(int maxRetryTime) throws RequestException {
        String sb;
        for (int index = 0; index < maxRetryTime; ++index) {
            sb = StringDecoder.decodeAndDecrypt(new byte[]{}, 61) + index;
            VADLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 22), sb);
            try {
                // Only RequestException is retried; any other exception thrown by execute before
                // its try block ends the loop.
                return this.execute();
            } catch (RequestException ignored) {
                VADLog.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 118), StringDecoder2.decodeAndDecrypt(new byte[]{}, 149));
            }
        }

        throw new RequestException(40216, StringDecoder.decodeAndDecrypt(new byte[]{}, 104));
    }
}
