/*
 * Holds a rectangle's width, height and X/Y margins, read from JSON with -1 passed as the
 * fallback, plus three scale factors set only through setters. Each scaled getter multiplies one
 * dimension by one factor, but returns the raw value while that factor is at or near zero. Before
 * any scale setter is called, every scaled getter therefore returns the raw value. hasMargins and
 * hasSize check for negative values to tell whether the needed values arrived.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdSizeInfo implements Serializable {
    private float height = -1.0f;
    private float heightScale = 0.0f;
    private float marginScale = 0.0f;
    private float marginX = -1.0f;
    private float marginY = -1.0f;
    private float width = -1.0f;
    private float widthScale = 0.0f;

    /**
     * The no-argument constructor keeps every dimension at -1, so hasSize and hasMargins stay
     * false until setters supply nonnegative values.
     */
    public AdSizeInfo() {
    }

    public AdSizeInfo(JSONObject json) {
        this.width = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 203), json, -1.0f);
        this.height = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[]{}, 178), json, -1.0f);
        this.marginX = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[]{}, 198), json, -1.0f);
        this.marginY = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 121), json, -1.0f);
    }

    public float getScaledMarginY() {
        // Worked example: with widthScale 1.5 and marginY 20 this returns 30; with the default
        // widthScale of 0 it returns 20.
        return ((double) this.widthScale) < 0.01d ? this.marginY : this.marginY * this.widthScale;
    }

    public void setMarginY(float value) {
        this.marginY = value;
    }

    public float getScaledWidth() {
        // A widthScale at or below 0.01, including the default 0, means no scaling; width 100 with
        // widthScale 2 gives 200.
        return ((double) this.widthScale) <= 0.01d ? this.width : this.width * this.widthScale;
    }

    public void setWidthScale(float value) {
        this.widthScale = value;
    }

    public float getScaledHeight() {
        return ((double) this.widthScale) <= 0.01d ? this.height : this.height * this.widthScale;
    }

    public void setHeightScale(float value) {
        this.heightScale = value;
    }

    public float getScaledMarginX() {
        return ((double) this.widthScale) <= 0.01d ? this.marginX : this.marginX * this.widthScale;
    }

    public void setMarginScale(float value) {
        this.marginScale = value;
    }

    public float getMarginYScaledAlt() {
        // Multiplies marginY by marginScale, which is separate from widthScale; marginY 20 with
        // marginScale 0.5 gives 10.
        return ((double) this.marginScale) < 0.01d ? this.marginY : this.marginY * this.marginScale;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    public float getScaledWidthAlt() {
        // Multiplies width by heightScale; width 100 with heightScale 0.5 gives 50, and
        // heightScale 0 gives 100.
        return ((double) this.heightScale) <= 0.01d ? this.width : this.width * this.heightScale;
    }

    public void setHeight(float value) {
        this.height = value;
    }

    public float getScaledHeightAlt() {
        // Multiplies height by marginScale, using the same at-or-below-0.01 cut-off as the other
        // getters.
        return ((double) this.marginScale) <= 0.01d ? this.height : this.height * this.marginScale;
    }

    public void setMarginX(float value) {
        this.marginX = value;
    }

    public float getScaledMarginXAlt() {
        return ((double) this.heightScale) < 0.01d ? this.marginX : this.marginX * this.heightScale;
    }

    public float getMarginY() {
        return this.marginY;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public float getMarginX() {
        return this.marginX;
    }

    public boolean hasMargins() {
        // A comparison with NaN is false, so a NaN margin passes this check; only negative values,
        // such as the -1 default, fail it.
        return !(this.marginY < 0.0f) && !(this.marginX < 0.0f);
    }

    public boolean hasSize() {
        // All four dimensions must be nonnegative, so a width and height without margins still
        // reports false.
        return !(this.width < 0.0f) && !(this.height < 0.0f) && !(this.marginY < 0.0f) && !(this.marginX < 0.0f);
    }
}
