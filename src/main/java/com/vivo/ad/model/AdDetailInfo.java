/*
 * Holds the descriptive fields of one ad item read from a JSON object: an id, name, brief, source,
 * level and description, each looked up under a key produced by a decoder call at construction.
 * The class has no setters, so values are fixed once built. Only getDescription transforms its
 * value. toString prints every field raw, joined by decoded separators and quote characters.
 */
package com.vivo.ad.model;

import android.text.Html;
import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdDetailInfo implements Serializable {
    private long adId;
    private String brief;
    private String description;
    private String name;
    private int level;
    private String source;

    public AdDetailInfo(JSONObject json) {
        // The six lookups are independent of each other, so their order does not matter, and none
        // passes a fallback argument.
        this.adId = JsonParserUtil.getLong(StringDecoder2.decode(new byte[]{}, 93), json);
        this.name = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 176), json);
        this.brief = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 34), json);
        this.source = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 42), json);
        this.level = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 158), json);
        this.description = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 204), json);
    }

    public String getBrief() {
        return this.brief;
    }

    // The description is delivered as HTML and returned as plain text.
    public String getDescription() {
        // A null or empty description short-circuits to an empty string, so this getter never
        // returns null, unlike the other string getters.
        if (TextUtils.isEmpty(this.description)) {
            return "";
        }
        return Html.fromHtml(this.description).toString();
    }

    public int getLevel() {
        return this.level;
    }

    public String getSource() {
        return this.source;
    }

    public long getAdId() {
        return this.adId;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        // toString appends the stored description unconverted, so it can still contain the markup
        // that getDescription strips.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, 210));
        sb.append(this.adId);
        sb.append(StringDecoder.decode(new byte[]{}, 198));
        sb.append(this.name);
        sb.append('\'');
        sb.append(StringDecoder.decode(new byte[]{}, 116));
        sb.append(this.brief);
        sb.append('\'');
        sb.append(StringDecoder2.decode(new byte[]{}, 42));
        sb.append(this.source);
        sb.append('\'');
        sb.append(StringDecoder2.decode(new byte[]{}, 14));
        sb.append(this.level);
        sb.append(StringDecoder2.decode(new byte[]{}, 250));
        sb.append(this.description);
        sb.append('}');
        return sb.toString();
    }
}
