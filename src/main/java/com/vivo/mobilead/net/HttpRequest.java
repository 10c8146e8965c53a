/*
 * Sends one HTTP request described by a BaseRequest, optionally retrying it, and hands a
 * successful response back to that same request object. executeWithRetry loops over execute, which
 * checks network and request state, builds a form-encoded body for type 2 requests, opens the
 * connection through openConnection2, and on status 200 passes the body stream and first-value
 * headers to the request's parse and deliver methods. Failures surface as a RequestException, or
 * as the original Throwable when it is not an Exception, after whatever streams and connection
 * were opened have been closed.
 */
package com.vivo.mobilead.net;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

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
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest extends BaseTask {
    /**
     * Set once by the constructor and never reassigned; supplies the URL, request type,
     * parameters, finished and cancelled state, and the parse and deliver callbacks.
     */
    private BaseRequest params;

    public HttpRequest(BaseRequest params) {
        this.params = params;
    }

    /**
     * Only RequestException triggers another attempt, so a Throwable rethrown by execute leaves
     * the loop at once. With count 3, attempts run for i = 0, 1 and 2, then the final exception is
     * thrown; with count 0 or less, no request is made at all.
     */
    public Object executeWithRetry(int count) throws RequestException {
        int i = 0;
        while (i < count) {
            VADLog.d(StringDecryptor.decryptString(new byte[]{}, 59), XorDecoder.decode(new byte[]{}, 148) + i);
            try {
                return execute();
            } catch (RequestException e) {
                VADLog.e(XorDecoder.decode(new byte[]{}, 203), XorDecoder.decode(new byte[]{}, 124));
                i = i + 1;
            }
        }
        // Carries the same 40216 code that execute uses for a blocked network and for a failed or
        // non-200 attempt.
        throw new RequestException(40216, StringDecryptor.decryptString(new byte[]{}, 87));
    }

    public Object execute() throws RequestException {
        HttpURLConnection connection;
        // The blocked-network check is skipped entirely when no context is available, so the
        // request goes ahead.
        if (GalbeTecHelper.from().getContext() != null
                && NetworkUtils.isBlocked(GalbeTecHelper.from().getContext())) {
            throw new RequestException(40216, StringDecryptor.decryptString(new byte[]{}, 201));
        }
        String baseUrl = this.params.getUrl();
        // A request that is finished but not cancelled is rejected with its own code before any
        // connection is opened.
        if (this.params.isFinished() && !this.params.isCancelled()) {
            throw new RequestException(402127, StringDecryptor.decryptString(new byte[]{}, 253));
        }
        VADLog.d(StringDecryptor.decryptString(new byte[]{}, 43), StringDecryptor.decryptString(new byte[]{}, 177) + baseUrl + StringDecryptor.decryptString(new byte[]{}, 1));
        int method = this.params.getRequestType();
        Uri.Builder build = new Uri.Builder();
        String query = null;
        // Only type 2 gets a body; type 1 only sets a method name, and any other type keeps the
        // connection's default method.
        if (method == 2) {
            Map<String, String> params = this.params.getParams();
            // A null parameter map becomes an empty one, so getEncodedQuery returns null and the
            // body becomes an empty string of length 0.
            Map<String, String> map = params == null ? new HashMap<>() : params;
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> next = it.next();
                build.appendQueryParameter(next.getKey(), next.getValue());
            }
            // Uri.Builder percent-encodes keys and values, so {a=1, b="x y"} gives "a=1&b=x%20y",
            // 11 bytes.
            query = build.build().getEncodedQuery();
            if (query == null) {
                query = "";
            }
        }
        VADLog.d(XorDecoder.decode(new byte[]{}, 7), XorDecoder.decode(new byte[]{}, 90) + baseUrl);
        BufferedOutputStream bufferedOutputStream = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        connection = null;
        try {
            connection = openConnection2(baseUrl);
            // Both timeouts are 10000 ms, that is 10 seconds each, for connecting and for reading.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (method == 2) {
                connection.setDoOutput(true);
                // Fixed-length mode makes the connection stream the body with a Content-Length
                // header instead of buffering it, so exactly this many bytes must be written
                // before the response is read.
                connection.setFixedLengthStreamingMode(query.getBytes().length);
                connection.setRequestMethod(StringDecryptor.decryptString(new byte[]{}, 13));
                outputStream = connection.getOutputStream();
                BufferedOutputStream bufferedOutputStream2 = new BufferedOutputStream(outputStream);
                bufferedOutputStream = bufferedOutputStream2;
                bufferedOutputStream2.write(query.getBytes(this.params.getBaseUrl()));
                bufferedOutputStream2.flush();
                // Closing and nulling the buffered stream here keeps the catch blocks from closing
                // it a second time.
                bufferedOutputStream2.close();
                bufferedOutputStream = null;
                outputStream.close();
                // Already closed; the cleanup below must not touch it again
                outputStream = null;
            } else if (method == 1) {
                connection.setRequestMethod(StringDecryptor.decryptString(new byte[]{}, 46));
            }
            // Asking for the header fields sends the request and waits for the response, so this
            // line and the status check are where network errors usually surface as IOException.
            Map<String, String> parseMap = UrlUtils.firstValueMap(connection.getHeaderFields());
            VADLog.d(StringDecryptor.decryptString(new byte[]{}, 37), StringDecryptor.decryptString(new byte[]{}, 205) + connection.getResponseCode());
            if (connection.getResponseCode() == 200) {
                inputStream = connection.getInputStream();
                // parse may return null; deliver is only called for a non-null result, while null
                // is still returned to the caller.
                Object parse = this.params.parse(new NetworkResponse(inputStream, parseMap));
                if (parse != null) {
                    this.params.deliver(parse);
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        VADLog.e(XorDecoder.decode(new byte[]{}, 1), XorDecoder.decode(new byte[]{}, 57) + e);
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
                return parse;
            }
            // A non-200 status leaves the try block without reading the body, disconnects, and
            // falls through to the final RequestException.
            VADLog.d(XorDecoder.decode(new byte[]{}, 25), XorDecoder.decode(new byte[]{}, 206) + "false");
            if (connection != null) {
                connection.disconnect();
            }
        } catch (EOFException eofException) {
            VADLog.e(XorDecoder.decode(new byte[]{}, 33), XorDecoder.decode(new byte[]{}, 220), eofException);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception closeException) {
                    VADLog.e(StringDecryptor.decryptString(new byte[]{}, 207), StringDecryptor.decryptString(new byte[]{}, 255) + closeException);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception closeException) {
                    VADLog.e(XorDecoder.decode(new byte[]{}, 175), StringDecryptor.decryptString(new byte[]{}, 166) + closeException);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception closeException) {
                    VADLog.e(StringDecryptor.decryptString(new byte[]{}, 68), XorDecoder.decode(new byte[]{}, 179) + closeException);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        } catch (IOException ioException) {
            VADLog.e(XorDecoder.decode(new byte[]{}, 185), StringDecryptor.decryptString(new byte[]{}, 151), ioException);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception closeException) {
                    VADLog.e(XorDecoder.decode(new byte[]{}, 5), StringDecryptor.decryptString(new byte[]{}, 183) + closeException);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception closeException) {
                    VADLog.e(XorDecoder.decode(new byte[]{}, 235), XorDecoder.decode(new byte[]{}, 21) + closeException);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception closeException) {
                    VADLog.e(StringDecryptor.decryptString(new byte[]{}, 216), StringDecryptor.decryptString(new byte[]{}, 84) + closeException);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception exception) {
            VADLog.e(StringDecryptor.decryptString(new byte[]{}, 16), XorDecoder.decode(new byte[]{}, 99), exception);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception closeException) {
                    VADLog.e(XorDecoder.decode(new byte[]{}, 250), StringDecryptor.decryptString(new byte[]{}, 61) + closeException);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception closeException) {
                    VADLog.e(XorDecoder.decode(new byte[]{}, 127), XorDecoder.decode(new byte[]{}, 54) + closeException);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception closeException) {
                    VADLog.e(StringDecryptor.decryptString(new byte[]{}, 32), XorDecoder.decode(new byte[]{}, 39) + closeException);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Throwable throwable) {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception closeException) {
                    VADLog.e(StringDecryptor.decryptString(new byte[]{}, 163), XorDecoder.decode(new byte[]{}, 6) + closeException);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception closeException) {
                    VADLog.e(StringDecryptor.decryptString(new byte[]{}, 254), XorDecoder.decode(new byte[]{}, 15) + closeException);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception closeException) {
                    VADLog.e(XorDecoder.decode(new byte[]{}, 228), StringDecryptor.decryptString(new byte[]{}, 113) + closeException);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw throwable;
        }
        // Reached after a non-200 status or after any Exception caught above, so executeWithRetry
        // sees all of these as one retryable failure.
        throw new RequestException(40216, StringDecryptor.decryptString(new byte[]{}, 155));
    }

    /**
     * openConnection only creates the connection object without contacting the server; for HTTPS,
     * UrlUtils.enableTls is applied before any timeout, method or body is set.
     */
    private HttpURLConnection openConnection2(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection) {
            UrlUtils.enableTls((HttpsURLConnection) connection);
        }
        return connection;
    }
}
