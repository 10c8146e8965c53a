/*
 * Sends one HTTP request when SwitchConfig is enabled, and reports the result to a
 * DataLoadListener. doTask opens the connection and picks the request method from requestMode. If
 * params is set, it adds a signing pair from UrlHelpers and writes the map as a form-encoded or
 * JSON body. On HTTP 200 with a parser, the response text becomes a JSONObject, then ParsedData,
 * then a success callback. Otherwise a StreamCallback listener gets the raw stream and other
 * listeners get a failure. Errors arrive as LoadError types 0, 1 or 2, and the finally block
 * closes the stream and disconnects.
 */
package com.vivo.unionsdk.data;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.text.TextUtils;

import com.vivo.unionsdk.control.SwitchConfig;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DataLoadTask extends SafetyTask {
    private static final Charset CHARSET = StandardCharsets.UTF_8;
    private String url;
    private HashMap<String, String> params;
    private DataLoadListener listener;
    private DataParser parser;
    /**
     * Value 1 selects one request method and every other value selects the other.
     */
    private int requestMode = 0;
    /**
     * Starts false and no setter appears here, so bodies are form-encoded unless a subclass or
     * other code changes it.
     */
    private boolean sendJson = false;

    public DataLoadTask(HashMap<String, String> params, int requestMode, String url, DataLoadListener listener, DataParser parser) {
        this.params = params;
        this.url = url;
        this.listener = listener;
        this.parser = parser;
        this.requestMode = requestMode;
    }

    /**
     * Each pair becomes key=value followed by '&', in HashMap iteration order, so a trailing '&'
     * is left. For example, {a: "x y", b: null} gives "a=x+y&b=&". If the charset is unsupported,
     * the whole result is "" and any pairs already built are dropped.
     */
    private String encodeParams(Map<String, String> params) {
        StringBuilder data = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                data.append(URLEncoder.encode(entry.getKey(), CHARSET.name()));
                data.append('=');
                // Null values are sent as an empty value rather than the text "null".
                String val = entry.getValue() == null ? "" : entry.getValue();
                data.append(URLEncoder.encode(val, CHARSET.name()));
                data.append('&');
            }
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        return data.toString();
    }

    @Override
    public void doTask() {
        // When switched off, the task returns without calling the listener at all.
        if (!SwitchConfig.getInstance().isEnabled()) {
            return;
        }
        HttpURLConnection con = null;
        InputStream stream = null;
        // Tell the cleanup how the request ended; each way logs its own messages.
        boolean finished = false;
        boolean handled = false;
        try {
            URL parsedUrl = new URL(url);

            con = (HttpURLConnection) parsedUrl.openConnection();
            if (requestMode == 1) {
                con.setRequestMethod(XorDecoder.decode(new byte[]{}, 98));
            } else {
                con.setRequestMethod(XorDecoder.decode(new byte[]{}, 156));
            }
            con.setConnectTimeout(5 * 1000);
            con.setDoInput(true);
            con.setInstanceFollowRedirects(true);
            if (sendJson) {
                con.setRequestProperty(StringDecryptor.decryptString(new byte[]{}, 178), XorDecoder.decode(new byte[]{}, 13));
            }
            if (params != null) {
                // Only a result with at least two entries counts. Element 0 is the key and element
                // 1 is the value, and both must be non-empty before they go into the body.
                String[] paramArray = UrlHelpers.getSignParamForPostRequest(params);
                String key;
                String value;

                if (paramArray.length > 1) {
                    key = paramArray[0];
                    value = paramArray[1];
                } else {
                    key = null;
                    value = null;
                }

                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    // This changes the caller's map, so the signing pair stays in it after the
                    // task runs.
                    params.put(key, value);
                }
                // Output is enabled only when there is a body, so a null params map sends no body.
                con.setDoOutput(true);
                PrintWriter writer = new PrintWriter(con.getOutputStream());
                if (sendJson) {
                    JSONObject json = new JSONObject(params);
                    writer.write(json.toString());
                } else {
                    writer.write(encodeParams(params));
                }
                // The body is flushed and closed before getResponseCode, so the whole payload is
                // sent first.
                writer.flush();
                writer.close();
            }
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK && parser != null) {
                stream = con.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(stream, CHARSET));
                String temp = null;
                StringBuilder content = new StringBuilder();
                // readLine drops line endings, so each line is rejoined with a separator string
                // before the text is parsed.
                while ((temp = in.readLine()) != null) {
                    content.append(temp).append(StringDecryptor.decryptString(new byte[]{}, 44));
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(content.toString());
                    ParsedData parsedData = parser.parseData(json);
                    if (listener != null) {
                        listener.onDataLoadSucceeded(parsedData);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onDataLoadFailed(new LoadError(1));
                    }
                    LOG.e(StringDecryptor.decryptString(new byte[]{}, 144), StringDecryptor.decryptString(new byte[]{}, 121), e);
                }
            } else if (listener instanceof StreamCallback) {
                stream = con.getInputStream();
                if (stream != null) {
                    ((StreamCallback) listener).onStream(stream);
                } else {
                    listener.onDataLoadFailed(new LoadError(2));
                }
            } else if (listener != null) {
                listener.onDataLoadFailed(new LoadError(2));
            }
            finished = true;
        } catch (Exception e) {
            if (listener != null) {
                listener.onDataLoadFailed(new LoadError(0));
            }
            LOG.e(XorDecoder.decode(new byte[]{}, 138), XorDecoder.decode(new byte[]{}, 28), e);
            handled = true;
        } finally {
            // A failed close sends a further onDataLoadFailed(null), so a listener can receive two
            // callbacks for one request.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException exx) {
                    if (finished) {
                        LOG.e(StringDecryptor.decryptString(new byte[]{}, 27), StringDecryptor.decryptString(new byte[]{}, 152), exx);
                    } else if (handled) {
                        LOG.e(XorDecoder.decode(new byte[]{}, 29), StringDecryptor.decryptString(new byte[]{}, 241), exx);
                    } else {
                        LOG.e(XorDecoder.decode(new byte[]{}, 108), StringDecryptor.decryptString(new byte[]{}, 76), exx);
                    }
                    if (listener != null) {
                        listener.onDataLoadFailed(null);
                    }
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
    }

}
