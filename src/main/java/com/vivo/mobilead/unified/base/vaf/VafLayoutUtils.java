/*
 * Static helpers for template-driven ad views: parsing a four-value rectangle string into a
 * PaddingInfo in pixels, converting template units through the context's ViewManager, reading one
 * field from a view node's JSON action parameter, and computing a width scale ratio from the ad's
 * requested express width. getScaleRatio depends on getSizeLimits for a per-type minimum width,
 * and parseRectParam depends on toPx for one of its unit suffixes. The parsing, lookup and ratio
 * helpers return a fallback (null, empty string or 1.0) on bad input instead of throwing.
 */
package com.vivo.mobilead.unified.base.vaf;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.PaddingInfo;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.AdConfigUtils;

import org.json.JSONObject;

public final class VafLayoutUtils {

    /**
     * 解析由四个值组成的矩形参数，每个值按其后缀换算为像素。
     * 格式不符或解析失败时返回 null。
     */
    public static PaddingInfo parseRectParam(VafContext vafContext, String rectStr) {
        // A null input is rejected before any trimming or parsing.
        if (rectStr == null) {
            return null;
        }
        rectStr = rectStr.trim();
        // The trimmed string must begin and end with the expected delimiters; otherwise an error
        // is logged and null returned.
        if (!rectStr.startsWith(XorDecoder.decode(new byte[0], 120)) || !rectStr.endsWith(XorDecoder.decode(new byte[0], 183))) {
            VVLog.e(XorDecoder.decode(new byte[0], 64), XorDecoder.decode(new byte[0], 138));
            return null;
        }

        // Removes exactly one character from each end, so both delimiters are treated as single
        // characters.
        rectStr = rectStr.substring(1, rectStr.length() - 1);
        String[] rects = rectStr.split(XorDecoder.decode(new byte[0], 228));
        // Exactly four parts are required, read in order as left, top, right, bottom; any other
        // count is logged with the count and rejected.
        if (rects.length != 4) {
            String msg = StringDecryptor.decryptString(new byte[0], 14) + rects.length;
            VVLog.e(XorDecoder.decode(new byte[0], 233), msg);
            return null;
        }

        float[] rs = new float[rects.length];
        int i = 0;
        // Each part is converted by its suffix: the first suffix keeps the number unchanged, the
        // second passes it through toPx, and a bare number is treated as dp and converted with
        // dp2px; a parse failure breaks out of the loop early.
        for (; i < rects.length; i++) {
            try {
                if (rects[i].endsWith(XorDecoder.decode(new byte[0], 107))) {
                    rs[i] = Float.parseFloat(rects[i].substring(0, rects[i].length() - XorDecoder.decode(new byte[0], 107).length()));
                } else if (rects[i].endsWith(StringDecryptor.decryptString(new byte[0], 70))) {
                    rs[i] = toPx(vafContext, Float.parseFloat(rects[i].substring(0, rects[i].length() - StringDecryptor.decryptString(new byte[0], 70).length())));
                } else {
                    rs[i] = Utils.dp2px(Float.parseFloat(rects[i]));
                }
            } catch (Exception e) {
                break;
            }
        }

        // An early break leaves i below four, so one bad value rejects the whole rectangle rather
        // than returning partial values.
        if (i != rects.length) {
            return null;
        }

        PaddingInfo rect = new PaddingInfo();
        rect.setLeft(rs[0]);
        rect.setTop(rs[1]);
        rect.setRight(rs[2]);
        rect.setBottom(rs[3]);

        return rect;
    }

    /**
     * Converts through the ViewManager's rp2px; without a context or manager the value is simply
     * truncated toward zero, e.g. 12.7 becomes 12.
     */
    public static int toPx(VafContext vafContext, double rpValue) {
        if (vafContext == null) {
            return (int)rpValue;
        }
        ViewManager mViewManager = vafContext.getViewManager();
        if(mViewManager != null) {
            return mViewManager.rp2px(rpValue);
        }
        return (int) rpValue;
    }
    
    /**
     * Reads one string field from the node's action parameter parsed as JSON; a null node, an
     * empty parameter or invalid JSON all yield an empty string.
     */
    public static String getActionParamString(ViewBase vv) {
        if(vv == null) {
            return "";
        }
        String actionParam = vv.getActionParam();
        
        if(TextUtils.isEmpty(actionParam) || com.vivo.advv.TextUtils.isEmpty(actionParam)) {
            return "";
        }
        
        try
        {
            JSONObject jsonData = new JSONObject(actionParam);
            
            return JsonParserUtil.getString(XorDecoder.decode(new byte[0], 10), jsonData);
        }
        catch(Exception e) {
            return "";
        }
    }

    /**
     * Returns a two-element pair per ad type; getScaleRatio uses only the first element as the
     * minimum width (131 for type 7, 240 for every other type). Unknown types fall back to {240,
     * 210}.
     */
    public static int[] getSizeLimits(int adType) {
        int[] sizeLimit = new int[]{240, 210};
        switch (adType) {
            case 1:
                sizeLimit = new int[]{240, 173};
                break;
            case 2:
                sizeLimit = new int[]{240, 125};
                break;
            case 3:
                sizeLimit = new int[]{240, 100};
                break;
            case 4:
                sizeLimit = new int[]{240, 100};
                break;
            case 5:
                sizeLimit = new int[]{240, 210};
                break;
            case 6:
                sizeLimit = new int[]{240, 210};
                break;
            case 7:
                sizeLimit = new int[]{131, 292};
                break;
            default:
                break;
        }
        return sizeLimit;
    }

    /**
     * 期望宽度(dp)限制在最小宽度与屏幕宽度之间，返回其与屏幕宽度的比例。
     */
    public static float getScaleRatio(AdParams adParams, Context context, int adType) {
        if (adParams != null && context != null) {
            // Screen width is converted to dp so it compares with the dp width from AdParams; a
            // result of zero returns 1.0, which also avoids dividing by zero.
            int realWidth = DensityUtils.px2dip(context, AdConfigUtils.getScreenWidth(context));
            if (realWidth == 0) {
                return 1.0F;
            } else {
                int[] sizeLimit = getSizeLimits(adType);
                // An express width of -1 selects the default of 360.
                float nw = (float)(adParams != null && adParams.getNativeExpressWidth() != -1 ? adParams.getNativeExpressWidth() : 360);
                // Clamps to [minimum, screen]: on a 400 dp screen, 500 becomes 400 (ratio 1.0),
                // the default 360 gives 0.9, and 200 with type 1 rises to 240 (0.6). If the
                // minimum exceeds the screen width, the screen width wins because that branch is
                // tested first.
                if (nw > (float)realWidth) {
                    nw = (float)realWidth;
                } else if (nw < (float)sizeLimit[0]) {
                    nw = (float)sizeLimit[0];
                }

                return nw / (float)realWidth;
            }
        } else {
            return 1.0F;
        }
    }
}
