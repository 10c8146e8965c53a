/*
 * Implements a virtual-view text node backed by a RoundCornerView, whose text and background are
 * chosen per ad. Layout attributes arrive through the typed setAttribute and setRPAttribute
 * overloads and are mostly only stored. onParseValueFinished then applies them to the native view
 * in one pass and shows displayText. Given an ad config, bindAdData picks a text variant by ad
 * style type and sets either a color background or an asynchronously loaded image. It then lets a
 * slot name or an event label override that text.
 */
package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdEventInfo;
import com.vivo.ad.model.AdSlotConfig;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.Helper.RtlHelper;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.unified.base.m.lottie.RoundCornerView;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.io.File;

import app.crypto.codec.StringDecoder2;
import app.crypto.strings.StringDecryptor;

public class AdTextView extends NativeViewBase {

    private RoundCornerView nativeText;
    private int textColor = Color.BLACK;

    private int textFlags;
    private int maxLines;
    private boolean useHtml = false;
    private float fontScale = 1.0f;
    private float letterSpacing = 0.0f;
    /**
     * NaN means no line height was set, and setRealText then skips the line-height span.
     */
    private float lineHeight = Float.NaN;

    private String displayText;
    /**
     * MAX_VALUE marks a limit as unset; onParseValueFinished applies maxWidth and maxHeight only
     * when they differ from it and maxEms is -1.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    private int maxEms = -1;
    /**
     * Despite the name, onParseValueFinished passes this value to setTextSize in pixels, so it
     * holds the text size.
     */
    private int borderWidth = 0;
    /**
     * Index into ImageBase.IMAGE_SCALE_TYPE, which is read in onParseValueFinished.
     */
    public int scaleTypeIndex = 1;
    /**
     * Index into TextUtils.TruncateAt.values(); the default of 0 selects START.
     */
    private int ellipsizeIndex;
    private String bgUrl;
    /**
     * Ids of the named attributes, looked up in the constructor and compared against incoming keys
     * in the setAttribute overloads.
     */
    private int bgColorId;
    private int bgColorAltId;
    /**
     * Zero means unset, and bindAdData then substitutes a default color, so an explicit attribute
     * value of 0 is treated the same way.
     */
    private int bgColor;
    private int bgUrlId;
    private int dynamicTextId;
    /**
     * Text variants for ad style types 1 to 4; bindAdData picks one, and the type-3 variant is
     * only a fallback for the policy's extra text.
     */
    private String textType1;
    private int textType1Id;
    private String textType2;
    private int textType2Id;
    private String textType3Fallback;
    private int textType3Id;
    private String textType4;
    private int textType4Id;
    /**
     * Passed to AdReportUtils as the style index when bindAdData fetches the event and slot info.
     */
    private int styleIndex = 5;

    public AdTextView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);

        nativeText = new RoundCornerView(context.forViewConstruction());
        __mNative = nativeText;
        nativeText.setDynamicCondition(context.getDynamicCondition());
        nativeText.setViewBase(this);

        // Resolves each named attribute to its integer id once per instance. The setAttribute
        // chains compare keys against these fields, so the ids must be set before any attribute is
        // applied.
        StringLoader stringLoader = context.getStringLoader();
        bgUrlId = stringLoader.getStringId(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0), false);
        dynamicTextId = stringLoader.getStringId(StringDecoder2.decodeAndDecrypt(new byte[]{}, 184), false);
        bgColorId = stringLoader.getStringId(StringDecoder2.decodeAndDecrypt(new byte[]{}, 135), false);
        bgColorAltId = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 19), false);
        textType1Id = stringLoader.getStringId(StringDecoder2.decodeAndDecrypt(new byte[]{}, 38), false);
        textType2Id = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 148), false);
        textType3Id = stringLoader.getStringId(StringDecoder2.decodeAndDecrypt(new byte[]{}, 130), false);
        textType4Id = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 217), false);
    }
    public void setStyleIndex(int index) {
        this.styleIndex = index;
    }

    /**
     * Static accessor for the native view, used by the image-load callback in bindAdData.
     */
    public static RoundCornerView nativeTextOf(AdTextView textView) {
        return textView.nativeText;
    }

    /**
     * Builds what the native view shows: HTML is parsed first when enabled, and the result is then
     * wrapped in a line-height span builder when lineHeight is set.
     */
    public void setRealText(String realText) {
        CharSequence text = realText;
        if (useHtml) {
            text = Html.fromHtml(realText);
        }

        if (!Float.isNaN(lineHeight)) {
            // The span builder is created lazily and reused, so each later call overwrites its
            // content. lineHeight is already in pixels and is scaled here, e.g. 20 at mScaleFactor
            // 1.5 becomes 30.
            if (lineHeightText == null) {
                lineHeightText = new NativeText.VVLineHeightSpannableStringBuilder();
            }
            lineHeightText.setContent(text, lineHeight * mScaleFactor);
            nativeText.setText(lineHeightText);
        } else {
            nativeText.setText(text);
        }
    }

    public NativeText.VVLineHeightSpannableStringBuilder lineHeightText;

    public void bindAdData(AdConfig adConfig) {
        // Returns without changing anything when the config, the view context or the construction
        // Context is missing.
        if (adConfig == null) {
            return;
        }

        VafContext vafContext = mContext;
        if (vafContext == null) {
            return;
        }

        Context context = vafContext.forViewConstruction();
        if (context == null) {
            return;
        }
        int adStyleType = AdBackgroundUtils.getAdStyleType(context, adConfig);
        String text = "";
        // Style types other than 1 to 4 leave the text empty.
        if (adStyleType == 1) {
            text = textType1;
        } else if (adStyleType == 2) {
            text = textType2;
        } else if (adStyleType == 3) {
            String shakeInfo = "";
            final AdConfig2 adConfig2 = adConfig.getPolicy();
            // Type 3 uses the policy's extra-info text when the policy is available and that text
            // is non-empty; otherwise, e.g. when the extra text is blank, it uses
            // textType3Fallback.
            if (AdBackgroundUtils.isAvailable(adConfig2)) {
                if (adConfig2 != null) {
                    String extTitle = adConfig2.getExtraInfo().getText();
                    if (!TextUtils.isEmpty(extTitle)) {
                        shakeInfo = extTitle;
                    }
                }
            }
            if (com.vivo.advv.TextUtils.isEmpty(shakeInfo)) {
                shakeInfo = textType3Fallback;
            }
            text = shakeInfo;
        } else if (adStyleType == 4) {
            text = textType4;
        }

        // displayText keeps only the style-type text, which is what onParseValueFinished shows.
        // The slot name or event label below reach the native view only through setRealText.
        displayText = text;
        String bgImageUrl = bgUrl;
        int bg = bgColor;

        // A zero color is treated as unset and replaced by a default parsed from a stored string.
        if (bg == 0) {
            bg = ColorUtils2.parseColor(StringDecryptor.decryptString(new byte[]{}, 228));
        }

        // Without an image URL the color is applied at once; with one, the color is used only if
        // loading fails.
        if (com.vivo.advv.TextUtils.isEmpty(bgImageUrl)) {
            nativeText.setTvBg(bg);
        } else {
            final int fallbackColor = bg;
            ImageLoader.getInstance().loadWith(bgImageUrl, new ImageLoadCallback() {
                @Override
                public void onError(GalbeTecError volleyError) {
                    nativeTextOf(AdTextView.this).setTvBg(fallbackColor);
                }

                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    ImageLoadCallback.super.onBitmapLoaded(url, bitmap);
                    // Both success paths clear the color background to 0 and then install the
                    // image, from a Bitmap here or from the raw bytes and file in onFileLoaded.
                    nativeTextOf(AdTextView.this).setTvBg(0);
                    nativeTextOf(AdTextView.this).setPicBg(bitmap);
                }

                @Override
                public void onFileLoaded(String url, byte[] bytes, File file) {
                    ImageLoadCallback.super.onFileLoaded(url, bytes, file);
                    nativeTextOf(AdTextView.this).setTvBg(0);
                    nativeTextOf(AdTextView.this).decodeImage(bytes, file);
                }
            });
        }

        // Both lookups take styleIndex and -1. Either may return null, which leaves the current
        // text in place.
        AdEventInfo eventInfo = AdReportUtils.getEventInfo(vafContext.forViewConstruction(), adConfig, styleIndex,
                -1);

        AdSlotConfig slotInfo = AdReportUtils.getSlotConfig(vafContext.forViewConstruction(), adConfig, styleIndex, -1);

        // Text priority from lowest to highest is style text, slot name, event label; each
        // non-empty one calls setRealText again, so the last wins. For example, an empty style
        // text with a label present shows the label.
        setRealText(!TextUtils.isEmpty(text) ? text : "");
        if (slotInfo != null) {
            if (!com.vivo.advv.TextUtils.isEmpty(slotInfo.getName())) {
                text = slotInfo.getName();
                setRealText(text);
            }
        }


        if (eventInfo != null) {
            if (!com.vivo.advv.TextUtils.isEmpty(eventInfo.getLabel())) {
                text = eventInfo.getLabel();
                setRealText(text);
            }
        }

    }

    @Override
    public void onParseValueFinished(float preScale) {
        super.onParseValueFinished(preScale);
        nativeText.setClickArea(mClickArea);

        // Gravity is mirrored for right-to-left layouts before it is mapped to Android constants
        // below.
        if (isRtl()) {
            mGravity = RtlHelper.resolveRtlGravity(mGravity);
        }

        nativeText.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(scaleTypeIndex));

        // maxEms takes precedence, and when it is set maxWidth and maxHeight are ignored.
        if (maxEms != -1) {
            nativeText.setMaxEms(maxEms);
        } else {
            if (maxWidth != Integer.MAX_VALUE) {
                // Sizes were already converted to pixels when stored, so only mScaleFactor is
                // applied here.
                nativeText.setMaxWidth((int) (maxWidth * mScaleFactor));
            }
            if (maxHeight != Integer.MAX_VALUE) {
                nativeText.setMaxHeight((int) (maxHeight * mScaleFactor));
            }
        }

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is used as raw pixels.
        nativeText.setTextSize(0, borderWidth * mScaleFactor);
        nativeText.setBorderTopLeftRadius((int) (mBorderTopLeftRadius * mScaleFactor));
        nativeText.setBorderTopRightRadius((int) (mBorderTopRightRadius * mScaleFactor));
        nativeText.setBorderBottomLeftRadius((int) (mBorderBottomLeftRadius * mScaleFactor));
        nativeText.setBorderBottomRightRadius((int) (mBorderBottomRightRadius * mScaleFactor));

        nativeText.setTextColor(textColor);

        // Style bits: 1 bold, 2 typeface style, 4 underline, 8 strike-through
        int textFlags = this.textFlags;
        // Anti-aliasing is always on, and each style bit adds one Paint flag; e.g. textFlags 9
        // gives bold and strike-through.
        int paintFlags = Paint.ANTI_ALIAS_FLAG;
        if ((textFlags & 1) != 0) {
            paintFlags |= Paint.FAKE_BOLD_TEXT_FLAG;
        }

        if ((textFlags & 8) != 0) {
            paintFlags |= Paint.STRIKE_THRU_TEXT_FLAG;
        }

        if ((textFlags & 4) != 0) {
            paintFlags |= Paint.UNDERLINE_TEXT_FLAG;
        }

        nativeText.setPaintFlags(paintFlags);

        if ((textFlags & 2) != 0) {
            // Style 3 is the value of Typeface.BOLD_ITALIC.
            nativeText.setTypeface(null, 3);
        }

        // A positive maxLines fixes the line count with setLines; the separate max-lines key calls
        // setMaxLines directly as soon as it is parsed.
        if (maxLines > 0) {
            nativeText.setLines(maxLines);
        }

        if (ellipsizeIndex >= 0) {
            nativeText.setEllipsize(TextUtils.TruncateAt.values()[ellipsizeIndex]);
        }

        // Map the view's gravity bits to Android gravity
        int hGravity = 0;
        // Within each axis the first matching bit wins: mGravity 0x24 gives CENTER_HORIZONTAL |
        // CENTER_VERTICAL, and bits 1 and 2 together give LEFT. An axis with no bit set
        // contributes 0.
        if ((mGravity & 1) != 0) {
            hGravity = Gravity.LEFT;
        } else if ((mGravity & 2) != 0) {
            hGravity = Gravity.RIGHT;
        } else if ((mGravity & 4) != 0) {
            hGravity = Gravity.CENTER_HORIZONTAL;
        }

        int vGravity = 0;
        if ((mGravity & 8) != 0) {
            vGravity = Gravity.TOP;
        } else if ((mGravity & 0x10) != 0) {
            vGravity = Gravity.BOTTOM;
        } else if ((mGravity & 0x20) != 0) {
            vGravity = Gravity.CENTER_VERTICAL;
        }

        hGravity |= vGravity;

        nativeText.setGravity(hGravity);
        // letterSpacing and fontScale fill the first and second arguments of setLineSpacing, so
        // they set line spacing, not letter spacing or font size.
        nativeText.setLineSpacing(letterSpacing, fontScale);

        // Shows the literal text from attributes, or the style text from bindAdData, and an empty
        // string when there is none.
        setRealText(!TextUtils.isEmpty(displayText) ? displayText : "");
    }

    @Override
    public boolean setAttribute(int key, int value) {
        // The base class gets each key first; only keys it rejects are checked here.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            if (-1003668786 == key) {
                // dp2px converts at store time, so the stored sizes are in pixels.
                borderWidth = Utils.dp2px(value);
            } else if (-1063571914 == key) {
                textColor = value;
            } else if (-1048634236 == key) {
                textFlags = value;
            } else if (102977279 == key) {
                maxLines = value;
            } else if (1554823821 == key) {
                ellipsizeIndex = value;
            } else if (506010071 == key) {
                // Any positive value enables HTML parsing in setRealText.
                useHtml = value > 0;
            } else if (-667362093 == key) {
                fontScale = (float) value;
            } else if (-1118334530 == key) {
                letterSpacing = (float) value;
            } else if (390232059 == key) {
                // This value is applied to the native view at once instead of being stored.
                nativeText.setMaxLines(value);
            } else if (-515807685 == key) {
                lineHeight = Utils.dp2px(value);
            } else if (400381634 == key) {
                maxWidth = Utils.dp2px(value);
            } else if (-906066005 == key) {
                maxHeight = Utils.dp2px(value);
            } else if (-1081163577 == key) {
                maxEms = value;
            } else if (-1877911644 == key) {
                scaleTypeIndex = value;
            } else if (bgColorId == key) {
                bgColor = value;
            } else if (bgColorAltId != key) {
                return ret;
            }
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, float value) {
        // The float overloads cover a subset of the int keys; values are stored directly or, for
        // the text size, rounded before dp2px.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            if (-1118334530 == key) {
                letterSpacing = value;
                ret = true;
            } else if (-1003668786 == key) {
                borderWidth = Utils.dp2px(Math.round(value));
                ret = true;
            } else if (-667362093 == key) {
                fontScale = value;
                ret = true;
            } else if (506010071 == key) {
                useHtml = value > 0;
                ret = true;
            } else if (-515807685 == key) {
                // Unlike the int overload, the float value goes to dp2px without rounding.
                lineHeight = Utils.dp2px(value);
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, String value) {
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            // For keys that accept expressions, Utils.isEL decides the path: an expression is
            // registered in mViewCache with this view, the key and a type code, and a literal is
            // stored in its field.
            if (3556653 == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, 3556653, value, 2);
                } else {
                    displayText = value;
                }
                ret = true;
            } else if (-675792745 == key) {
                ret = true;
            } else if (-1003668786 == key) {
                // These keys always go to mViewCache as strings, even when they are not
                // expressions; their int forms are stored by the int overload.
                mViewCache.put(this, -1003668786, value, 1);
                ret = true;
            } else if (-1063571914 == key) {
                mViewCache.put(this, -1063571914, value, 3);
                ret = true;
            } else if (-1048634236 == key) {
                mViewCache.put(this, -1048634236, value, 8);
                ret = true;
            } else if (-515807685 == key) {
                mViewCache.put(this, -515807685, value, 1);
                ret = true;
            } else if (bgUrlId == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 2);
                } else {
                    bgUrl = value;
                }

                ret = true;
            } else if (dynamicTextId == key) {

                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 2);
                }
                ret = true;
            } else if (bgColorId == key || bgColorAltId == key) {
                mViewCache.put(this, key, value, 3);
                ret = true;
            } else if (textType1Id == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 2);
                } else {
                    textType1 = value;
                }
                ret = true;
            } else if (textType2Id == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 2);
                } else {
                    textType2 = value;
                }
                ret = true;
            } else if (textType3Id == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 2);
                } else {
                    textType3Fallback = value;
                }
                ret = true;
            } else if (textType4Id == key) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 2);
                } else {
                    textType4 = value;
                }
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int key, int value) {
        // Handles the same dimension keys as the int overload but converts them with rp2px;
        // unmatched keys leave ret false.
        boolean ret = super.setRPAttribute(key, value);
        if (!ret) {
            switch (key) {
                case -1003668786: {
                    ret = true;
                    borderWidth = rp2px(value);
                    break;
                }
                case -906066005: {
                    ret = true;
                    maxHeight = rp2px(value);
                    break;
                }
                case -515807685: {
                    ret = true;
                    lineHeight = rp2px(value);
                    break;
                }
                case 400381634: {
                    ret = true;
                    maxWidth = rp2px(value);
                    break;
                }
                default:
                    break;
            }
        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int key, float value) {
        // Only the text size and the line height have float forms here.
        boolean ret = super.setRPAttribute(key, value);
        if (!ret) {
            switch (key) {
                case -1003668786: {
                    ret = true;
                    borderWidth = rp2px(value);
                    break;
                }
                case -515807685: {
                    ret = true;
                    lineHeight = rp2px(value);
                    break;
                }
                default:
                    break;
            }
        }
        return ret;
    }

    /**
     * Each build call creates a new AdTextView bound to the given context and cache.
     */
    public static class TextViewBuilder implements IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AdTextView(context, viewCache);
        }
    }
}
