/*
 * Holds one ad as parsed from a JSON response, along with runtime state that callers set later
 * through the setters. The JSON constructor reads the scalar fields first. It then builds each
 * nested info object only when its sub-object is present, so most nested getters can return null.
 * Key names come from StringDecoder and StringDecoder2 lookups by index. Parsing order matters:
 * materialType feeds the report block, whether ruleInfo exists feeds the policy, and the policy
 * sets the mode on slot entries and grouped materials and is handed to the shake block. Several
 * derived checks delegate to the policy and return 0, null or false when there is none.
 */
package com.vivo.ad.model;

import app.crypto.codec.StringDecoder2;

import app.crypto.codec.StringDecoder;

import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.download.DownloadManager;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable, so Java serialization of an instance works only if every non-transient
 * field's runtime type is serializable too, including the nested info objects and list elements.
 */
public class AdConfig implements Serializable {

    private String appName;
    private int sourceType;
    private String packageName;
    private int materialType;
    private int templateType;
    private int adStyle;
    private int targetType;
    private String url;
    private String iconUrl;
    private String desc;
    private int width;
    private int height;
    private String landingUrl;
    private int clickAction;
    private String deepLink;
    private int frequency;
    private long duration;
    private int cacheLimit;
    private String extraData;
    private String defaultText;
    private String adCode;
    private String logoUrl;

    /**
     * Counted in seconds. The JSON constructor replaces zero or a negative value with 3 * 60 * 60
     * = 10800.
     */
    private long cycleSeconds;

    private AdButtonInfo videoInfo;
    private AdIconInfo bannerInfo;
    private AdSizeInfo nativeInfo;
    private AdDownloadInfo appInfo;
    private AdDetailInfo interactInfo;
    private AdItemInfo reportInfo;

    /**
     * Starts as an empty AdSettings rather than null. setSettings can still store null, and
     * getSettingsText then returns "".
     */
    private AdSettings settings = new AdSettings();
    private long delay = 0;
    /**
     * The constructor passes the same 3 to the parser call for this key, so an instance built
     * either way starts from 3.
     */
    private int retryCount = 3;
    private AdConfig2 policy;
    private AppDownloadInfo ruleInfo;
    private int priority;
    private boolean enabled = false;
    private boolean valid = false;
    /**
     * Created only together with groupedAds, when the level array is non-empty. It holds the
     * titles of materials whose isSizeFitting is true, in parse order, and keeps duplicates.
     */
    private ArrayList<String> clickUrls;
    private long lastShowTime = 0;
    private boolean blocked = false;
    /**
     * Stays null when the template array is absent or empty, so callers must check for null rather
     * than for length 0.
     */
    private int[] templateIds;
    private AdTagDetail extInfo;
    private ArrayList<AdMenuNode> extraList;
    /**
     * The five slot entries are filled from one JSON array by each entry's getShowCount value. Any
     * slot with no matching entry stays null.
     */
    private BaseAdInfo topAd;
    private BaseAdInfo bottomAd;
    private BaseAdInfo mainAd;
    private BaseAdInfo sideAd;
    private BaseAdInfo popupAd;
    private ResponseStatus dialogInfo;
    private AdAppInfo dataInfo;
    private AdSpec shakeInfo;
    private AdInfo interactConfig;
    private AdLinkPair feedbackInfo;
    private List<AdSortItem> items;
    private String sourceId;
    private String dataSource;
    private int adFlag;
    private long expireTime;
    private String templateName;
    /**
     * Starts at 1 and is overwritten only by updateAdType, with a status from DownloadManager.
     */
    private int adType = 1;
    private boolean preloaded = false;
    private boolean clicked = false;
    /**
     * Maps level to that level's materials. LinkedHashMap keeps the order in which levels first
     * appear. If a level repeats, put replaces its list but leaves the key where it first
     * appeared.
     */
    private LinkedHashMap<Integer, LinkedList<AdMaterialInfo>> groupedAds;
    /**
     * Both stay -1 until a caller sets them; nothing in the constructor touches them.
     */
    private int errorCode = -1;
    private int position = -1;
    private int state;
    private long updateTime;
    private long requestInterval;
    private boolean loaded;
    /**
     * Wall-clock milliseconds at the end of parsing the nested blocks, set once by the JSON
     * constructor and left at 0 by the empty one.
     */
    private long loadTime;

    /**
     * Leaves every field at its declared default. items, groupedAds and clickUrls stay null, so
     * callers of getItems cannot rely on a non-null list here.
     */
    public AdConfig() {

    }

    /**
     * Parses one ad object. Each field is looked up by a decoded key, and each nested block is
     * built only when JsonParserUtil returns a non-null object or array for its key.
     */
    public AdConfig(JSONObject json) {
        appName = JsonParserUtil.getString(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 38), json);
        sourceType = JsonParserUtil.getInt(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 122), json);
        packageName = JsonParserUtil.getString(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 150), json);
        // materialType must be read before the report block and the policy below, because both
        // receive it.
        materialType = JsonParserUtil.getInt(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 107), json);
        templateType = JsonParserUtil.getInt(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 1), json);
        adStyle = JsonParserUtil.getInt(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 198), json);
        targetType = JsonParserUtil.getInt(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 152), json);
        url = JsonParserUtil.getString(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 46), json);
        iconUrl = JsonParserUtil.getString(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 125), json);
        desc = JsonParserUtil.getString(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 115), json);
        width = JsonParserUtil.getInt(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 174), json);

        height = JsonParserUtil.getInt(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 34), json, 0);
        landingUrl = JsonParserUtil.getString(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 154), json);
        clickAction = JsonParserUtil.getInt(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 3), json, 0);
        deepLink = JsonParserUtil.getString(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 8), json);
        frequency = JsonParserUtil.getInt(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 155), json, 0);
        duration = JsonParserUtil.getLong(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 182), json, 0);
        cacheLimit = JsonParserUtil.getInt(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 236), json, 0);
        extraData = JsonParserUtil.getString(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 213), json);
        defaultText = JsonParserUtil.getString(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 114), json);
        // A missing or empty value is replaced by fixed text from the StringDecoder2 table.
        if (TextUtils.isEmpty(defaultText)) {
            defaultText = app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 207);
        }
        adCode = JsonParserUtil.getString(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 204), json);
        logoUrl = JsonParserUtil.getString(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 186), json);
        retryCount = JsonParserUtil.getInt(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 137), json, 3);
        cycleSeconds = JsonParserUtil.getLong(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 227), json);
        // Logs the parsed retry count at error level through VADLog.e.
        VADLog.e(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 63), app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 111) + retryCount);
        priority = JsonParserUtil.getInt(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 44), json, 1);
        adFlag = JsonParserUtil.getInt(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 161), json);

        JSONObject buttonObject = JsonParserUtil.getObject(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 224), json);
        if (buttonObject != null) {
            videoInfo = new AdButtonInfo(buttonObject);
        }

        JSONObject bannerObject = JsonParserUtil.getObject(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 46), json);
        if (bannerObject != null) {
            bannerInfo = new AdIconInfo(bannerObject);
        }

        JSONObject nativeObject = JsonParserUtil.getObject(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 13), json);
        if (nativeObject != null) {
            nativeInfo = new AdSizeInfo(nativeObject);
        }

        JSONObject appObject = JsonParserUtil.getObject(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 63), json);
        if (appObject != null) {
            appInfo = new AdDownloadInfo(appObject);
        }

        JSONObject reportObject = JsonParserUtil.getObject(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 244), json);
        if (reportObject != null) {
            // AdItemInfo is given materialType, which was read earlier in this constructor; moving
            // this block above that read would pass 0.
            reportInfo = new AdItemInfo(reportObject, materialType);
        }

        JSONObject interactObject = JsonParserUtil.getObject(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 22), json);
        if (interactObject != null) {
            interactInfo = new AdDetailInfo(interactObject);
        }

        // After this constructor items is a list even when the JSON array is absent. An element
        // that throws while parsing is skipped after printing its stack trace. For example, a
        // three-element array whose second element fails gives a list of two, so positions no
        // longer match the JSON array.
        items = new ArrayList<>();
        JSONArray itemsArray = JsonParserUtil.getJSONArray(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 12), json);
        if(itemsArray != null) {
            for (int i = 0; i < itemsArray.length(); i++) {
                try {
                    items.add(new AdSortItem(itemsArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // extraList stays null when the array is absent. It becomes an empty list when the array
        // is present but holds no objects, since non-object elements are skipped.
        JSONArray menuNodes = JsonParserUtil.getJSONArray(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 51), json);
        if (menuNodes != null) {
            extraList = new ArrayList<>();
            for (int i = 0; i < menuNodes.length(); i++) {
                JSONObject nodeObj = menuNodes.optJSONObject(i);
                if (nodeObj != null) {
                    AdMenuNode node = new AdMenuNode(nodeObj);
                    extraList.add(node);
                }
            }
        }

        // Must run before the policy is built, because AdConfig2 is told whether ruleInfo exists.
        JSONObject ruleObject = JsonParserUtil.getObject(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 20), json);
        if (null != ruleObject) {
            ruleInfo = new AppDownloadInfo(ruleObject);
        }

        JSONObject stObject = JsonParserUtil.getObject(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 55), json);
        if (null != stObject) {
            // applyManagerConfig runs straight after construction with the same materialType.
            // Everything below that reads policy (slot modes, material modes, the shake block)
            // depends on it being set first.
            policy = new AdConfig2(stObject, materialType, ruleInfo != null);
            policy.applyManagerConfig(materialType);
        }

        loadTime = System.currentTimeMillis();

        // Falls back to three hours when no value is given
        if (cycleSeconds <= 0) {
            cycleSeconds = 3 * 60 * 60;
        }

        // org.json's optInt yields 0 for an element that is not a number, so such an element
        // appears as 0 in templateIds rather than being dropped.
        JSONArray templateArray = JsonParserUtil.getJSONArray(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 157), json);
        if (null != templateArray && templateArray.length() > 0) {
            templateIds = new int[templateArray.length()];
            for (int i = 0; i < templateArray.length(); i++) {
                templateIds[i] = templateArray.optInt(i);
            }
        }

        JSONObject extObject = JsonParserUtil.getObject(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 79), json);
        if (null != extObject) {
            extInfo = new AdTagDetail(extObject);
        }

        JSONArray arrArr = JsonParserUtil.getJSONArray(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 196), json);
        if (null != arrArr && arrArr.length() > 0) {
            for (int i = 0; i < arrArr.length(); i++) {
                JSONObject object = arrArr.optJSONObject(i);
                if (null != object) {
                    // Values 0 and 1 both go to mainAd. A later entry with the same value replaces
                    // an earlier one. An entry with any other value, such as 7, is parsed and gets
                    // its mode set but is kept in no slot.
                    BaseAdInfo baseInfo = new BaseAdInfo(object);
                    // Sorts each entry into its slot by its type value
                    if (baseInfo.getShowCount() == 0 || baseInfo.getShowCount() == 1) {
                        mainAd = baseInfo;
                    } else if (baseInfo.getShowCount() == 2) {
                        topAd = baseInfo;
                    } else if (baseInfo.getShowCount() == 3) {
                        bottomAd = baseInfo;
                    } else if (baseInfo.getShowCount() == 4) {
                        sideAd = baseInfo;
                    } else if (baseInfo.getShowCount() == 5) {
                        popupAd = baseInfo;
                    }

                    // The mode is set on the same object the slot field now points to, so the slot
                    // sees it. When there is no policy the mode is left as BaseAdInfo's own
                    // default.
                    if (null != policy) {
                        baseInfo.setMode(policy.getAutoCloseFlag());
                    }
                }
            }
        }

        JSONObject dialogObject = JsonParserUtil.getObject(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 65), json);
        if (null != dialogObject) {
            dialogInfo = new ResponseStatus(dialogObject);
        }

        JSONObject dataObject = JsonParserUtil.getObject(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 4), json);
        if (null != dataObject) {
            dataInfo = new AdAppInfo(dataObject);
        }

        JSONObject shakeObject = JsonParserUtil.getObject(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 57), json);
        if (null != shakeObject) {
            // AdSpec receives the policy parsed above, which is null when the policy block was
            // absent.
            shakeInfo = new AdSpec(shakeObject, policy);
        }

        JSONObject feedbackObject = JsonParserUtil.getObject(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 226), json);
        if (null != feedbackObject) {
            feedbackInfo = new AdLinkPair(feedbackObject);
        }

        // groupedAds and clickUrls are both created only for a non-empty array; otherwise both
        // stay null. A level without a material array is left out of the map. For example, level 2
        // with two materials followed by level 5 with no material array gives a map holding only
        // key 2, with both materials in order.
        JSONArray levelArray = JsonParserUtil.getJSONArray(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 86), json);
        if(null != levelArray && levelArray.length() > 0) {
            groupedAds = new LinkedHashMap<>();
            clickUrls = new ArrayList<>();
            for (int i = 0; i < levelArray.length(); i++) {
                JSONObject levelObject = levelArray.optJSONObject(i);
                int level = JsonParserUtil.getInt(app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 73), levelObject);

                JSONArray materialArray = JsonParserUtil.getJSONArray(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 13), levelObject);
                LinkedList<AdMaterialInfo> materials = new LinkedList<>();
                if (null != materialArray) {
                    for (int j = 0; j < materialArray.length(); j++) {
                        JSONObject child = materialArray.optJSONObject(j);
                        AdMaterialInfo material = new AdMaterialInfo(child);
                        String id = material.getTitle();
                        // The material's title, not a URL field, is what goes into clickUrls.
                        if (material.isSizeFitting()) {
                            clickUrls.add(id);
                        }
                        materials.add(material);

                        if (null != policy) {
                            material.setMode(policy.getAutoCloseFlag());
                        }
                    }
                    // A repeated level replaces the earlier list (see groupedAds). The list is put
                    // even when the material array is empty, giving an empty list for that level.
                    groupedAds.put(level, materials);
                }
            }
        }

        // Only material types 2, 3, 4, 5 and 9 get a template name here. Any other type leaves
        // templateName null until setTemplateName is called.
        switch (materialType) {
            case 3 :
                templateName = app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 229);
                break;
            case 4 :
                templateName = app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 186);
                break;
            case 5 :
                templateName = app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 23);
                break;
            case 9 :
                templateName = app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 52);
                break;
            case 2 :
                templateName = app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 170);
                break;
            default:
                break;
        }
    }

    public AdDownloadInfo getAppInfo() {
        return appInfo;
    }

    public AdDetailInfo getInteractInfo() {
        return interactInfo;
    }

    public AdAppInfo getDataInfo() {
        return dataInfo;
    }

    /** The app this ad downloads: its package and name, the ad's url as the download address, the size from dataInfo,
     *  and its rating, the line beside it and its version from the app-info block. */
    public AdDetail getDetail() {
        // Returns null without building anything when url is null or empty, whatever else is
        // parsed.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // -1 is passed as the size when dataInfo is missing. The report block's three values are
        // added only when reportInfo exists.
        AdDetail detail = new AdDetail(packageName, appName, url, dataInfo != null ? dataInfo.getFileSize() : -1);
        return reportInfo == null ? detail
                : detail.setFacts(reportInfo.getRatio(), reportInfo.getSubTitle(), reportInfo.getVideoUrl());
    }

    /**
     * True only when appInfo has an image list whose first entry is non-empty; entries after the
     * first are not checked.
     */
    public boolean hasAppLinks() {
        return getAppInfo() != null && getAppInfo().getImageUrls() != null && getAppInfo().getImageUrls().size() > 0 && !TextUtils.isEmpty(getAppInfo().getImageUrls().get(0));
    }

    public String getDesc() {
        return desc;
    }

    public AppDownloadInfo getRuleInfo() {
        return ruleInfo;
    }

    /** The interactive widget the ad's end card shows (a slide or shake), or null. */
    public AdInfo getInteractConfig() {
        return interactConfig;
    }

    public AdSpec getShakeInfo() {
        return shakeInfo;
    }

    public boolean isClicked() {
        return clicked;
    }

    public AdItemInfo getReportInfo() {
        return reportInfo;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    /**
     * Returns the stored map itself, so changes made by a caller affect this object.
     */
    public LinkedHashMap<Integer, LinkedList<AdMaterialInfo>> getGroupedAds() {return groupedAds;}

    public int getRetryCount() {
        return retryCount;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getMaterialType() {
        return materialType;
    }

    public ArrayList<AdMenuNode> getExtraList() {
        return extraList;
    }

    public void setExtraList(ArrayList<AdMenuNode> extraList) {
        this.extraList = extraList;
    }

    public BaseAdInfo getTopAd() {

        return topAd;
    }

    /**
     * Unlike the other slot getters this one cannot return null. When no entry had value 3 it
     * creates a BaseAdInfo of type 3 with a new TouchAreaConfig and stores it, so later calls
     * return that same object.
     */
    public BaseAdInfo getBottomAd() {
        if (bottomAd == null) {
            bottomAd = new BaseAdInfo();
            bottomAd.setType(3);
            bottomAd.setTouchConfig(new TouchAreaConfig());
        }
        return bottomAd;
    }

    public BaseAdInfo getSideAd() {

        return sideAd;
    }

    public BaseAdInfo getMainAd() {
        return mainAd;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int[] getTemplateIds() {
        return templateIds;
    }

    public BaseAdInfo getPopupAd() {
        return popupAd;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public AdTagDetail getExtInfo() {
        return extInfo;
    }

    public List<AdSortItem> getItems() {
        return items;
    }

    public AdSizeInfo getNativeInfo() {
        return nativeInfo;
    }

    public AdButtonInfo getVideoInfo() {
        return videoInfo;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getExtraData() {
        return extraData;
    }

    public AdSettings getSettings() {
        return settings;
    }

    public String getDataSource() {
        return dataSource;
    }

    /**
     * Falls back to "" only when settings was replaced by null through setSettings.
     */
    public String getSettingsText() {
        if (settings != null) {
            return settings.getText();
        } else {
            return "";
        }
    }

    public AdConfig2 getPolicy() {
        return policy;
    }

    /**
     * Returns null when there is no policy or the policy has no ext config.
     */
    public AdViewConfig getPolicyConfig() {
        if (policy != null && policy.getExtConfig() != null) {
            return policy.getExtConfig().getStyle();
        }
        return null;
    }

    /**
     * True only when the policy's portrait size is exactly 1. getPolicyLimit returns that same
     * value unconverted.
     */
    public boolean isPolicyEnabled() {
        if (policy != null) {
            return policy.getPortraitSize() == 1;
        }
        return false;
    }

    /**
     * Silently does nothing when there is no policy or no ext config. getPolicyLevel reads the
     * value back and returns 0 in those same cases.
     */
    public void setPolicyState(int type) {
        AdStyleWrapper wrapper = null;
        if (policy != null) {
            wrapper = policy.getExtConfig();
        }
        if (wrapper != null) {
            wrapper.setStyleType(type);
        }
    }

    public int getPolicyLevel() {
        if (policy != null && policy.getExtConfig() != null) {
            return policy.getExtConfig().getStyleType();
        }
        return 0;
    }

    public int getPriority() {
        return priority;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long requestTime) {
        this.updateTime = requestTime;
    }

    public long getRequestInterval() {
        return requestInterval;
    }

    public void setRequestInterval(long requestInterval) {
        this.requestInterval = requestInterval;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public long getLoadTime() {
        return loadTime;
    }

    /**
     * Only a parsed value of exactly 1 counts; 0, 2 or a missing key all give false.
     */
    public boolean isAdFlag() {
        return adFlag == 1;
    }

    public void setExpireTime(long time) {
        this.expireTime = time;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getTemplateName() {
        return templateName;
    }

    /**
     * Returns early when the policy lacks the realtime flag (or is null) and the SystemUtils
     * device check reports true. If the device check reports false, it proceeds regardless of the
     * policy. Without reportInfo, adType keeps its previous value, 1 by default.
     */
    public void updateAdType() {
        if (!(policy != null && policy.isRealtimeFlag()) && SystemUtils.isVivoPhone()) {
            return;
        }

        if (reportInfo != null) {
            adType = DownloadManager.getInstance().getStatus(reportInfo.getBrief());
        }
    }

    public int getAdType() {
        return adType;
    }

    public void setSourceId(String id) {
        sourceId = id;
    }

    public void setDataSource(String src) {
        dataSource = src;
    }

    public boolean isStyle20() {
        return adStyle == 20;
    }

    /**
     * Each of these three policy getters returns 0 when there is no policy, which callers cannot
     * tell apart from a policy value of 0.
     */
    public int getPolicyRate() {
        if (policy != null) {
            return policy.getDataMode();
        }
        return 0;
    }

    public int getPolicyCount() {
        if (getPolicy() != null) {
            return getPolicy().getMaxSize();
        }
        return 0;
    }

    public int getPolicyLimit() {
        if (getPolicy() != null) {
            return getPolicy().getPortraitSize();
        }
        return 0;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The long is narrowed with a cast, which keeps the low 32 bits, so a value above
     * Integer.MAX_VALUE comes back wrapped.
     */
    public int getDuration() {
        return (int) duration;
    }

    public boolean isValid() {
        return valid;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the policy's data block, or null when there is no policy.
     */
    public AdLayoutParams getPolicyFallback() {
        if (null != policy) {
            return policy.getDataBlock();
        }
        return null;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public int getCacheLimit() {
        return cacheLimit;
    }

    public void setSettings(AdSettings adSetting) {
        this.settings = adSetting;
    }

    public AdLinkPair getFeedbackInfo() {
        return feedbackInfo;
    }

    public void setRuleInfo(AppDownloadInfo info) {
        this.ruleInfo = info;
    }

    public void setTemplateName(String name) {
        this.templateName = name;
    }

    public void setPolicy(AdConfig2 policy) {
        this.policy = policy;
    }

    public void setAppInfo(AdDownloadInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void setLastShowTime(long lastTime) {
        this.lastShowTime = lastTime;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    /**
     * Needs both a parsed banner block and a code of exactly 1.
     */
    public boolean isBannerMode() {
        return bannerInfo != null && bannerInfo.getCode() == 1;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    private AdVideo video;
    private ImageMaterial imageMaterial;
    private String coverImage;
    private int displayMode;
    private boolean asyncImage;
    private boolean jumpToDetail;
    private long showTime;
    private long startTime;

    /** The reward video's clip. */
    public AdVideo getVideo() {
        return video;
    }

    public ImageMaterial getImageMaterial() {
        return imageMaterial;
    }

    /** The picture shown before the video plays. */
    public String getCoverImage() {
        return coverImage;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /** True when the ad's picture is fetched when shown rather than taken from the cache. */
    public boolean isAsyncImage() {
        return asyncImage;
    }

    /** True when a click opens the app's detail page. */
    public boolean isJumpToDetail() {
        return jumpToDetail;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Types 5 and 6 also satisfy isTemplateGroupB and isTemplateFive, and 11 satisfies both
     * isTemplateGroupA and isTemplateEleven, so the checks below overlap rather than partition the
     * types.
     */
    public boolean isTemplateGroupA() {
        return templateType == 1 || templateType == 10 || templateType == 11;
    }

    public boolean isTemplateGroupB() {
        return templateType == 2 || templateType == 5 || templateType == 6 || templateType == 12;
    }

    public ArrayList<String> getClickUrls() {
        return clickUrls;
    }

    public AdIconInfo getBannerInfo() {
        return bannerInfo;
    }

    public ResponseStatus getDialogInfo() {
        return dialogInfo;
    }

    public boolean isTemplateFive() {
        return templateType == 5 || templateType == 6;
    }

    public boolean isTemplateEleven() {
        return templateType == 11;
    }

    public boolean isTemplateEight() {
        return templateType == 8;
    }

    public boolean isTemplateNine() {
        return templateType == 9;
    }

    public String getAppName() {
        return appName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public int getClickAction() {
        return clickAction;
    }

    public String getDeepLink() {
        return deepLink;
    }

    /** A video ad: material type 4, as the cards read it. */
    public boolean isVideo() {
        return materialType == 4;
    }

    /** The ad's first image, as cached, is a GIF. */
    public boolean isGifAd() {
        // Only the first image URL is looked at, and only the bytes DiskCache returns for it, so a
        // picture not yet cached gives false.
        List<String> urls = appInfo != null ? appInfo.getImageUrls() : null;
        byte[] head = urls == null || urls.isEmpty() ? null : DiskCache.getInstance().readBytes(urls.get(0));
        // A GIF file starts with the ASCII bytes G, I, F. The length test guarantees at least
        // three bytes before they are indexed.
        return head != null && head.length > 2 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
    }

    /** The ad has no picture: neither icon nor image. */
    public boolean isTextOnly() {
        // True only when iconUrl is null or empty and appInfo supplies no image URLs at all.
        return TextUtils.isEmpty(iconUrl) && (appInfo == null || appInfo.getImageUrls() == null || appInfo.getImageUrls().isEmpty());
    }

    public String getDefaultText() {
        return defaultText;
    }

    /**
     * Returns the same value as getUrl.
     */
    public String getBackupUrl() {
        return url;
    }

    /**
     * Asks the ConfigManager singleton and does not depend on this instance's fields.
     */
    public boolean isManagerReady() {
        return ConfigManager.getInstance().isReady();
    }

    @Override
    public String toString() {
        // Joins decoded labels with field values. templateIds is an int array, so it prints as
        // Java's default array text (type and hash), not its elements.
        return app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 127) + appName + '\'' +
                app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 50) + sourceType +
                app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 170) + packageName + '\'' +
                app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 104) + materialType +
                app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 141) + templateType +
                app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 119) + adStyle +
                app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 98) + targetType +
                app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 211) + url + '\'' +
                app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 7) + iconUrl + '\'' +
                app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 114) + desc + '\'' +
                app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 148) + ruleInfo +
                app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 33) + width + app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 47) + bannerInfo + app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 235) + reportInfo +
                app.crypto.codec.StringDecoder.decodeAndDecrypt(new byte[]{}, 100) + delay +
                app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 28) + settings +
                app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 19) + retryCount +
                app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 169) + height +
                app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 58) + cycleSeconds +
                app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 133) + templateIds +
                app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 30) + frequency +
                app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 129) + cacheLimit +
                app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 22) + shakeInfo + '}';
    }

    /**
     * Passes the policy's block map, or null when there is no policy, to AdBackgroundUtils.select.
     * The choice is logged at debug level only when one is found.
     */
    public AdLayoutParams selectAd() {
        HashMap<Integer, AdLayoutParams> blockInfo = policy != null ? policy.getBlockMap() : null;
        AdLayoutParams selected = AdBackgroundUtils.select(this, blockInfo);
        if (selected != null) {
            VADLog.d(app.crypto.codec.StringDecoder2.decodeAndDecrypt(new byte[]{}, 139), selected.toString());
        }
        return selected;
    }


    private boolean rendered;

    /** Marks that the ad's template widget was drawn. */
    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    private String reportUrl;
    private String smartH5Url;
    private String webUrl;
    private ClickActionInfo clickActionInfo;
    private RedirectInfo redirectInfo;
    private boolean rewardVerify;

    /** Where the ad's clicks are reported. */
    public String getReportUrl() {
        return reportUrl;
    }

    /** The smart page laid over the ad. */
    public String getSmartH5Url() {
        return smartH5Url;
    }

    /** The page the ad's light components show. */
    public String getWebUrl() {
        return webUrl;
    }

    public ClickActionInfo getClickActionInfo() {
        return clickActionInfo;
    }

    public RedirectInfo getRedirectInfo() {
        return redirectInfo;
    }

    /** Whether the ad's reward has been granted. */
    public boolean isRewardVerify() {
        return rewardVerify;
    }

    private WebTemplate webTemplate;

    /** The template page the ad is shown in. */
    public WebTemplate getWebTemplate() {
        return webTemplate;
    }

    private LinkedHashMap<Integer, LinkedList<FloatLayerInfo>> floatLayers;

    /** The float layers shown over the ad's video, by the kind of view they cover. */
    public LinkedHashMap<Integer, LinkedList<FloatLayerInfo>> getFloatLayers() {
        return floatLayers;
    }
}
