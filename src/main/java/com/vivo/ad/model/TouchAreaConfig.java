/*
 * Holds thresholds for recognising touches on an ad area: press and click timings, movement and
 * distance limits, a minimum target size, top and bottom edges and a ratio range. The field
 * initialisers and the JSON constructor's fallbacks use the same values, so an empty object and
 * the no-argument constructor yield the same settings. Scale and mode are never read from JSON;
 * they are set afterwards, and BaseAdInfo.setMode forwards to setMode.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class TouchAreaConfig implements Serializable {

    private long longPressTime = 500L;
    private long clickInterval = 100L;

    private float moveThreshold = 15f;
    private float minWidth = 10f;
    private float minHeight = 10f;

    private float edgeTop = 5f;
    private float edgeBottom = 5f;

    /**
     * 0 means unscaled: getScaledWidth and getScaledHeight return the raw minimum while scale is
     * below 0.01.
     */
    private float scale = 0f;
    private float maxDistance = 30f;

    /**
     * -1 is the value either ratio bound takes when absent.
     */
    private float minRatio = -1;
    private float maxRatio = -1;

    private int mode = 1;

    public TouchAreaConfig() {

    }

    public float getMoveThreshold() {
        return moveThreshold;
    }

    public TouchAreaConfig(JSONObject root) {
        this.longPressTime = JsonParserUtil.getLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 234), root, 500L);
        this.clickInterval = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 111), root, 100L);
        this.moveThreshold = JsonParserUtil.getFloat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 55), root, 15F);
        this.minWidth = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 79), root, 10F);
        this.minHeight = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 136), root, 10F);
        this.edgeTop = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 109), root, 5F);
        this.edgeBottom = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 100), root, 5F);
        this.maxDistance = JsonParserUtil.getFloat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 253), root, 30F);
        this.minRatio = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 105), root, -1f);
        this.maxRatio = JsonParserUtil.getFloat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 51), root, -1f);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getEdgeTop() {
        return edgeTop;
    }

    public long getLongPressTime() {
        return longPressTime;
    }

    /**
     * Multiplies by scale only from 0.01 upward; with minHeight 10, scale 2.5 gives 25, while 0,
     * 0.005 or any negative scale gives 10.
     */
    public float getScaledHeight() {
        if (scale < 0.01) {
            return minHeight;
        }
        return minHeight * scale;
    }

    public float getScaledWidth() {
        if (scale < 0.01) {
            return minWidth;
        }
        return minWidth * scale;
    }

    public float getMinHeight() {
        return minHeight;
    }

    public int getMode() {
        return mode;
    }

    public float getMinRatio() {
        return minRatio;
    }

    public float getMaxRatio() {
        return maxRatio;
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    public float getMinWidth() {
        return minWidth;
    }

    public float getEdgeBottom() {
        return edgeBottom;
    }

    public long getClickInterval() {
        return clickInterval;
    }
}
