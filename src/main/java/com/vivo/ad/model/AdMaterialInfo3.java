/*
 * Reads an ad's material details from JSON on top of AdViewConfig: an icon, an image address, a
 * title, a description, a package name and a maximum show count. All fields are set once in the
 * constructor and are only read afterwards. Each string read passes its own fallback as the third
 * argument.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdMaterialInfo3 extends AdViewConfig implements Serializable {
    private String icon;
    private String imageUrl;
    private String title;
    private String desc;
    private String appPackage;
    private int maxShowCount;

    public AdMaterialInfo3(JSONObject json) {
        super(json);
        // Falls back to 0 when absent, which makes getShowLimit return 0 unless the parent's ratio
        // is negative.
        this.maxShowCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 121), json, 0);
        this.appPackage = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 110), json, StringDecoder.decode(new byte[]{}, 128));
        this.title = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 33), json, StringDecoder2.decodeAndDecrypt(new byte[]{}, 9));
        this.icon = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 119), json, StringDecoder.decode(new byte[]{}, 78));
        this.desc = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 150), json, StringDecoder.decode(new byte[]{}, 134));
        this.imageUrl = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 55), json, StringDecoder2.decodeAndDecrypt(new byte[]{}, 120));
    }

    public String getIcon() {
        return this.icon;
    }


    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getAppPackage() {
        return this.appPackage;
    }

    /**
     * Caps the show count by the parent's getRatio(), which this class does not override. Example:
     * maxShowCount 5 with ratio 3 gives 3; maxShowCount 2 with ratio 3 gives 2.
     */
    public int getShowLimit() {
        return Math.min(this.maxShowCount, getRatio());
    }
}
