/*
 * Checks whether a tap counts as a match for a configured region. baseX and baseY are compared
 * with the raw point, and width and height are compared with the distance from the raw point to
 * the local point. isMatch first tries an exact match and then a match within plus or minus
 * tolerance on all four values.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.Objects;

import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

/**
 * 点击坐标范围
 */

public class AdPositionRange implements Serializable {

    private int baseX;
    private int baseY;
    private int width;
    private int height;
    private int tolerance;

    public AdPositionRange(JSONObject jsonObject) {
        this.baseX = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 252), jsonObject);
        this.baseY = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 92), jsonObject);
        this.width = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 18), jsonObject);
        this.height = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 140), jsonObject);
        this.tolerance = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 133), jsonObject);

    }

    /**
     * Objects.equals boxes each int, so it gives the same result as == on these values. Despite
     * the parameter names, isMatch passes rawX and rawY in as the first two arguments.
     */
    private boolean matchesExactly(int localX, int localY, int roundedLocalX, int roundedLocalY) {
        return Objects.equals(baseX, localX)
                && Objects.equals(baseY, localY)
                && Objects.equals(width, roundedLocalX)
                && Objects.equals(height, roundedLocalY);
    }

    private boolean withinTolerance(int localX, int localY, int roundedLocalX, int roundedLocalY) {
        return Math.abs(baseX - localX) <= tolerance &&
                Math.abs(baseY - localY) <= tolerance &&
                Math.abs(width - roundedLocalX) <= tolerance &&
                Math.abs(height - roundedLocalY) <= tolerance;
    }

    /**
     * A local point left of or above the raw point returns false at once. For example, with base
     * (10,20), width 100, height 50 and tolerance 3, raw (12,19) and local (110,70) give offsets
     * 98 and 51. The differences are then 2, 1, 2 and 1, all within 3, so the result is true.
     */
    public boolean isMatch(int rawX, int rawY, int localX, int localY) {
        if (localX < rawX || localY < rawY) {
            return false;
        }

        int roundedLocalX = Math.abs(localX - rawX);
        int roundedLocalY = Math.abs(localY - rawY);

        // 点击坐标与基准偏移量完全一致
        if (matchesExactly(rawX, rawY, roundedLocalX, roundedLocalY)) {
            return true;
        }

        // 点击坐标在 +- tolerance 偏移数范围内
        if (withinTolerance(rawX, rawY, roundedLocalX, roundedLocalY)) {
            return true;
        }

        return false;
    }
}
