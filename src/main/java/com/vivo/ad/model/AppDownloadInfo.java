/*
 * Describes an app offered for download, copying its identity, size, popularity, compatibility and
 * link fields out of a JSON object in the constructor. After construction the object is read-only
 * through getters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AppDownloadInfo implements Serializable {
    private String appName;
    private String packageName;
    private int versionCode;
    /**
     * Size and download count are plain ints, so values above Integer.MAX_VALUE cannot be held.
     */
    private int appSize;
    private int downloadCount;
    private int minSdkVersion;
    private String developer;
    private String iconUrl;
    private String privacyUrl;
    private int status;

    public AppDownloadInfo(JSONObject json) {
        appName = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 180), json);
        packageName = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 33), json);
        versionCode = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 128), json);
        appSize = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 38), json);
        JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 99), json);
        downloadCount = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 5), json);
        minSdkVersion = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 38), json);
        developer = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 169), json);
        iconUrl = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 211), json);
        privacyUrl = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 8), json);
        // status is the only int here read with an explicit fallback, 0.
        status = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 60), json, 0);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public int getAppSize() {
        return appSize;
    }

    public String getDeveloper() {
        return developer;
    }

    public int getStatus() {
        return status;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    /** The address of the ad's rendered material and the key it is cached under; null when the answer gave none. */
    private String dataUrl;
    private String cacheKey;

    public String getDataUrl() {
        return dataUrl;
    }

    public String getCacheKey() {
        return cacheKey;
    }
}
