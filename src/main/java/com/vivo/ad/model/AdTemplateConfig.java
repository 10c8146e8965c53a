/*
 * Extends the shared view configuration with a size cap, a display text and a delay, all read from
 * the same JSON object that the parent constructor reads first. The text's fallback depends on the
 * style type the caller passes in, and the size cap is bounded by the parent's count.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdTemplateConfig extends AdViewConfig implements Serializable {
    private int delay;
    private int maxSize;
    private String text;

    public AdTemplateConfig(JSONObject json, int styleType) {
        super(json);
        this.maxSize = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 203), json, 0);
        String defaultText = resolveDefaultText(styleType);
        this.text = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 195), json, defaultText);
        // 6 is passed as the fallback for the delay.
        this.delay = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 84), json, 6);
    }

    /**
     * Type 2, types 3 and 4, and type 5 each get their own decoded fallback text; any other type
     * gets an empty string.
     */
    private String resolveDefaultText(int styleType) {
        if (styleType != 2) {
            if (styleType != 3 && styleType != 4) {
                return styleType != 5 ? "" : StringDecoder2.decode(new byte[]{}, 123);
            }
            return StringDecoder2.decode(new byte[]{}, 47);
        }
        return StringDecoder2.decode(new byte[]{}, 194);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public int getLimitedSize() {
        // With maxSize 5 and count 3 this returns 3; with the default maxSize of 0 it returns 0
        // whatever the count.
        return Math.min(this.maxSize, getCount());
    }

    public int getDelay() {
        return this.delay;
    }
}
