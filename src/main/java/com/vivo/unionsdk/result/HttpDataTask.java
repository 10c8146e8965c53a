/*
 * Runs one HTTP request as a SafetyTask and reports the outcome to a DataLoadCallback. doTask
 * returns early unless StartupManager is enabled, then opens the connection, picks the request
 * method from requestMethod, may add a signature pair to params, and writes them as a form or JSON
 * body. A 200 response with a parser is read as UTF-8 text, parsed as a JSONObject and handed to
 * the DataParser, and the result goes to onDataLoadSucceeded. Failures map to ResultError types: 2
 * for a non-200 status or missing parser, 1 for parsing, 0 for other exceptions.
 */
package com.vivo.unionsdk.result;

import android.text.TextUtils;

import com.vivo.unionsdk.account.StartupManager;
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

import app.crypto.codec.StringDecoder2;
import app.crypto.strings.StringDecryptor;

import org.json.JSONObject;

public class HttpDataTask extends SafetyTask {

    private static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;
    /**
     * 1 selects one request method and any other value the other; see doTask.
     */
    private int requestMethod = 0;
    private HashMap<String, String> params;
    private DataLoadCallback listener;
    private DataParser parser;
    private String url;
    /**
     * When true, doTask adds a request header and sends params as a JSON object instead of a form
     * body.
     */
    private boolean jsonBody = false;

    public HttpDataTask(HashMap<String, String> params, int requestMethod, String url,
            DataLoadCallback listener, DataParser parser)
    {
        this.params = params;
        this.url = url;
        this.listener = listener;
        this.parser = parser;
        this.requestMethod = requestMethod;
    }

    /**
     * Builds key=value pairs URL-encoded as UTF-8, each followed by '&', with a null value written
     * as empty; for example {a="x y", b=null} gives "a=x+y&b=&" in the map's iteration order. The
     * catch cannot fire in practice because UTF-8 is always supported.
     */
    private String encodeForm(Map<String, String> data)
    {
        StringBuilder result;
        result = new StringBuilder();
        try
        {
            for (Map.Entry<String, String> item : data.entrySet())
            {
                result.append(URLEncoder.encode(item.getKey(), UTF8_CHARSET.name()))
                        .append('=')
                        .append(item.getValue() == null ? "" : URLEncoder.encode(item.getValue(),
                                UTF8_CHARSET.name()))
                        .append('&');
            }
        }
        catch (UnsupportedEncodingException e)
        {
            // won't happen
            return "";
        }

        return result.toString();
    }

    @Override
    public void doTask() {
        // When StartupManager is disabled the task returns without opening a connection or calling
        // the listener.
        if (!StartupManager.getInstance().isEnabled()) {
            return;
        }

        HttpURLConnection urlConnection = null;
        InputStream in = null;
        try {
            // open the connection to the server
            URL _url = new URL(url);
            urlConnection = (HttpURLConnection)_url.openConnection();
            if (requestMethod == 1) {
                urlConnection.setRequestMethod(StringDecryptor.decryptString(new byte[]{}, 62));
            }
            else {
                urlConnection.setRequestMethod(StringDecryptor.decryptString(new byte[]{}, 209));
            }
            // Waits up to 5 seconds to connect.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setDoInput(true);
            urlConnection.setInstanceFollowRedirects(true);

            if (jsonBody) {
                urlConnection.setRequestProperty(StringDecoder2.decode(new byte[]{},
                        14), StringDecoder2.decode(new byte[]{}, 101));
            }

            // write params
            if (params != null) {
                // The sign pair is added only when the helper returns at least two elements and
                // both are non-empty; it is put into the caller's map, so that map is changed by
                // this call.
                String[] keyValues = UrlHelpers.getSignParamForPostRequest(params);
                String key = null;
                String VALUE = null;
                if (keyValues.length > 1) {
                    key = keyValues[0];
                    VALUE = keyValues[1];
                }
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(VALUE)) {
                    params.put(key, VALUE);
                }
                // With params null no body is written at all.
                urlConnection.setDoOutput(true);
                PrintWriter writer = new PrintWriter(urlConnection.getOutputStream());
                if (jsonBody) {
                    writer.write(new JSONObject(params).toString());
                }
                else {
                    writer.write(encodeForm(params));
                }
                writer.flush();
                writer.close();
            }

            // read the result from the server
            if (urlConnection.getResponseCode() != 200 || parser == null) {
                if (listener instanceof StreamDataLoadCallback) {
                    in = urlConnection.getInputStream();
                    if (in == null) {
                        listener.onDataLoadFailed(new ResultError(2));
                    } else {
                        ((StreamDataLoadCallback)listener).onStreamLoaded(in);
                    }
                } else {
                    if (listener != null) {
                        listener.onDataLoadFailed(new ResultError(2));
                    }
                }
                return;
            } else {
                in = urlConnection.getInputStream();
            }

            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, UTF8_CHARSET));
            String line = null;
            // readLine strips line terminators, so a fixed string is appended after each line
            // before the whole text is parsed as one JSON object.
            while ((line = reader.readLine()) != null) {
                builder.append(line).append(StringDecryptor.decryptString(new byte[]{}, 22));
            }

            // JSON syntax errors, parser failures and exceptions thrown by onDataLoadSucceeded all
            // end here and are reported as ResultError(1).
            try {
                JSONObject json    = new JSONObject(builder.toString());
                DataResult data = parser.parseData(json);
                if (listener != null) {
                    listener.onDataLoadSucceeded(data);
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onDataLoadFailed(new ResultError(1));
                }
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 84), StringDecryptor.decryptString(new byte[]{}, 124), e);
            }

        } catch (Exception e) {
            if (listener != null) {
                listener.onDataLoadFailed(new ResultError(0));
            }
            LOG.e(StringDecoder2.decode(new byte[]{}, 134), StringDecryptor.decryptString(new byte[]{}, 212), e);
        } finally {
            // Runs on every path once the try block is entered; a failure while closing the stream
            // is reported with a null error.
            if (in != null) {
                try {
                    in.close();
                } catch(IOException e) {
                    LOG.e(StringDecoder2.decode(new byte[]{}, 147), StringDecoder2.decode(new byte[]{}, 215), e);
                    if (listener != null) {
                        listener.onDataLoadFailed(null);
                    }
                }
            }

            // disconnect releases the connection whether the request succeeded or failed.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
