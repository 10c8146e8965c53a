/*
 * Parses one ad item from a JSON object on top of the fields AdDetailInfo reads. The constructor
 * first hands the same object to the parent, then reads this class's own keys. Its splashType
 * argument only chooses the fallback for displayFlags. A nested JSON array is turned into a list
 * of Permission objects. After construction the getters and the two boolean helpers only read the
 * stored values, and toString also includes the parent's getDescription.
 */
package com.vivo.ad.model;

import com.vivo.ad.model.Permission;
import com.vivo.ic.jsonparser.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdItemInfo extends AdDetailInfo {

    private String title;

    private long expireTime;

    private int type;

    private String adId2;

    private String description2;

    private String landingUrl;

    private int displayFlags;

    private float ratio;

    private String imageUrl;

    private int actionType;

    private String buttonText;

    /**
     * -1 is kept both as this initial value and as the fallback passed to getInt in the
     * constructor, so a missing priority reads as -1 rather than 0.
     */
    private int priority = -1;

    private int showDelay;

    private String sourceName;

    private String appName;

    private String subTitle;
    private String content;
    private int enableFlag;
    private String coverImageUrl;
    private String videoUrl;
    private List<Permission> permissions;

    private int directDownloadFlag;

    /**
     * super(jsonObject) has to come first because Java requires it, which means the parent's
     * fields are already read before any field here is set.
     */
    public AdItemInfo(JSONObject jsonObject, int splashType) {

        super(jsonObject);

        this.title = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 201), jsonObject);
        this.expireTime = JsonParserUtil.getLong(StringDecoder2.decode(new byte[]{}, 132), jsonObject);
        this.type = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 196), jsonObject);
        this.adId2 = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 203), jsonObject);
        this.description2 = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 50), jsonObject);
        JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 120), jsonObject);
        this.landingUrl = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 140), jsonObject);
        // 127 or 511 is used only as the fallback passed to getInt for displayFlags. splashType 2
        // selects 127, and any other value, 0 included, selects 511.
        int defaultFlag = splashType == 2 ? 127 : 511;
        this.displayFlags = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 187), jsonObject, defaultFlag);
        this.ratio = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[]{}, 91), jsonObject, 0.0F);
        this.imageUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 162), jsonObject);
        this.actionType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 236), jsonObject);
        this.buttonText = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 232), jsonObject);
        this.priority = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 157), jsonObject, -1);
        this.showDelay = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 89), jsonObject, 0);
        this.enableFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 244), jsonObject, 0);
        this.sourceName = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 99), jsonObject);
        this.appName = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 103), jsonObject);
        this.subTitle = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 103), jsonObject);
        this.content = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 254), jsonObject);
        this.coverImageUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 220), jsonObject);
        this.videoUrl = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 216), jsonObject);
        // permissions is always a non-null list, even when the key is absent. Elements that are
        // not objects, or whose Permission constructor throws, are silently dropped, so the list
        // can be shorter than the JSON array.
        this.permissions = new ArrayList<>();
        JSONArray permissions = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 78), jsonObject);
        if (permissions != null) {
            int length = permissions.length();
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject jo = permissions.getJSONObject(i);
                    Permission p = new Permission(jo);
                    this.permissions.add(p);
                } catch (Exception e) {
                }
            }
        }
        this.directDownloadFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 92), jsonObject, 0);
    }
    @Override
    public String getName() {
        return coverImageUrl;
    }
    public String getButtonText() {
        return buttonText;
    }

    public String getAdId2() {
        return adId2;
    }
    public String getSubTitle() {
        return subTitle;
    }

    public String getContent() {
        return content;
    }


    public int getPriority() {
        return priority;
    }

    public int getDisplayFlags() {
        return displayFlags;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription2() {
        return description2;
    }

    public int getShowDelay() {
        return showDelay;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    public String getAppName() {
        return appName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public float getRatio() {
        return ratio;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Any nonzero enableFlag counts as enabled: 1, 2 and -1 all return true, and only 0, which is
     * also the fallback, returns false.
     */
    public boolean isEnabled() {
        return enableFlag != 0;
    }

    /**
     * Unlike isEnabled, this needs the flag to be exactly 1, so a value of 2 returns false.
     */
    public boolean isDirectDownload() {
        return directDownloadFlag == 1;
    }

    /**
     * actionType and showDelay are included here, and the parent's getDescription is appended just
     * before the closing '}'.
     */
    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, 47) + title + '\'' +
                StringDecoder2.decode(new byte[]{}, 234) + expireTime +
                StringDecoder.decode(new byte[]{}, 167) + type +
                StringDecoder.decode(new byte[]{}, 23) + description2 + '\'' +
                StringDecoder2.decode(new byte[]{}, 239) + landingUrl + '\'' +
                StringDecoder2.decode(new byte[]{}, 153) + displayFlags +
                StringDecoder.decode(new byte[]{}, 185) + ratio +
                StringDecoder2.decode(new byte[]{}, 27) + imageUrl +
                StringDecoder2.decode(new byte[]{}, 137) + actionType +
                StringDecoder.decode(new byte[]{}, 84) + buttonText +
                StringDecoder.decode(new byte[]{}, 138) + showDelay +
                StringDecoder2.decode(new byte[]{}, 45) + getDescription() + '}';
    }
}
