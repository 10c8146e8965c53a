/*
 * Wraps two optional nested JSON objects, parsing one into an AdSplashInfo and the other into an
 * AdStrategy, each built only when its sub-object is present.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdExtraInfo implements Serializable {

    private AdSplashInfo extraInfo;
    private AdStrategy videoInfo;

    public AdExtraInfo(JSONObject jo) {
        JSONObject extra = JsonParserUtil.getObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 225), jo);
        // When a sub-object is absent its field stays null, so callers of getExtraInfo and
        // getVideoInfo must check for null.
        if (extra != null) {
            extraInfo = new AdSplashInfo(extra);
        }
        JSONObject videoInfo = JsonParserUtil.getObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 158), jo);
        if (videoInfo != null) {
            this.videoInfo = new AdStrategy(videoInfo);
        }
    }

    public AdSplashInfo getExtraInfo() {
        return extraInfo;
    }

    public AdStrategy getVideoInfo() {
        return videoInfo;
    }
}
