/*
 * Turns one ad item's JSON object into a serializable configuration holder that the rest of the ad
 * code reads through getters. The constructor does all the work. It reads scalar settings with
 * explicit fallback values, builds nested objects, lists and int-keyed maps from sub-objects and
 * arrays, and picks some fallbacks from the zone id and the layout type. While parsing it also
 * pushes several values into shared singletons (ConfigManager, FileCacheManager and ConfigUtil),
 * so constructing an instance changes process-wide state. After construction, applyManagerConfig
 * can push one more value that depends on the ad type.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.cache2.FileCacheManager;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.ConfigUtil;
import com.vivo.mobilead.util.JsonMapUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig2 implements Serializable {

    private int splashType;
    private int reportType;
    private int versionCode;
    private int pageType;
    private int maxRetryCount;
    private int retryInterval;
    private int maxLoadTimes;
    private int minLoadTimes;
    private int refreshMode;
    private int cacheSize;
    private int cacheDuration;
    private int closeMode;
    private int downloadMode;
    private int showDuration;
    private int pollInterval;
    private int clickMode;
    private int skipMode;
    private int bidMode;
    private int bannerMode;
    private int waitTime;
    private int noCacheFlag;

    /**
     * Rules built from the item array. When the array is absent or empty, this list holds one rule
     * with counts 10 and 6. When the array has entries, the list holds one rule per readable
     * entry, so it can end up empty if every entry fails.
     */
    private List<ItemRule> itemRules;

    private int layoutType;
    private int requestTimeout;
    private int loadTimeout;
    private int expireTime;
    private int retryLimit;
    private String configToken;

    private long refreshInterval;
    private int minSize;
    private int maxSize;
    private int portraitFlag;
    private int landscapeFlag;
    private int fillMode;

    private int priority;

    private int preloadFlag;
    private int interactFlag;
    private int videoMode;
    private int videoAutoPlay;
    private int stylePreset;
    private int frameMode;
    private int maxCount;
    private AdIconInfo extraInfo;
    private List<AppInfo> subItems;

    private int groupIndex;

    private AdLayoutParams dataBlock;

    /**
     * Layout parameters keyed by an int read from each array entry. This stays null when the array
     * is absent or empty. A repeated key keeps the last entry's parameters.
     */
    private HashMap<Integer, AdLayoutParams> blockMap;
    private int realtimeFlag;
    /**
     * Free-form map parsed from a JSON string. This stays null when that string is missing or
     * empty.
     */
    private Map<String, Object> extMap;
    private int reportDelay;
    private int showFlag;
    private int trackFlag;
    private int trackLevel;
    private int trackType;
    private FrequencyLimit rewardConfig;

    private int rewardType;
    private int rewardCount;
    private int dialogFlag;

    private int cacheLimit;
    private int cacheWindow;
    private int cacheTtl;
    /**
     * Slot info keyed by each slot's own getMode() value. The constructor always creates it, so it
     * is never null after construction. A repeated mode keeps the last slot read.
     */
    private HashMap<Integer, AdSlotInfo> viewMap;
    private String title;
    private String subtitle;
    private int styleType;
    private String landingUrl;
    private AdSwitchConfig iconConfig;
    private AdTextInfo videoConfig;
    private String deepLink;
    /**
     * The 0 here never survives construction, because the constructor assigns sortMode with a
     * fallback of 1.
     */
    private int sortMode = 0;
    private int autoPlayFlag =0;
    /**
     * Image positions keyed by each item's posX. This is null when the array is absent, and an
     * empty map when the array is present but has no readable entries.
     */
    private HashMap<Integer, AdPosition> imageMap;
    private int textMode;
    private int adjustMode;
    private int limitFlag;
    private int limitCount;
    private List<AdEventInfo> linkList;
    private List<AdSlotConfig> tagList;
    private List<AdTag> tags;
    private String buttonColor;
    private int enabledFlag = 0;
    private int timeoutMs;
    private int delayMs;
    private int loopFlag;
    private int muteFlag;
    private int autoCloseFlag;
    private int sceneType;

    private int sceneMode;
    private int sceneLevel;
    /**
     * Built only when the constructor receives zoneId 9. For every other zone getExtConfig returns
     * null.
     */
    private AdStyleWrapper extraConfig;
    /**
     * Kept boxed so that a JSON null can stay distinct from any integer value.
     */
    private Integer nullableCode;
    private ShowLimit shakeConfig;
    private AdExtraInfo bidConfig;
    private int forceFlag;
    private int hitThreshold;
    /**
     * Parameter map that the constructor guarantees is non-null, so callers of getParamMap need no
     * null check.
     */
    private Map<String, Object> paramMap;
    private int orderIndex;

    /**
     * zoneId picks the requestTimeout fallback and decides whether extraConfig is built.
     * isFirstLevelAd only matters together with zone 4. A null adItemJSON cannot get past the
     * isNull call further down. Construction has side effects: it updates ConfigManager and
     * FileCacheManager, and it calls ConfigUtil with the parsed title and subtitle.
     */
    public AdConfig2(JSONObject adItemJSON, int zoneId, boolean isFirstLevelAd) {

        splashType = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 45), adItemJSON, 0);
        reportType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 8), adItemJSON, 0);
        versionCode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 122), adItemJSON, 0);
        pageType = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 127), adItemJSON, 0);
        // Each lookup in this constructor passes its fallback as the last argument. For example,
        // maxRetryCount falls back to 2, and maxLoadTimes and minLoadTimes fall back to 15.
        maxRetryCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 147), adItemJSON, 2);
        JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 28), adItemJSON, 0);
        retryInterval = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 252), adItemJSON, 0);
        maxLoadTimes = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 40), adItemJSON, 15);
        minLoadTimes = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 47), adItemJSON, 15);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 128), adItemJSON, 0);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 191), adItemJSON, 0);
        JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 157), adItemJSON, 0);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 55), adItemJSON, 300000);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 210), adItemJSON, 0);
        JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 29), adItemJSON, 0);
        JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 13), adItemJSON, 0);
        // The fallbacks in this block are refreshMode 1, cacheSize 80, cacheDuration 5,
        // downloadMode 1, showDuration 180 and pollInterval 60. The rest fall back to 0.
        refreshMode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 21), adItemJSON, 1);
        cacheSize = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 137), adItemJSON, 80);
        cacheDuration = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 68), adItemJSON, 5);
        closeMode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 44), adItemJSON, 0);
        downloadMode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 213), adItemJSON, 1);
        showDuration = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 68), adItemJSON, 180);
        pollInterval = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 242), adItemJSON, 60);
        clickMode = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 202), adItemJSON, 0);
        skipMode = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 67), adItemJSON, 0);
        bidMode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 249), adItemJSON, 0);
        bannerMode = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 104), adItemJSON, 0);
        waitTime = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 93), adItemJSON, 0);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 25), adItemJSON, 0);
        noCacheFlag = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 18), adItemJSON, 0);
        JSONArray jsonArray = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 77), adItemJSON);
        itemRules = new ArrayList();
        // An absent array and an empty array are treated the same, and both take the single
        // default rule in the else branch.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // An entry that is not a JSON object throws here. The empty catch skips that
                    // entry silently, and no default rule replaces it.
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // Per-entry fallbacks: the first count is 10 and the second is 6. These match
                    // the counts of the default rule used when the array is missing.
                    int branchCount = obj.optInt(StringDecoder.decode(new byte[]{}, 53), 10);
                    int branchNum = obj.optInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 169), 6);
                    String branchName = obj.optString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 77),
                            StringDecoder.decode(new byte[]{}, 177));
                    itemRules.add(new ItemRule(branchCount, branchName, branchNum));
                } catch (JSONException e) {
                }
            }
        } else {
            itemRules.add(new ItemRule(10, StringDecoder.decode(new byte[]{}, 227), 6));
        }

        // Default request timeout depends on the zone
        int defaultExpireTime;
        // Worked fallbacks for requestTimeout: zone 2 gives 383. Zone 4 with isFirstLevelAd, or
        // any zone 9 item, gives 0x1bf (447). Every other case, including zone 4 without the
        // first-level flag, gives 0x1ff (511).
        if (zoneId == 2) {
            defaultExpireTime = 383;
        }else {
            if ((zoneId == 4 && isFirstLevelAd) || zoneId == 9) {
                defaultExpireTime = 0x1bf;
            } else {
                defaultExpireTime = 0x1ff;
            }
        }

        layoutType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 46), adItemJSON, 0);
        requestTimeout = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 59), adItemJSON, defaultExpireTime);
        String expireTimeKey;
        int expireTimeDefault;
        // The layout type is read first because it selects both the loadTimeout fallback and which
        // key expireTime is read from. Layout 1 gives fallbacks of 15 and 10. Any other layout
        // gives 30 and 12. Moving this read below the branch would change both values.
        if (layoutType == 1) {
            loadTimeout = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 168), adItemJSON, 15);
            expireTimeKey = StringDecoder.decode(new byte[]{}, 89);
            expireTimeDefault = 10;
        } else {
            loadTimeout = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 75), adItemJSON, 30);
            expireTimeKey = StringDecoder.decode(new byte[]{}, 188);
            expireTimeDefault = 12;
        }
        expireTime = JsonParserUtil.getInt(expireTimeKey, adItemJSON, expireTimeDefault);
        retryLimit = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 180), adItemJSON, 3);
        configToken = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 122), adItemJSON);
        // refreshInterval is read as a long with a fallback of 1800. retryLimit above falls back
        // to 3.
        refreshInterval = JsonParserUtil.getLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 105), adItemJSON, 1800L);
        minSize = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 2), adItemJSON, 0);
        maxSize = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 139), adItemJSON, 0);
        portraitFlag = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 7), adItemJSON, 0);
        landscapeFlag = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 100), adItemJSON, 0);
        fillMode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 28), adItemJSON, 0);
        JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 59), adItemJSON, 0x00c8);
        priority = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 227), adItemJSON, 0);
        // preloadFlag and videoAutoPlay fall back to 1, so getPreloadEnabled is true unless the
        // JSON sets another value. maxCount below falls back to 5.
        preloadFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 68), adItemJSON, 1);
        interactFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 22), adItemJSON, 0);
        videoMode =  JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 13), adItemJSON, 0);
        videoAutoPlay = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 24), adItemJSON, 1);
        stylePreset = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 96), adItemJSON, 0);
        frameMode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 62), adItemJSON, 0);
        maxCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 150), adItemJSON, 5);
        JSONObject iconInfoObject = JsonParserUtil.getObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 66), adItemJSON);
        if (iconInfoObject != null) {
            extraInfo=(new AdIconInfo(iconInfoObject));
        }
        JSONArray subArray = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 216), adItemJSON);
        // subItems stays null unless the array has at least one entry. It is sized to the array
        // length, but only entries that parse are added.
        if (subArray != null && subArray.length() > 0) {
            subItems= new ArrayList(subArray.length());
            for (int i = 0; i < subArray.length(); i++) {
                try {
                    JSONObject obj = subArray.getJSONObject(i);
                    if (obj != null) {
                        subItems.add(new AppInfo(obj));
                    }
                } catch (JSONException e) {
                    // A failed entry is logged and skipped, so subItems can be shorter than the
                    // array.
                    VADLog.e(StringDecoder.decode(new byte[]{}, 200), "", e);
                }
            }
        }
        orderIndex = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0), adItemJSON, 0);
        groupIndex = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 9), adItemJSON, 0);
        JSONObject dataObject = JsonParserUtil.getObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 15), adItemJSON);
        if (dataObject != null) {
            dataBlock=(new AdLayoutParams(dataObject));
        }
        JSONArray dataArray = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 111), adItemJSON);
        if (dataArray != null && dataArray.length() > 0) {
            blockMap= new HashMap();
            for (int i = 0; i < dataArray.length(); i++) {
                // optJSONObject yields null for non-object entries, and those are skipped without
                // an exception.
                JSONObject entryObject = dataArray.optJSONObject(i);
                if (entryObject != null) {
                    int keyValue = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 95), entryObject);
                    JSONObject dataUnitObject = JsonParserUtil.getObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 117), entryObject);
                    // Entries without the nested object are dropped, even though their key was
                    // already read.
                    if (dataUnitObject != null) {
                        blockMap.put(keyValue, new AdLayoutParams(dataUnitObject));
                    }
                }
            }
        }
        realtimeFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 18), adItemJSON, 0);
        String mapJson = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 161), adItemJSON);
        if (!TextUtils.isEmpty(mapJson)) {
            // The second argument to parseMap is passed through unchanged. The result is stored as
            // returned, so extMap may still be null if parsing yields nothing.
            extMap=(JsonMapUtil.parseMap(mapJson, 10));
        }
        String paramJson = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 158), adItemJSON);
        if (!TextUtils.isEmpty(paramJson)) {
            paramMap=(JsonMapUtil.parseMap(paramJson, 10));
        }
        // This covers both an empty source string and a parse that returns null, so paramMap is
        // non-null from here on.
        if (paramMap == null) {
            paramMap=(new HashMap());
        }
        // When the key is absent, -1 is still passed to ConfigManager. Every construction
        // therefore makes this call, whether or not the item carries the value.
        long closeTime = JsonParserUtil.getLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 95), adItemJSON, -1L);
        ConfigManager.getInstance().updateLongConfig(closeTime);
        reportDelay = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 38), adItemJSON, 0);
        // showFlag and dialogFlag below fall back to 1, so isShowFlagSet and isDialogEnabled are
        // true by default. hitThreshold falls back to 6.
        showFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 216), adItemJSON, 1);
        trackFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 177), adItemJSON, 0);
        trackLevel = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 120), adItemJSON, 0);
        trackType = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 142), adItemJSON, 0);
        JSONObject rewardObject = JsonParserUtil.getObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 223), adItemJSON);
        if (rewardObject != null) {
            rewardConfig=(new FrequencyLimit(rewardObject));
        }
        rewardType = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 100), adItemJSON, 0);
        rewardCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 214), adItemJSON, 0);
        dialogFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 40), adItemJSON, 1);
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 43), adItemJSON, -1);
        hitThreshold = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 142), adItemJSON, 6);
        forceFlag = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 105), adItemJSON, 0);
        // The three cache values are read and handed to the shared FileCacheManager singleton as
        // they are read, with fallbacks of 10, 3000 and 4320. They are pushed again on every
        // construction, not only for the first item.
        cacheLimit = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 113), adItemJSON, 10);

        FileCacheManager.getInstance().setMaxConcurrentDownloads(cacheLimit);
        cacheWindow = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 128), adItemJSON, 3000);
        FileCacheManager.getInstance().setMaxSize(cacheWindow);
        cacheTtl = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 4), adItemJSON, 4320);
        FileCacheManager.getInstance().setMaxAge(cacheTtl);
        viewMap=(new HashMap());
        JSONArray viewArray = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 26), adItemJSON);
        if (viewArray != null) {
            int length = viewArray.length();
            // The length is cached once before the loop. Entries that fail getJSONObject are
            // skipped by the empty catch.
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject viewObject = viewArray.getJSONObject(i);
                    if (viewObject != null) {
                        AdSlotInfo slotInfo=(new AdSlotInfo(viewObject));
                        // Keying by getMode() means two slots with the same mode collapse into one
                        // entry, and the later slot wins.
                        viewMap.put(slotInfo.getMode(), slotInfo);
                    }
                } catch (JSONException e) {
                }
            }
        }
        title = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 161), adItemJSON);
        subtitle = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 128), adItemJSON);
        styleType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 1), adItemJSON, 0);
        landingUrl = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 166), adItemJSON);
        JSONObject iconCfgObject = JsonParserUtil.getObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 168), adItemJSON);
        if (iconCfgObject != null) {
            iconConfig=(new AdSwitchConfig(iconCfgObject));
        }
        JSONObject videoObject = JsonParserUtil.getObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 158), adItemJSON);
        if (videoObject != null) {
            videoConfig=(new AdTextInfo(videoObject));
        }
        deepLink = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 6), adItemJSON);
        // This assignment is what replaces the field initializer's 0 with the JSON value, or with
        // 1 when the key is absent.
        sortMode = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 10), adItemJSON, 1);
        // This call must stay after title and subtitle are read a few lines above. Moving it
        // earlier would pass nulls instead of the parsed strings. The context comes from the
        // GalbeTecHelper singleton at construction time.
        ConfigUtil.apply(GalbeTecHelper.from().getContext(), this.title, this.subtitle, null);
        autoPlayFlag = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 208), adItemJSON, 0);
        JSONArray imgArray = JsonParserUtil.getJSONArray(StringDecoder2.decodeAndDecrypt(new byte[]{}, 24), adItemJSON);
        if (imgArray != null) {
            // The map is created as soon as the array exists, even when it is empty. The
            // image-lookup getter then returns null only because the key is missing, not because
            // the map is.
            imageMap=(new HashMap());
            for (int i = 0; i < imgArray.length(); i++) {
                try {
                    JSONObject imgObject = imgArray.getJSONObject(i);
                    if (imgObject != null) {
                        AdPosition imgItem=(new AdPosition(imgObject));
                        imageMap.put(imgItem.posX, imgItem);
                    }
                } catch (JSONException e) {
                    // A bad entry is printed and skipped, and the remaining entries are still
                    // read.
                    VADLog.print(e);
                }
            }
        }
        textMode = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 41), adItemJSON, 0);
        adjustMode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 55), adItemJSON, 0);
        limitFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 163), adItemJSON, 0);
        limitCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 95), adItemJSON, 0);
        // Both lists are built by the element classes' static parseList methods from arrays that
        // may be absent. How an absent array is handled is up to those methods.
        linkList = AdEventInfo.parseList(JsonParserUtil.getJSONArray(StringDecoder2.decodeAndDecrypt(new byte[]{}, 227), adItemJSON));
        this.tagList = AdSlotConfig.parseList(JsonParserUtil.getJSONArray(StringDecoder2.decodeAndDecrypt(new byte[]{}, 189), adItemJSON));
        enabledFlag = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 19), adItemJSON, 0);
        // timeoutMs falls back to 1552, and loopFlag and autoCloseFlag fall back to 1. As a
        // result, hasBidFlag and getAutoCloseFlag default to true and 1.
        timeoutMs = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 8), adItemJSON, 1552);
        delayMs = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 79), adItemJSON, 0);
        loopFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 103), adItemJSON, 1);
        JsonParserUtil.getFloat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 74), adItemJSON, 1.5f);
        muteFlag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 235), adItemJSON, 0);
        autoCloseFlag = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 196), adItemJSON, 1);
        sceneType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 63), adItemJSON, 0);

        sceneMode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 80), adItemJSON, 0);
        sceneLevel = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 169), adItemJSON, 0);
        JSONObject dspObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 199), adItemJSON);
        // The sub-object is read for every zone but kept only for zone 9. For zone 9 the wrapper
        // is constructed even when the object is missing.
        if (zoneId == 9) {
            this.extraConfig = new AdStyleWrapper(dspObject);
        }
        // JSONObject.isNull is true both for an absent key and for an explicit JSON null. Either
        // case leaves nullableCode null, and any other value is boxed.
        if (adItemJSON.isNull(StringDecoder.decode(new byte[]{}, 224))) {
            nullableCode = null;
        } else {
            nullableCode = Integer.valueOf(JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 17), adItemJSON));
        }
        JSONObject limitObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 247), adItemJSON);
        if (limitObject != null) {
            // shakeConfig and bidConfig stay null when their sub-objects are absent, so their
            // getters can return null.
            shakeConfig=(new ShowLimit(limitObject));
        }
        JSONObject bidObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 163), adItemJSON);
        if (bidObject != null) {
            bidConfig=(new AdExtraInfo(bidObject));
        }
    }
    public int getAutoCloseFlag() {
        return autoCloseFlag;
    }

    public int getSceneType() {
        return sceneType;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public List<AdEventInfo> getLinkList() {
        return linkList;
    }

    public int getLimitFlag() {
        return limitFlag;
    }

    public int getClickMode() {
        return clickMode;
    }

    /**
     * True only for exactly 1. Other non-zero values count as false.
     */
    public boolean isForceEnabled() {
        return forceFlag == 1;
    }

    public int getSortMode() {
        return sortMode;
    }

    /**
     * Looks up one key in extMap and returns the value only when it is a String. A missing map, a
     * missing key or a non-string value all produce an empty string, so the result is never null.
     */
    public String getExtMapValue() {
        Map<String, Object> map = this.extMap;
        if (map != null) {
            Object value = map.get(StringDecoder2.decodeAndDecrypt(new byte[]{}, 252));
            if (value != null && (value instanceof String)) {
                return (String) value;
            }
        }
        return "";
    }

    public ShowLimit getShakeConfig() {
        return shakeConfig;
    }

    public boolean isAutoPlayFlag() {
        return autoPlayFlag == 1;
    }

    public int getSkipMode() {
        return skipMode;
    }

    public boolean isRealtimeFlag() {
        return realtimeFlag == 1;
    }

    public int getBidMode() {
        return this.bidMode;
    }

    public boolean isEnabledFlag() {
        return enabledFlag == 1;
    }

    /**
     * Unlike the other flag getters, this one treats any non-zero loopFlag as true. With the
     * fallback of 1 it is true when the key is absent.
     */
    public boolean hasBidFlag() {
        return loopFlag != 0;
    }

    /**
     * Never null after construction, because the constructor substitutes an empty map.
     */
    public Map<String, Object> getParamMap() {
        return paramMap;
    }

    public int getLimitCount() {
        return limitCount;
    }

    /**
     * Compares showFlag to 1, and the fallback is 1.
     */
    public boolean isShowFlagSet() {
        return showFlag == 1;
    }
    public String getConfigToken() {
        return configToken;
    }

    /**
     * May be null, so callers must check for null before unboxing.
     */
    public Integer getNullableCode() {
        return nullableCode;
    }

    public int getMuteFlag() {
        return muteFlag;
    }

    public boolean isInteractEnabled() {
        return interactFlag == 1;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public boolean isDialogEnabled() {
        return dialogFlag == 1;
    }

    public int getVideoMode() {
        return videoMode;
    }

    public int getVideoAutoPlay() {
        return videoAutoPlay;
    }

    public AdStyleWrapper getExtConfig() {
        return extraConfig;
    }

    public AdSwitchConfig getIconConfig() {
        return iconConfig;
    }

    public List<AdSlotConfig> getTagList() {
        return tagList;
    }

    /** The ad's tags; the first one's text is the tip the cards show. */
    public List<AdTag> getTags() {
        return tags;
    }

    /** The colour of the ad's download button, or none for the default shading. */
    public String getButtonColor() {
        return buttonColor;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    /**
     * Compares preloadFlag to 1, and the fallback is 1, so this is true unless the JSON says
     * otherwise.
     */
    public boolean getPreloadEnabled() {
        return preloadFlag == 1;
    }

    public AdLayoutParams getDataBlock() {
        return dataBlock;
    }

    public int getAdjustMode() {
        return adjustMode;
    }

    /**
     * Inverted compared with the other flag getters: this returns true when noCacheFlag is 0,
     * which is also its fallback.
     */
    public boolean isNoCacheFlag() {
        return noCacheFlag == 0;
    }

    public int getReportType() {
        return reportType;
    }
    /**
     * The result comes from splashType, compared to 1.
     */
    public boolean isEnabledFlagSet() {
        return splashType == 1;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns portraitFlag as read, with a fallback of 0. getLandscapeSize below does the same
     * with landscapeFlag.
     */
    public int getPortraitSize() {
        return portraitFlag;
    }

    public int getMaxLoadTimes() {
        return maxLoadTimes;
    }

    public AdIconInfo getExtraInfo() {
        return extraInfo;
    }

    /**
     * The result comes from downloadMode, compared to 1. Because downloadMode falls back to 1,
     * this is true when the key is absent.
     */
    public boolean isRefreshEnabled() {
        return downloadMode == 1;
    }

    public int getReportDelay() {
        return reportDelay;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public AdExtraInfo getBidConfig() {
        return bidConfig;
    }

    public FrequencyLimit getRewardConfig() {
        return rewardConfig;
    }

    /**
     * Null when the source array was absent or empty, not an empty map.
     */
    public HashMap<Integer, AdLayoutParams> getBlockMap() {
        return blockMap;
    }

    public int getHitThreshold() {
        return hitThreshold;
    }

    /**
     * isPageTypeTwo and isPageTypeOne test the same int, so at most one of them is true.
     */
    public boolean isPageTypeTwo() {
        return pageType == 2;
    }

    public int getTextMode() {
        return textMode;
    }

    public int getLandscapeSize() {
        return landscapeFlag;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public int getDelayMs() {
        return delayMs;
    }

    /**
     * Null when the source array was absent or empty.
     */
    public List<AppInfo> getSubItems() {
        return subItems;
    }

    public int getTrackType() {
        return trackType;
    }

    public boolean isPageTypeOne() {
        return pageType == 1;
    }

    public int getSceneMode() {
        return sceneMode;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getPriority() {
        return priority;
    }

    public int getFillMode() {
        return fillMode;
    }

    public int getBannerMode() {
        return bannerMode;
    }

    public int getFrameMode() {
        return frameMode;
    }

    /**
     * The value returned here comes from stylePreset.
     */
    public int getDataMode() {
        return stylePreset;
    }

    public AdTextInfo getVideoConfig() {
        return videoConfig;
    }

    /**
     * Always non-null, possibly empty.
     */
    public HashMap<Integer, AdSlotInfo> getViewMap() {
        return viewMap;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getCacheDuration() {
        return cacheDuration;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    /**
     * Only ad types 9 and 5 have an effect. Type 9 pushes closeMode and type 5 pushes showDuration
     * to ConfigManager, and any other type does nothing. The values come from the JSON, so this
     * must be called on a constructed instance whenever ConfigManager should reflect this item.
     */
    public void applyManagerConfig(int adType) {
        if (adType == 9) {
            ConfigManager.getInstance().updateConfigForType9(closeMode);
        } else if (adType == 5) {
            ConfigManager.getInstance().updateConfigForType5(showDuration);
        }
    }

    public int getTrackFlag() {
        return trackFlag;
    }

    /**
     * Returns null both when the image array was absent and when no image has this posX. Callers
     * cannot tell the two cases apart.
     */
    public AdPosition getImageByKey(int key) {
        if (imageMap != null) {
            return imageMap.get(Integer.valueOf(key));
        }
        return null;
    }

    /**
     * The result comes from versionCode, compared to 1.
     */
    public boolean getRandomFlag() {
        return versionCode == 1;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    /**
     * Its fallback depends on the zone passed to the constructor: 383, 447 or 511.
     */
    public int getRequestTimeout() {
        return requestTimeout;
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getTrackLevel() {
        return trackLevel;
    }

    public int getStyleType() {
        return styleType;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Read from one of two keys chosen by layoutType, with fallbacks of 10 or 12.
     */
    public int getExpireTime() {
        return expireTime;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public int getRefreshMode() {
        return refreshMode;
    }

    public int getCacheWindow() {
        return cacheWindow;
    }

    public int getMinSize() {
        return minSize;
    }

    public int getSceneLevel() {
        return sceneLevel;
    }

    public int getMinLoadTimes() {
        return minLoadTimes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Its fallback depends on layoutType: 15 for layout 1, 30 otherwise.
     */
    public int getLoadTimeout() {
        return loadTimeout;
    }

    private int dialogType;
    private int dialogMode;
    private List<DialogButtonConfig> dialogButtons;
    private int flags;
    /**
     * Field initializers give these reward-video settings their starting values: 80 percent, a
     * step of 5, 30 seconds, and touch enabled.
     */
    private int endCardPercent = 80;
    private int progressStep = 5;
    private int closeType;
    private int rewardSeconds = 30;
    private long closeDelay;
    private boolean videoTouchEnabled = true;
    private int showStage;

    /** The reward video's exit dialog: 1 a dialog with buttons; its mode and buttons. */
    public int getDialogType() {
        return dialogType;
    }

    public int getDialogMode() {
        return dialogMode;
    }

    public List<DialogButtonConfig> getDialogButtons() {
        return dialogButtons;
    }

    /** The reward video's switches, one bit each (bit 3: the end card). */
    public int getFlags() {
        return flags;
    }

    /** How far (in percent) the video plays before the skip button shows. */
    public int getEndCardPercent() {
        return endCardPercent;
    }

    /** Every how many progress reports the video is checked for a stall. */
    public int getProgressStep() {
        return progressStep;
    }

    public int getCloseType() {
        return closeType;
    }

    /** The seconds of video after which the reward is granted. */
    public int getRewardSeconds() {
        return rewardSeconds;
    }

    /** The seconds before the end card's close button shows. */
    public long getCloseDelay() {
        return closeDelay;
    }

    public boolean isVideoTouchEnabled() {
        return videoTouchEnabled;
    }

    /** When the ad counts as shown: 0 at the first frame, 1 and 2 at the video's start, 3 when drawn. */
    public int getShowStage() {
        return showStage;
    }

    private AnimationMaterial animationMaterial;

    /** The animation shown behind an interstitial, when the ad carries one. */
    public AnimationMaterial getAnimationMaterial() {
        return animationMaterial;
    }

    private String scriptTemplate;
    private String scriptData;
    private boolean cookieAccessEnabled;

    /** The script a smart page runs once shown, and the data it is given. */
    public String getScriptTemplate() {
        return scriptTemplate;
    }

    public String getScriptData() {
        return scriptData;
    }

    /** Whether the ad's pages may keep cookies. */
    public boolean isCookieAccessEnabled() {
        return cookieAccessEnabled;
    }
}
