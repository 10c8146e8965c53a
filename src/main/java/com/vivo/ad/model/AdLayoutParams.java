/*
 * Holds size, margin and content settings for one block, parsed once from JSON and later topped up
 * with caller values through fillDefaults. Sizes are stored in dp. The pixel methods convert only
 * positive values through DensityUtils.dip2px and pass zero or negative values through as
 * truncated ints. The hint field is what setText writes and getHint returns, while text is set
 * only from JSON.
 */
package com.vivo.ad.model;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.DensityUtils;

import java.io.Serializable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class AdLayoutParams implements Serializable {
    private float minWidth;
    private float minHeight;
    private float ratio;
    private String text;
    private String hint;
    private float marginX;
    private float marginY;
    private String iconUrl;
    private String buttonText;
    private String linkUrl;

    public AdLayoutParams(JSONObject json) {
        this.text = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 83), json);
        this.hint = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 243), json);
        // Read as an int and then widened, so a ratio that comes from JSON is always a whole
        // number; only setRatio or fillDefaults can give it a fraction.
        this.ratio = (float) JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 143), json, 0);
        this.minWidth = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 144), json, 0.0f);
        this.minHeight = JsonParserUtil.getFloat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 244), json, 0.0f);
        this.marginX = JsonParserUtil.getFloat(StringDecoder2.decodeAndDecrypt(new byte[]{}, 123), json, 0.0f);
        this.marginY = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 8), json, 0.0f);
        this.iconUrl = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 36), json);
        this.buttonText = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 223), json);
        this.linkUrl = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 214), json);
    }

    /** The block shows a widget of its own: it has an icon. */
    public boolean isInteractive() {
        // TextUtils.isEmpty treats null and "" alike, so an empty icon string counts as no icon.
        return !TextUtils.isEmpty(this.iconUrl);
    }

    public int getWidthPx(Context context) {
        // Example: minWidth 40 gives dip2px(40); minWidth 0 gives 0; minWidth -2 comes back as -2
        // without conversion.
        if (this.minWidth > 0.0f) {
            return DensityUtils.dip2px(context, this.minWidth);
        }
        return (int) this.minWidth;
    }

    /**
     * A non-zero minWidth always wins, and the hint is used only when minWidth is exactly 0.
     * Example: minWidth 0 with hint 120 gives dip2px(120); minWidth -2 with hint 120 gives -2.
     */
    public int resolveWidth(Context context, float widthHint) {
        if (this.minWidth == 0.0f) {
            if (widthHint > 0.0f) {
                return DensityUtils.dip2px(context, widthHint);
            }
            return (int) widthHint;
        } else {
            if (this.minWidth < 0.0f) {
                return (int) this.minWidth;
            }
            return DensityUtils.dip2px(context, this.minWidth);
        }
    }
    
    public String getText() {
        return this.text;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Each of height, width, ratio and hint keeps its own value unless it is zero or empty, in
     * which case it takes the argument. Example: minHeight 0 with argument 50 becomes 50, while
     * minWidth 80 stays 80. The hint goes through setText, which stores it in hint; the text field
     * is left as parsed.
     */
    public void fillDefaults(int minHeight, int minWidth, float ratio, String hint) {
        float height = this.minHeight;
        if (height == 0.0f) {
            height = minHeight;
        }
        setMinHeight(height);
        float width = this.minWidth;
        if (width == 0.0f) {
            width = minWidth;
        }
        setMinWidth(width);
        float ratio2 = this.ratio;
        if (ratio2 == 0.0f) {
            ratio2 = ratio;
        }
        setRatio(ratio2);
        String hint2 = this.hint;
        if (TextUtils.isEmpty(hint2)) {
            hint2 = hint;
        }
        setText(hint2);
    }

    public void setText(String text) {
        this.hint = text;
    }

    /**
     * Returns height, width, marginY, marginX in that order. The sizes are first raised to at
     * least the arguments and then truncated. Example: minHeight 30.7 with argument 20 gives 30.
     */
    public int[] getBounds(int minHeight, int minWidth) {
        return new int[]{
                (int) Math.max(minHeight, this.minHeight),
                (int) Math.max(this.minWidth, minWidth),
                (int) this.marginY,
                (int) this.marginX
        };
    }

    /**
     * Same rule as getHeightPx but applied to marginY; the int result is widened to float.
     */
    public float resolveHeight0(Context context) {
        if (this.marginY > 0.0f) {
            return DensityUtils.dip2px(context, this.marginY);
        }
        return (int) this.marginY;
    }

    /**
     * Mirrors resolveWidth for height: a non-zero minHeight wins, and only 0 falls back to
     * heightHint, with positive values converted and others truncated.
     */
    public int resolveHeight(Context context, float heightHint) {
        if (this.minHeight == 0.0f) {
            if (heightHint > 0.0f) {
                return DensityUtils.dip2px(context, heightHint);
            }
            return (int) heightHint;
        } else {
            if (this.minHeight < 0.0f) {
                return (int) this.minHeight;
            }
            return DensityUtils.dip2px(context, this.minHeight);
        }
    }

    public String getHint() {
        return this.hint;
    }

    public void setMinWidth(float minWidth) {
        this.minWidth = minWidth;
    }

    public float getRatio() {
        return this.ratio;
    }

    public int getHeightPx(Context context) {
        if (this.minHeight > 0.0f) {
            return DensityUtils.dip2px(context, this.minHeight);
        }
        return (int) this.minHeight;
    }

    public void setMinHeight(float minHeight) {
        this.minHeight = minHeight;
    }

    public float getMarginX() {
        return this.marginX;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public boolean isValid() {
        // Both margins must be non-zero; negative margins count as set.
        return this.marginX != 0.0f && this.marginY != 0.0f;
    }

    public boolean isIncomplete() {
        // True when any of the five is zero or empty. After fillDefaults with non-zero, non-empty
        // arguments, only an empty text can still make this true.
        return this.minHeight == 0.0f || this.minWidth == 0.0f || this.ratio == 0.0f
                || TextUtils.isEmpty(this.hint) || TextUtils.isEmpty(this.text);
    }

    @Override
    @NonNull
    public String toString() {
        return StringDecoder2.decodeAndDecrypt(new byte[]{}, 44)
                + this.minHeight + StringDecoder2.decodeAndDecrypt(new byte[]{}, 1)
                + this.minHeight + StringDecoder2.decodeAndDecrypt(new byte[]{}, 177)
                + this.marginY + StringDecoder.decode(new byte[]{}, 52)
                + this.marginX + StringDecoder2.decodeAndDecrypt(new byte[]{}, 141)
                + this.hint + StringDecoder2.decodeAndDecrypt(new byte[]{}, 97)
                + this.ratio + StringDecoder2.decodeAndDecrypt(new byte[]{}, 240)
                + this.text + StringDecoder2.decodeAndDecrypt(new byte[]{}, 143)
                + this.iconUrl + StringDecoder.decode(new byte[]{}, 110)
                + this.buttonText + StringDecoder.decode(new byte[]{}, 148) + this.linkUrl;
    }
}
