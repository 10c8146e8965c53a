/*
 * Pairs a display name with a link URL read from a JSON object; both public fields are set once in
 * the constructor and can be changed by any caller.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdLinkPair implements Serializable {

    public String displayName;
    public String linkUrl;

    public AdLinkPair(JSONObject jsonObject) {
        this.displayName = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 168), jsonObject);
        this.linkUrl = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 24), jsonObject);
    }
}
