/*
 * Base view configuration read from JSON: a mode, count, kind, flag and ratio, each passed a
 * fallback (0, 2, 2, 0, 0) when read. The boolean getters each test fixed codes: kind 2, flag 1,
 * and mode 1 or 2.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdViewConfig implements Serializable {
    private int count;
    private int flag;
    private int kind;
    private int mode;
    private int ratio;

    public AdViewConfig(JSONObject json) {
        this.mode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 130), json, 0);
        this.count = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 73), json, 2);
        this.kind = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 43), json, 2);
        this.flag = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 93), json, 0);
        this.ratio = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 2), json, 0);
    }

    public int getRatio() {
        return this.ratio;
    }

    public int getCount() {
        // A negative count is reported as 0, so the subclass's getLimitedSize never receives a
        // negative bound; -3 gives 0.
        return Math.max(this.count, 0);
    }

    public int getMode() {
        return this.mode;
    }

    public boolean isDoubleKind() {
        return this.kind == 2;
    }

    public boolean isFlagSet() {
        return this.flag == 1;
    }

    public boolean isModeAccepted() {
        int mode = this.mode;
        return mode == 1 || mode == 2;
    }
}
