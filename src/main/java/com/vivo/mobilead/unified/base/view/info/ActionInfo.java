/*
 * Reads four values from one JSON object when constructed: a label, a nested extras object, a type
 * and a url. Only url and extras have getters; label and type appear only in the toString output.
 */
package com.vivo.mobilead.unified.base.view.info;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class ActionInfo {
    private String label;
    private JSONObject extras;
    private String type;
    private String url;

    /**
     * Each key comes from StringDecryptor or XorDecoder at run time and is passed to
     * JsonParserUtil, which decides what an absent key yields.
     */
    public ActionInfo(JSONObject jsonObject) {
        label = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{}, 212), jsonObject);
        extras = JsonParserUtil.getObject(StringDecryptor.decrypt(new byte[]{}, 143), jsonObject);
        type = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 111), jsonObject);
        url = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 204), jsonObject);
    }

    public String getUrl() {
        return url;
    }

    public JSONObject getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        // Each text value is followed by a closing quote, and the result ends with a brace.
        final StringBuilder sb = new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 230));
        sb.append(label).append('\'');
        sb.append(StringDecryptor.decrypt(new byte[]{}, 51)).append(extras);
        sb.append(XorDecoder.decode(new byte[]{}, 164)).append(url).append('\'');
        sb.append(XorDecoder.decode(new byte[]{}, 110)).append(type).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
