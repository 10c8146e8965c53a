/*
 * Holds timing, placement and interaction settings for an ad slot, all read from one JSON object
 * in the constructor. An optional nested object becomes an AdSlotConfig2. Times and ratios are
 * stored as read, with no range or ordering checks. The second block of fields is exposed only
 * through getters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdStrategy implements Serializable {
    private long startTime;
    private long endTime;
    private long timeout;
    private long delay;
    private long expireTime;
    private long interval;
    private float ratioX;
    private float ratioY;
    private float widthRatio;
    private float heightRatio;
    private AdSlotConfig2 extra;
    private int clickType;
    private int showType;
    private int loopCount;

    public int getClickType() {
        return this.clickType;
    }

    public int getShowType() {
        return this.showType;
    }

    /**
     * Returned exactly as parsed; nothing checks that startTime comes before endTime or that
     * either is positive.
     */
    public long getStartTime() {
        return this.startTime;
    }

    public int getLoopCount() {
        return this.loopCount;
    }

    public long getDelay() {
        return this.delay;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public float getRatioX() {
        return this.ratioX;
    }

    public float getRatioY() {
        return this.ratioY;
    }

    public float getWidthRatio() {
        return this.widthRatio;
    }

    public float getHeightRatio() {
        return this.heightRatio;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public long getInterval() {
        return this.interval;
    }

    /**
     * Null when the JSON had no nested object for this key, so callers must check before use.
     */
    public AdSlotConfig2 getExtra() {
        return this.extra;
    }

    public AdStrategy(JSONObject json) {
        // These zeros are overwritten at the end of the constructor by reads that also fall back
        // to 0.
        this.clickType = 0;
        this.showType = 0;
        this.loopCount = 0;
        // The long and float reads use the two-argument form, so a missing key yields whatever
        // default JsonParserUtil applies. The int reads below instead pass 0 explicitly.
        this.startTime = JsonParserUtil.getLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 238), json);
        this.endTime = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 154), json);
        this.timeout = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 183), json);
        this.interval = JsonParserUtil.getLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 40), json);
        this.delay = JsonParserUtil.getLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 121), json);
        this.expireTime = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 178), json);
        this.ratioX = JsonParserUtil.getFloat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 109), json);
        this.ratioY = JsonParserUtil.getFloat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 196), json);
        this.widthRatio = JsonParserUtil.getFloat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 185), json);
        this.heightRatio = JsonParserUtil.getFloat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 157), json);
        // The nested config is built only when the object exists; otherwise extra keeps null.
        final JSONObject jsonObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 158), json);
        if (jsonObject != null) {
            this.extra = new AdSlotConfig2(jsonObject);
        }
        // An absent key gives 0 for each of the three ints.
        this.clickType = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 211), json, 0);
        this.showType = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 108), json, 0);
        this.loopCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 230), json, 0);
    }

    // the limits past which a click on the ad's view counts under a touch-area rule
    private float minVisibleRatio;
    private int minAlpha;
    private int minWidth;
    private int maxWidth;
    private int minHeight;
    private int maxHeight;
    private double minScaleX;
    private double maxScaleX;
    private double minScaleY;
    private double maxScaleY;
    private int adLabelFlag;
    private int borderTolerance;
    private int closeTolerance;

    public float getMinVisibleRatio() {
        return minVisibleRatio;
    }

    public int getMinAlpha() {
        return minAlpha;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public double getMinScaleX() {
        return minScaleX;
    }

    public double getMaxScaleX() {
        return maxScaleX;
    }

    public double getMinScaleY() {
        return minScaleY;
    }

    public double getMaxScaleY() {
        return maxScaleY;
    }

    public int getAdLabelFlag() {
        return adLabelFlag;
    }

    public int getBorderTolerance() {
        return borderTolerance;
    }

    public int getCloseTolerance() {
        return closeTolerance;
    }
}
