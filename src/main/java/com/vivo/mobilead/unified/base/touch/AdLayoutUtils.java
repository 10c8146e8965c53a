/*
 * Static helpers for ad layout, holding no state, so they can be called in any order.
 * getScaleFactor turns the screen size, the requested express width and a per-material minimum
 * width from getExpressSize into a width-to-height ratio. dpToPx and findNativeViewByName bridge
 * virtual-view units and nodes to native pixels and views. parsePadding reads a four-value padding
 * string into a PaddingInfo. The remaining methods decide on, build or refresh small TextViews and
 * route ad clicks to an AdWidgetClickListener.
 */
package com.vivo.mobilead.unified.base.touch;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.PaddingInfo;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.AdConfigUtils;
import com.vivo.mobilead.util.DensityUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class AdLayoutUtils {

    /**
     * Returns a width-to-height ratio in dp. The width is the requested express width, or 360 when
     * it is unset as -1, raised to the material's minimum from getExpressSize, but only when the
     * request fits the screen; otherwise the screen width is kept. Null input or a zero screen
     * width gives 1.
     */
    public static float getScaleFactor(AdParams paramsInfo, Context context, int matType) {
        if (paramsInfo == null || context == null) {
            return 1;
        }
        int mWidth = DensityUtils.px2dip(context, AdConfigUtils.getScreenWidth(context));
        if (mWidth == 0) {
            return 1;
        }
        int[] materialType = getExpressSize(matType);

        int mDefWidth = 360;
        int reqWidth = (paramsInfo != null && paramsInfo.getNativeExpressWidth() != -1)
                ? paramsInfo.getNativeExpressWidth() : mDefWidth;
        // Example: with a 360x780 dp screen, matType 1 (minimum 240) and no request, reqWidth 360
        // fits, so mWidth is 360 and the result is 360/780 ≈ 0.46. A request of 200 becomes 240,
        // and a request of 400 leaves the screen width 360.
        if (reqWidth <= mWidth) {
            if (reqWidth < materialType[0]) {
                mWidth = materialType[0];
            } else {
                mWidth = reqWidth;
            }
        }

        int mHeight = DensityUtils.px2dip(context, AdConfigUtils.getScreenHeight(context));
        // A zero or negative height falls back to 360, so the final division never divides by
        // zero.
        if (mHeight <= 0) {
            mHeight = mDefWidth;
        }
        return (float) mWidth / mHeight;
    }



    /**
     * Converts through the ViewManager's rp2px. Without a context or view manager the dp value is
     * only truncated, e.g. 12.7 gives 12, so callers get unscaled numbers in that case.
     */
    public static int dpToPx(VafContext context, double dp) {
        if(null == context){
            return (int) dp;
        }
        ViewManager viewManager = context.getViewManager();
        return viewManager != null ? viewManager.rp2px(dp) : (int) dp;
    }

    /**
     * Looks the name up in the virtual-view tree below viewBase and hands back its backing Android
     * view. A null root, an empty name or no match gives null.
     */
    public static View findNativeViewByName(ViewBase viewBase, String viewName) {
        if (viewBase == null || TextUtils.isEmpty(viewName)) {
            return null;
        }
        ViewBase targetView = viewBase.findViewBaseByName(viewName);
        if (targetView == null) {
            return null;
        }
        return targetView.getNativeView();
    }

    /**
     * Reads a bracketed list of four padding values, in left, top, right, bottom order, into a
     * PaddingInfo. Any other shape, count or unparsable entry yields null, and a null string
     * returns null without logging.
     */
    public static PaddingInfo parsePadding(VafContext vafContext, String padding) {
        if (padding != null) {
            String paddingStr = padding.trim();
            if (paddingStr.startsWith(StringDecoder.decode(new byte[]{}, 154))
                    && paddingStr.endsWith(StringDecoder.decode(new byte[]{}, 151))) {
                // Drops exactly one character at each end, which are the opening and closing
                // markers just checked.
                paddingStr = paddingStr.substring(1, paddingStr.length() - 1);
                // String.split treats the separator as a regular expression and drops trailing
                // empty parts, so a trailing separator lowers the count and fails the length
                // check.
                String[] paddingInfoStr = paddingStr.split(StringDecoder.decode(new byte[]{}, 223));
                if (paddingInfoStr.length != 4) {
                    VVLog.e(StringDecoder.decode(new byte[]{}, 122),
                            StringDecoder2.decode(new byte[]{}, 69) + paddingInfoStr.length);
                } else {
                    float[] pFloat = new float[paddingInfoStr.length];
                    String paddingUnit = "";

                    int length = paddingInfoStr.length;
                    int i = 0;

                    // Walks the entries. The loop returns a result only when i reaches the end; a
                    // parse failure breaks out early, so the method falls through to null.
                    while(true) {
                        if (i >= length) {
                            if (i == paddingInfoStr.length) {
                                PaddingInfo paddingInfo = new PaddingInfo();
                                paddingInfo.setLeft(pFloat[0]);
                                paddingInfo.setTop(pFloat[1]);
                                paddingInfo.setRight(pFloat[2]);
                                paddingInfo.setBottom(pFloat[3]);
                                paddingInfo.setUnit(paddingUnit);
                                return paddingInfo;
                            }
                            break;
                        }

                        try {
                            // An entry with a recognised suffix has it stripped before parsing.
                            // paddingUnit is assigned only while still empty, so the first entry
                            // decides the unit and later suffixes are just removed.
                            if (paddingInfoStr[i].endsWith(StringDecoder.decode(new byte[]{}, 252))) {
                                pFloat[i] = Float.parseFloat(paddingInfoStr[i].substring(0, paddingInfoStr[i].length() - StringDecoder.decode(new byte[]{}, 252).length()));
                                if (TextUtils.isEmpty(paddingUnit)) {
                                    paddingUnit = StringDecoder2.decode(new byte[]{}, 26);
                                }
                            } else if (paddingInfoStr[i].endsWith(StringDecoder2.decode(new byte[]{}, 137))) {
                                pFloat[i] = Float.parseFloat(paddingInfoStr[i].substring(0, paddingInfoStr[i].length() - StringDecoder2.decode(new byte[]{}, 137).length()));
                                if (TextUtils.isEmpty(paddingUnit)) {
                                    paddingUnit = StringDecoder2.decode(new byte[]{}, 241);
                                }
                            } else {
                                pFloat[i] = Float.parseFloat(paddingInfoStr[i]);
                                if (TextUtils.isEmpty(paddingUnit)) {
                                    paddingUnit = StringDecoder2.decode(new byte[]{}, 149);
                                }
                            }
                        } catch (Exception parseException) {
                            // Float.parseFloat throws on text such as an empty entry. Breaking
                            // here leaves i below length, so no PaddingInfo is built.
                            break;
                        }

                        ++i;
                    }
                }
            } else {
                VVLog.e(StringDecoder2.decode(new byte[]{}, 37), StringDecoder2.decode(new byte[]{}, 213));
            }
        }

        return null;
    }

    /**
     * Returns {width, height} in dp for a material type. The default is 240x210, types 1 to 6
     * change only the height, type 7 gives 131x292, and any other value keeps the default. A fresh
     * array is made on each call, and getScaleFactor uses index 0 as its minimum width.
     */
    public static int[] getExpressSize(int matType) {
        int[] matWHArray = new int[]{240, 210};
        switch (matType) {
            case 1:
                matWHArray[1] = 173;
                break;
            case 2:
                matWHArray[1] = 125;
                break;
            case 3:
            case 4:
                matWHArray[1] = 100;
                break;
            case 5:
            case 6:
                matWHArray[1] = 210;
                break;
            case 7:
                matWHArray[0] = 131;
                matWHArray[1] = 292;
        }
        return matWHArray;
    }

    /** Opens the ad's deep link; when no app opens it, the click goes to the listener. */
    public static void handleAdClick(Context context, AdConfig ad, AdWidgetClickListener listener) {
        // When CommonHelper.handleClick reports false, the listener gets a null view and an empty
        // AdClickInfo, so it must not rely on either. ad and its policy are dereferenced without a
        // check and must be non-null.
        if (!CommonHelper.handleClick(ad.getPolicy().getDeepLink(), ad, true) && listener != null) {
            listener.onClick(null, new AdClickInfo());
        }
    }

    /** A small line with the app's subtitle in the given colour, whose clicks go to the listener; null without one. */
    public static android.widget.TextView createInfoTextView(Context context, AdConfig ad, final AdWidgetClickListener listener, int color) {
        // The label text comes from AdBackgroundUtils.getCountText over the report info. A null ad
        // or empty text returns null, so callers must check before adding the view.
        String text = ad == null ? null : com.vivo.mobilead.util.AdBackgroundUtils.getCountText(ad.getReportInfo());
        if (android.text.TextUtils.isEmpty(text)) {
            return null;
        }
        android.widget.TextView view = new android.widget.TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 10);
        view.setSingleLine();
        // The listener is read at click time, and each click passes the tapped view inside a fresh
        // AdClickInfo.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, new AdClickInfo().setView(v));
                }
            }
        });
        return view;
    }

    /** A card shows an extra row under its button when the ad has a description to tell. */
    public static boolean hasExtraView(Context context, LinearLayout layout, AdConfig ad) {
        // A null ad or an empty description gives false. This is the check to pass before
        // addExtraView, which reads ad.getDesc() unguarded.
        return ad != null && !android.text.TextUtils.isEmpty(ad.getDesc());
    }

    /** Adds (or fills again) the row that shows the ad's description; a tap on it is a click on the ad. */
    public static TextView addExtraView(Context context, LinearLayout layout,
            LinearLayout.LayoutParams params, final AdConfig ad, int textSizeDp,
            TextView extraView, final AdWidgetClickListener listener) {
        // A passed-in view is reused as is. Only a new one gets the single-line, end-ellipsis,
        // centred style and the click listener, so a reused view keeps whatever listener it was
        // created with.
        if (extraView == null) {
            extraView = new TextView(context);
            extraView.setSingleLine(true);
            extraView.setEllipsize(android.text.TextUtils.TruncateAt.END);
            extraView.setGravity(Gravity.CENTER);
            extraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(view, new AdClickInfo().setView(view));
                    }
                }
            });
        }
        // Size and text are reapplied on every call, so a second call refreshes the same row.
        extraView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        extraView.setText(ad.getDesc());
        // Adding only when the view has no parent stops the row from being added twice. A row
        // already inside some layout stays there, and params are not reapplied.
        if (extraView.getParent() == null) {
            layout.addView(extraView, params);
        }
        return extraView;
    }
}
