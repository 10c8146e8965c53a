/*
 * Builds a signed ad request and turns its JSON reply into an object. The full constructor stores
 * the parameters, adds the common ones and turns on signing. getUrl builds the URL once and keeps
 * it: it passes the parameters through NativeManager and, for method 1, appends them to the URL.
 * parseResponse reads the body, decodes it into a JSONObject and hands that object to the
 * JsonParser2 it was given. Read failures and parse failures end up as RequestException codes
 * 402120 or 402121.
 */
package com.vivo.mobilead.net;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.parser.JsonParser2;
import com.vivo.mobilead.util.VADLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityRequest extends AdRequest {
    private JsonParser2 responseParser;
    private String cachedUrl;
    private String tag;

    public EntityRequest() {
        // Uses method 2 with no URL, listener, parameters or parser, so parseResponse returns null
        // for this form.
        super(2, null, null);
        tag = StringDecoder.decode(new byte[]{}, 130);
    }

    public EntityRequest(int method, String url, HashMap<String, String> params, ResponseListener listener,
                         JsonParser2 responseParser) {
        super(method, url, listener);
        tag = StringDecoder2.decodeAndDecrypt(new byte[]{}, 38);
        this.params = params;
        this.responseParser = responseParser;
        setNeedSign(true);
        // A null map is replaced with an empty one so that common parameters can always be added.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        UrlUtils.addCommonParams(this.params);
    }

    /**
     * Public and mutable; getUrl replaces it with the map that NativeManager returns.
     */
    public HashMap<String, String> params;

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getUrl() {
        // An empty result is not cached, so while super.getUrl() stays empty, each call repeats
        // the parameter transform.
        if (TextUtils.isEmpty(cachedUrl)) {
            String url = super.getUrl();
            boolean success = true;
            // Method 1 puts the transformed parameters into the URL. A throw in this branch is not
            // caught here, so it leaves setSignSuccess uncalled.
            if (getMethod() == 1) {
                params = NativeManager.getInstance().getParams
                        (GalbeTecHelper.from().getContext(), params, url);
                cachedUrl = UrlUtils.buildUrl(url, params);
            } else {
                // The URL is set before the transform, so it survives a failed transform and only
                // the sign flag records the failure.
                cachedUrl = url;
                try {
                    params = NativeManager.getInstance().getParams
                            (GalbeTecHelper.from().getContext(), params, cachedUrl);
                } catch (Throwable e) {
                    String appId = "";
                    String adId = "";
                    String codeId = "";
                    // Each of the three report values stays empty when there is no parameter map.
                    if (params != null) {
                        appId = params.get(StringDecoder2.decodeAndDecrypt(new byte[]{}, 193));
                        adId = params.get(StringDecoder2.decodeAndDecrypt(new byte[]{}, 168));
                        codeId = params.get(StringDecoder2.decodeAndDecrypt(new byte[]{}, 194));
                    }
                    ReportManager.getInstance().reportException(e, true, appId, adId, codeId);
                    StringBuilder loadParam = new StringBuilder(StringDecoder.decode(new byte[]{}, 219));
                    loadParam.append(e.getMessage());
                    VADLog.w(StringDecoder.decode(new byte[]{}, 119), loadParam.toString());
                    success = false;
                }
            }
            setSignSuccess(success);
        }
        return cachedUrl;
    }

    @Override
    public Object parseResponse(NetworkResponse response) {
        String res = "";
        try {
            byte[] bytes = new byte[0];
            try {
                // A failed read is printed, and the empty byte array then goes on to decoding and
                // parsing.
                bytes = HttpUtils.readBytes(response.inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            res = new String(bytes, HttpUtils.getCharset(response.headers, StringDecoder2.decodeAndDecrypt(new byte[]{}, 176)));
            JSONObject response1 = null;
            try {
                // A JSONException here becomes code 402120; any other exception from decodeBody or
                // from parsing becomes 402121.
                response1 = new JSONObject(HttpUtils.decodeBody(res));
            } catch (JSONException e) {
                VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 73),
                        StringDecoder2.decodeAndDecrypt(new byte[]{}, 240), e);
                throw new RequestException(402120, StringDecoder.decode(new byte[]{}, 240));
            } catch (Exception e) {
                VADLog.e(StringDecoder.decode(new byte[]{}, 193),
                        StringDecoder2.decodeAndDecrypt(new byte[]{}, 164), e);
                throw new RequestException(402121,
                        StringDecoder.decode(new byte[]{}, 46));
            }
            // Returns null when no parser was supplied.
            return responseParser != null ? responseParser.parse(response1) : null;
        } catch (UnsupportedEncodingException | JSONException e) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 171),
                    StringDecoder.decode(new byte[]{}, 16), e);
            throw new RequestException(402121,
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 198));
        }
    }
}
