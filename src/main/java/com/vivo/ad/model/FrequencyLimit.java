/*
 * Reads frequency settings from JSON: a maximum count and an interval with 0 as fallback, and a
 * delay and a timeout with 5 as fallback. Values are stored as given, with no range checks, so
 * negative numbers in the JSON reach callers unchanged.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class FrequencyLimit implements Serializable {
    private int delay;
    private int interval;
    private int maxCount;
    private int timeout;

    public FrequencyLimit(JSONObject json) {
        this.maxCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 226), json, 0);
        this.interval = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 16), json, 0);
        this.delay = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 12), json, 5);
        this.timeout = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 139), json, 5);
    }

    public int getInterval() {
        return this.interval;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public int getDelay() {
        return this.delay;
    }

    public int getMaxCount() {
        return this.maxCount;
    }
}
