/*
 * Holds one request from the page's script, reading the method name, parameter object, callback
 * name and request id from the given JSON in the constructor. Only params and requestId have
 * getters; AdWebView uses the id as the callback target of its replies.
 */
package com.vivo.mobilead.unified.base.webbridge2;

import com.vivo.ic.webview.JsonParserUtil;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class JsRequest {
    private String callbackName;
    private String method;
    private JSONObject params;
    private String requestId;

    public JsRequest(JSONObject json) {
        this.method = JsonParserUtil.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 217), json);
        this.params = JsonParserUtil.getObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 181), json);
        this.callbackName = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 204), json);
        this.requestId = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 24), json);
    }

    public String getRequestId() {
        return this.requestId;
    }

    public JSONObject getParams() {
        return this.params;
    }

    @Override
    public String toString() {
        // Builds a readable string of all four fields.
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 57) + this.method + '\'' + StringDecoder.decodeAndDecrypt(new byte[]{}, 47) + this.params + StringDecoder.decodeAndDecrypt(new byte[]{}, 192) + this.requestId + '\'' + StringDecoder2.decodeAndDecrypt(new byte[]{}, 174) + this.callbackName + '\'' + '}';
    }
}
