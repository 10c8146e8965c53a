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

    public AdSlotConfig2 getExtra() {
        return this.extra;
    }

    public AdStrategy(JSONObject obj) {
        this.clickType = 0;
        this.showType = 0;
        this.loopCount = 0;
        this.startTime = JsonParserUtil.getLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 238), obj);
        this.endTime = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 154), obj);
        this.timeout = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 183), obj);
        this.interval = JsonParserUtil.getLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 40), obj);
        this.delay = JsonParserUtil.getLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 121), obj);
        this.expireTime = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 178), obj);
        this.ratioX = JsonParserUtil.getFloat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 109), obj);
        this.ratioY = JsonParserUtil.getFloat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 196), obj);
        this.widthRatio = JsonParserUtil.getFloat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 185), obj);
        this.heightRatio = JsonParserUtil.getFloat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 157), obj);
        final JSONObject jsonObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 158), obj);
        if (jsonObject != null) {
            this.extra = new AdSlotConfig2(jsonObject);
        }
        this.clickType = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 211), obj, 0);
        this.showType = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 108), obj, 0);
        this.loopCount = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 230), obj, 0);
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
