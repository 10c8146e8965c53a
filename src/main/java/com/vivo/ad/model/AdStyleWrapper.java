/*
 * Picks one style object out of JSON according to an integer style type. Type 1 builds an
 * AdMaterialInfo3, types 2 to 5 an AdTemplateConfig that also receives the type, type 6 an
 * AdDisplayConfig, and any other type builds nothing. getStyle applies the same mapping to return
 * the object that was built, typed as AdViewConfig. Parsing happens once, so setStyleType changes
 * only what later getters see.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdStyleWrapper implements Serializable {
    private AdTemplateConfig imageStyle;
    private AdMaterialInfo3 listStyle;
    private AdDisplayConfig videoStyle;
    private int styleType;

    public AdStyleWrapper(JSONObject json) {
        this.styleType = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 185), json, 0);
        parseStyle(json);
    }

    private void parseStyle(JSONObject json) {
        int type = this.styleType;
        if (type != 1) {
            if (type == 2 || type == 3 || type == 4 || type == 5) {
                this.imageStyle = new AdTemplateConfig(JsonParserUtil.getObject(StringDecoder2.decode(new byte[]{}, 174), json), this.styleType);
                return;
            } else if (type != 6) {
                return;
            } else {
                this.videoStyle = new AdDisplayConfig(JsonParserUtil.getObject(StringDecoder2.decode(new byte[]{}, 208), json));
                return;
            }
        }
        this.listStyle = new AdMaterialInfo3(JsonParserUtil.getObject(StringDecoder2.decode(new byte[]{}, 8), json));
    }

    public AdViewConfig getStyle() {
        int type = this.styleType;
        if (type == 1) {
            return this.listStyle;
        }
        if (type == 2 || type == 3 || type == 4 || type == 5) {
            return this.imageStyle;
        }
        if (type != 6) {
            return null;
        }
        return this.videoStyle;
    }

    public void setStyleType(int styleType) {
        // No style is re-parsed here, so switching to a type whose style was never built makes
        // getStyle return null.
        this.styleType = styleType;
    }

    public int getStyleType() {
        int type = this.styleType;
        // Types outside 0 to 6 are reported as 0, while getStyle still uses the raw value; type 9
        // gives 0 here and null from getStyle.
        if (type < 0 || type > 6) {
            return 0;
        }
        return type;
    }
}
