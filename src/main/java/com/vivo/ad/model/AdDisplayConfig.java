/*
 * Parses a display config from JSON on top of AdViewConfig's own parsing, then overrides several
 * of the parent's answers with its own four fields.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;

import org.json.JSONObject;

public class AdDisplayConfig extends AdViewConfig implements Serializable {
    private int flag2;
    private int maxItems;
    private int mode2;
    private int columns;

    public AdDisplayConfig(final JSONObject json) {
        super(json);
        // The third arguments are fallbacks: columns 2, maxItems 15, mode2 2, flag2 0. A bare
        // object therefore reports ratio 2 and isDoubleKind true.
        this.columns = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 249), json, 2);
        this.maxItems = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 136), json, 15);
        this.mode2 = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 5), json, 2);
        this.flag2 = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 29), json, 0);
    }

    @Override
    public int getRatio() {
        return this.columns;
    }

    @Override
    public int getCount() {
        // Never below 1, even when the parent reports 0 or a negative count.
        return Math.max(super.getCount(), 1);
    }

    @Override
    public boolean isDoubleKind() {
        return this.mode2 == 2;
    }

    @Override
    public boolean isFlagSet() {
        return this.flag2 == 1;
    }

    @Override
    public boolean isModeAccepted() {
        return true;
    }

    public int getMaxItems() {
        return this.maxItems;
    }
}
