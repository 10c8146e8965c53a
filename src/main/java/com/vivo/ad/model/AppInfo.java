/*
 * Reads an app's title, icon URL, developer and version strings from a JSON object and exposes
 * them through getters; with no setters, the values are fixed after construction.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AppInfo implements Serializable {
    private String developer;
    private String iconUrl;
    private String title;
    private String version;

    public AppInfo(JSONObject json) {
        // Each string is read without a fallback argument, so a missing key leaves whatever the
        // parser returns for it.
        this.title = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 70), json);
        this.iconUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 210), json);
        this.developer = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 207), json);
        this.version = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 129), json);
    }

    public String getDeveloper() {
        return this.developer;
    }

    public String getVersion() {
        return this.version;
    }

    public String getTitle() {
        return this.title;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }
}
