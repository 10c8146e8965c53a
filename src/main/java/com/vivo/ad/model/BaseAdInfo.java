/*
 * Common ad description parsed from JSON: a title, an integer type code, three optional size
 * blocks, an optional touch configuration, a display type and a show count. Most behaviour is
 * classification by the type code: static predicates group codes into direct, full-screen, deep,
 * interactive and special sets, and instance methods apply them to the stored type. isValid
 * decides per type which size blocks must be present. Subclasses call the JSON constructor first
 * and then read the parsed blocks.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class BaseAdInfo implements Serializable {

    private String title;
    /**
     * -1 marks an unset type; it belongs to no group, so every predicate returns false for it and
     * isValid rejects it.
     */
    private int type = -1;
    private AdSizeInfo splashInfo;
    private AdSizeInfo interstitialInfo;
    private int displayType;
    private int showCount;
    private AdSizeInfo nativeInfo;
    private TouchAreaConfig touchConfig;

    public BaseAdInfo() {

    }

    public BaseAdInfo(JSONObject jo) {
        title = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 222), jo);
        type = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 195), jo, -1);

        JSONObject splashJson = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 169), jo);
        // Each nested block becomes an object only when present; otherwise its field stays null,
        // which isValid and hasValidNativeSize treat as a failed check.
        if (splashJson != null) {
            splashInfo = new AdSizeInfo(splashJson);
        }

        JSONObject inter = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 121), jo);
        if (inter != null) {
            interstitialInfo = new AdSizeInfo(inter);
        }

        JSONObject nativeInfo = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 47), jo);
        if (nativeInfo != null) {
            this.nativeInfo = new AdSizeInfo(nativeInfo);
        }

        JSONObject touchConfig = JsonParserUtil.getObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 67), jo);
        if (touchConfig != null) {
            this.touchConfig = new TouchAreaConfig(touchConfig);
        }

        displayType = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 206), jo);
        // showCount falls back to 1, while displayType passes no fallback.
        showCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 75), jo, 1);
    }

    /**
     * The direct set is 0, 4, 7 and 9 plus every full-screen code, so 18 counts as direct through
     * isFullScreenType.
     */
    public static boolean isDirectType(int type) {
        return type == 0 || type == 4 || type == 7
                || type == 9 || isFullScreenType(type);
    }

    public static boolean isSpecialType(int type) {
        return type == 5;
    }

    public static boolean isFullScreenType(int type) {
        return type == 13 || type == 18 || type == 12
                || type == 14 || type == 21
                || type == 19 || type == 20;
    }

    /**
     * Overlaps the other sets: 4 and 7 are both direct and deep, and 18 to 21 are both full-screen
     * and deep.
     */
    public static boolean isDeepType(int type) {
        return type == 3 || type == 4 || type == 7
                || type == 15 || type == 16 || type == 17
                || type == 18 || type == 19 || type == 20
                || type == 21;
    }

    /**
     * Same codes as isClickType plus 9; the full-screen codes 14, 18 and 21 are not interactive.
     */
    public static boolean isInteractiveType(int type) {
        return type == 1 || type == 2 || type == 9
                || type == 13 || type == 12
                || type == 20 || type == 19
                || type == 16 || type == 15;
    }

    public void setTouchConfig(TouchAreaConfig touchConfig) {
        this.touchConfig = touchConfig;
    }

    public void setSplashInfo(AdSizeInfo splashInfo) {
        this.splashInfo = splashInfo;
    }

    public boolean isDirect() {
        return isDirectType(type);
    }

    public AdSizeInfo getSplashInfo() {
        return splashInfo;
    }

    public void setInterstitialInfo(AdSizeInfo interstitialInfo) {
        this.interstitialInfo = interstitialInfo;
    }

    public AdSizeInfo getInterstitialInfo() {
        return interstitialInfo;
    }

    public void setNativeInfo(AdSizeInfo nativeInfo) {
        this.nativeInfo = nativeInfo;
    }

    /**
     * Although an instance method, it tests only its argument, not the stored type.
     */
    public boolean isClickType(int type) {
        return type == 1 || type == 2 || type == 13
                || type == 12 || type == 20
                || type == 19 || type == 16
                || type == 15;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getShowCount() {
        return showCount;
    }

    public AdSizeInfo getNativeInfo() {
        return nativeInfo;
    }

    public TouchAreaConfig getTouchConfig() {
        return touchConfig;
    }

    /**
     * Does nothing when no touch configuration is held, so the mode is not remembered for a later
     * setTouchConfig.
     */
    public void setMode(int mode) {
        if (touchConfig != null) {
            touchConfig.setMode(mode);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }


    /**
     * Web codes 2, 13, 16 and 20 and app codes 1, 12, 15 and 19 do not overlap; isLinkType is a
     * separate set that shares only 1 with app and 2 with web.
     */
    public boolean isWebType() {
        return type == 2 || type == 20 || type == 16 || type == 13;
    }

    public boolean isAppType() {
        return type == 1 || type == 19 || type == 15 || type == 12;
    }

    public boolean isLinkType() {
        return type == 1 || type == 2
                || type == 9 || type == 11 || type == 3 || type == 7;
    }

    public boolean isSpecial() {
        return isSpecialType(type);
    }

    public boolean isFullScreen() {
        return isFullScreenType(type);
    }

    public boolean isDeep() {
        return isDeepType(type);
    }

    /**
     * Accepts either both margins positive or both exactly -1; for example 10 and 5 passes and -1
     * and -1 passes, but -1 and 5 or 0 and 0 fail.
     */
    public boolean hasValidNativeSize() {
        return nativeInfo != null && ((nativeInfo.getMarginX() > 0 && nativeInfo.getMarginY() > 0)
                || (nativeInfo.getMarginX() == -1 && nativeInfo.getMarginY() == -1));
    }

    public boolean isInteractive() {
        return isInteractiveType(type);
    }

    public boolean isCustomType() {
        return type == 11;
    }

    // checks that the size infos required by the ad type are present and usable
    public boolean isValid() {
        // A null or empty title fails before the type is examined, whatever size blocks exist.
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        
        // Every case needs a sized splash block; types differ in also needing a sized interstitial
        // block, a valid native size, or both. For example, type 13 with sized splash and
        // interstitial blocks but native margins 0 and 4 fails.
        switch (type) {
            case 0:
            case 4:
            case 7:
                return splashInfo != null && splashInfo.hasSize() && interstitialInfo != null && interstitialInfo.hasSize();

            case 1:
            case 2:
                return splashInfo != null && splashInfo.hasSize() && hasValidNativeSize();

            case 12:
            case 13:
            case 14:
            case 19:
            case 20:
            case 21:
                return splashInfo != null && splashInfo.hasSize() && interstitialInfo != null && interstitialInfo.hasSize()
                        && hasValidNativeSize();

            case 18:
                return splashInfo != null && splashInfo.hasSize() &&
                        interstitialInfo != null && interstitialInfo.hasSize();

            case 3:
            case 5:
            case 9:
                return splashInfo != null && splashInfo.hasSize();

            case 6:
            case 15:
            case 16:
            case 17:
                return splashInfo != null && splashInfo.hasSize() && hasValidNativeSize();
            // Codes outside the listed cases, such as 8, 10, 11 and -1, fall through to false.
            default:
                break;
        }

        return false;
    }

    /**
     * Embedded codes are 6, 14, 17 and 21; 14 and 21 are also full-screen.
     */
    public boolean isEmbeddedType() {
        return type == 6 || type == 14 || type == 21 || type == 17;
    }
}
