/*
 * Holds the download-facing details of one ad, all read from a single JSON object when the object
 * is built. The constructor fills every assigned field through JsonParserUtil, using a key string
 * returned by StringDecoder or StringDecoder2 for each field. After that the getters hand back the
 * stored values and lists as they are, with no copy, so callers share them with this object.
 * getIconUrls is the only accessor that derives a value: it repackages the single icon address as
 * a list.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdDownloadInfo implements Serializable {

    private String packageName;

    private String appTitle;

    private String iconUrl;

    private String deepLink;

    /**
     * This empty list is only the value before the constructor runs, because the constructor
     * replaces it with whatever getStringArray returns, and imageUrls below is treated the same
     * way.
     */
    private List<String> clickUrls = new ArrayList<String>();

    private List<String> imageUrls = new ArrayList<String>();

    /**
     * Each field is read once, in the order shown. The key for privacyUrl comes from
     * decodeAndDecrypt rather than decode. privacyUrl is declared near the end of the class, but
     * Java field order does not matter here, so it is set in this constructor like the rest.
     */
    public AdDownloadInfo(JSONObject jsonObject) {
        this.packageName = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 97), jsonObject);
        this.appTitle = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 186), jsonObject);
        this.iconUrl = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 57), jsonObject);
        this.deepLink = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 54), jsonObject);
        this.imageUrls = JsonParserUtil.getStringArray(StringDecoder2.decode(new byte[]{}, 255), jsonObject);
        this.clickUrls = JsonParserUtil.getStringArray(StringDecoder.decode(new byte[]{}, 178), jsonObject);
        this.privacyUrl = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 8), jsonObject);
    }

    public String getDeepLink() {
        return deepLink;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        // Each value is followed by a closing quote character, and the string ends with '}'; the
        // text before each value is returned by the decoder calls.
        return StringDecoder.decode(new byte[]{}, 108) + packageName + '\'' +
                StringDecoder.decode(new byte[]{}, 65) + appTitle + '\'' +
                StringDecoder2.decode(new byte[]{}, 195) + iconUrl + '\'' +
                StringDecoder.decode(new byte[]{}, 106) + deepLink + '\''+'}';
    }

    /** The icon addresses of the ad (its one icon, when it has one). */
    public List<String> getIconUrls() {
        // Builds a new list on every call, so changing it does not touch this object. For example,
        // a null or "" iconUrl gives an empty list, and "a.png" gives a one-element list.
        List<String> urls = new ArrayList<String>();
        if (iconUrl != null && iconUrl.length() > 0) {
            urls.add(iconUrl);
        }
        return urls;
    }

    /** The size of the ad's images as "width*height"; null when the answer gave none. */
    private String dimension;

    public String getDimension() {
        return dimension;
    }

    /** The app's privacy policy page. */
    private String privacyUrl;

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
