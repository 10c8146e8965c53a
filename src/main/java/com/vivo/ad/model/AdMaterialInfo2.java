/*
 * A mutable record whose six public fields are filled in by callers and written out by toJson
 * under keys produced by decoder calls; nothing in the class reads JSON in. A state of 1 marks the
 * record enabled, and the default state of -1 leaves a fresh instance disabled.
 */
package com.vivo.ad.model;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMaterialInfo2 {
    public String label;
    public int count = 0;
    public double ratio = 0.0d;
    public float scale = 0.0f;
    public int state = -1;
    public int code;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        int code = this.code;
        json.put(StringDecoder.decode(new byte[]{}, 52), code);
        String label = this.label;
        json.put(StringDecoder.decode(new byte[]{}, 67), label);
        int state = this.state;
        json.put(StringDecoder2.decode(new byte[]{}, 71), state);
        int count = this.count;
        json.put(StringDecoder.decode(new byte[]{}, 197), count);
        double ratio = this.ratio;
        json.put(StringDecoder2.decode(new byte[]{}, 142), ratio);
        // The float scale is widened to double before it is put, so 0.1f is written as
        // 0.10000000149011612 rather than 0.1.
        double scale = this.scale;
        json.put(StringDecoder2.decode(new byte[]{}, 86), scale);
        return json;
    }

    public boolean isEnabled() {
        return this.state == 1;
    }
}
