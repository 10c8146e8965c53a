/*
 * Builds a rounded-corner text node for a virtual-view template and fills it with copy chosen per
 * ad. The setAttribute and setRPAttribute overloads store text, color, style, size and layout
 * values, and some string values are sent to the view cache instead of being stored.
 * onParseValueFinished then pushes everything onto the RoundCornerView in one pass and sets the
 * text through setRealText. updateFromAd runs afterwards: it picks one of four stored texts by the
 * ad's style type and applies either a background color or an asynchronously loaded image.
 */
package com.vivo.mobilead.unified.base.m.lottie;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;

import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.Helper.RtlHelper;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.io.File;

public class NativeTextView extends NativeViewBase {
    /**
     * The Android view behind this node, also installed as __mNative, the native view this node
     * hands to its base class.
     */
    private RoundCornerView nativeView;
    public NativeText.VVLineHeightSpannableStringBuilder lineSpannable;
    private int borderRadius;
    private int textColor = Color.BLACK;
    private String text;

    private boolean htmlEnabled = false;
    /**
     * Passed to setLineSpacing as given; lineHeight stays NaN until set, and NaN makes setRealText
     * skip the line-height span.
     */
    private float lineSpacingMultiplier = 1.0F;
    private float lineSpacingExtra = 0.0F;
    private float lineHeight = Float.NaN;
    /**
     * MAX_VALUE marks an unset limit, so onParseValueFinished applies only the limits that were
     * given.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    private int textStyle;
    private int maxLines;
    private int ellipsizeMode;
    private int textAttrId;
    private String bgUrl;
    private int bgColor;
    private int hintAttrId;
    /**
     * -1 means unset; any other value takes precedence over maxWidth and maxHeight.
     */
    private int maxEms = -1;
    /**
     * Index into ImageBase.IMAGE_SCALE_TYPE, applied in onParseValueFinished.
     */
    public int scaleType = 1;
    private int bgColorAttrId;
    private int bgImageAttrId;
    private int primaryTextAttrId;
    private int secondaryTextAttrId;
    private int tertiaryTextAttrId;
    private int quaternaryTextAttrId;
    /**
     * Four alternative texts; updateFromAd shows one of them according to the ad's style type,
     * numbered 1 to 4 in this order.
     */
    private String primaryText;
    private String secondaryText;
    private String tertiaryText;
    private String quaternaryText;

    public NativeTextView(VafContext c, ViewCache cache)
    {
        super(c, cache);
        nativeView = new RoundCornerView(c.forViewConstruction());
        this.__mNative = nativeView;
        StringLoader sl = c.getStringLoader();
        // Attribute ids are looked up by name through this context's StringLoader, so they are
        // kept per instance rather than as constants and compared with == in setAttribute.
        textAttrId = sl.getStringId(XorDecoder.decode(new byte[] {}, 173),false);
        hintAttrId = sl.getStringId(XorDecoder.decode(new byte[] {}, 213),false);
        bgColorAttrId = sl.getStringId(XorDecoder.decode(new byte[] {}, 27),false);
        bgImageAttrId = sl.getStringId(StringDecryptor.decrypt(new byte[] {}, 63),false);
        primaryTextAttrId = sl.getStringId(XorDecoder.decode(new byte[] {}, 209),false);
        secondaryTextAttrId = sl.getStringId(XorDecoder.decode(new byte[] {}, 98),false);
        tertiaryTextAttrId = sl.getStringId(StringDecryptor.decrypt(new byte[] {}, 88),false);
        quaternaryTextAttrId = sl.getStringId(StringDecryptor.decrypt(new byte[] {}, 26),false);
    }

    /**
     * Static accessor used by the image callback in updateFromAd to reach the view through
     * NativeTextView.this.
     */
    public static RoundCornerView nativeViewOf(NativeTextView nativeTextView) {
        return nativeTextView.nativeView;
    }

    @Override
    public void onParseValueFinished(float scaleFactor) {
        super.onParseValueFinished(scaleFactor);
        // In RTL layouts the gravity is mirrored before it is mapped to Android flags further
        // down.
        if (this.isRtl()) {
            this.mGravity = RtlHelper.resolveRtlGravity(mGravity);
        }

        nativeView.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(scaleType));
        // When maxEms is set, maxWidth and maxHeight are not applied at all. Otherwise each given
        // limit is scaled, e.g. maxWidth 100 at mScaleFactor 1.5 becomes 150.
        if (this.maxEms != -1) {
            nativeView.setMaxEms(this.maxEms);
        } else {
            if (this.maxWidth != Integer.MAX_VALUE) {
                nativeView.setMaxWidth((int) (maxWidth * mScaleFactor));
            }

            if (this.maxHeight != Integer.MAX_VALUE) {
                nativeView.setMaxHeight((int) (maxHeight * mScaleFactor));
            }
        }

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is taken as pixels.
        nativeView.setTextSize(0, borderRadius * mScaleFactor);
        nativeView.setBorderTopLeftRadius((int)(mBorderTopLeftRadius * mScaleFactor));
        nativeView.setBorderTopRightRadius((int)(mBorderTopRightRadius * mScaleFactor));
        nativeView.setBorderBottomLeftRadius((int)(mBorderBottomLeftRadius * mScaleFactor));
        nativeView.setBorderBottomRightRadius((int) (mBorderBottomRightRadius * mScaleFactor));

        nativeView.setTextColor(textColor);
        // Starts at 1, Paint.ANTI_ALIAS_FLAG, then adds one paint flag per textStyle bit: 1 fake
        // bold, 8 strike-through, 4 underline. For example, textStyle 5 gives antialias, fake bold
        // and underline.
        int style = 1;
        if((textStyle & 1) != 0)
            style = style | Paint.FAKE_BOLD_TEXT_FLAG;

        if((textStyle & 8) != 0)
            style = style | Paint.STRIKE_THRU_TEXT_FLAG;

        if((textStyle & 4) != 0)
            style = style | Paint.UNDERLINE_TEXT_FLAG;

        nativeView.setPaintFlags(style);
        // Bit 2 changes the typeface rather than a paint flag and selects bold italic.
        if((textStyle & 2) != 0)
            nativeView.setTypeface(null, Typeface.BOLD_ITALIC);

        // A zero or negative maxLines leaves the line count untouched.
        if(maxLines >0) {
            nativeView.setLines(maxLines);
        }

        // ellipsizeMode indexes TextUtils.TruncateAt.values(), so it must be below the number of
        // constants; the default 0 selects the first constant, START.
        if( ellipsizeMode >= 0 )
            nativeView.setEllipsize(TextUtils.TruncateAt.values()[ellipsizeMode]);

        // map the template's gravity bits onto android.view.Gravity
        int l = 0;
        // The horizontal bits are tested in the order left, right, center and the first match
        // wins; the vertical bits work the same way. For example, mGravity 0x24 yields
        // CENTER_HORIZONTAL | CENTER_VERTICAL.
        if((mGravity & 1) != 0) {
            l = Gravity.LEFT;
        } else if((mGravity & 2) != 0) {
            l = Gravity.RIGHT;
        } else if((mGravity & 4) != 0) {
            l = Gravity.CENTER_HORIZONTAL;
        }

        if((mGravity & 8) != 0) {
            l |= Gravity.TOP;
        } else if((mGravity & 0x10) != 0) {
            l |= Gravity.BOTTOM;
        } else if((mGravity & 0x20) != 0) {
            l |= Gravity.CENTER_VERTICAL;
        }

        nativeView.setGravity(l);
        nativeView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        // A null or empty text becomes an empty string, so setRealText and Html.fromHtml always
        // get a non-null value.
        if (!TextUtils.isEmpty(text)) {
            setRealText(text);
        } else {
            setRealText("");
        }
    }

    @Override
    public boolean setRPAttribute(int attrId, float value) {
        // The value is converted with rp2px before it is stored. Keys taken by the base class are
        // not looked at again, and unknown keys return false.
        boolean ret = super.setRPAttribute(attrId, value);
        if (!ret) {
            ret = true;
            switch (attrId) {
                case -1003668786:
                    this.borderRadius = rp2px(value);
                    break;
                case -515807685:
                    this.lineHeight = rp2px(value);
                    break;
                default:
                    ret = false;
                    break;
            }
        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int attrId, int value) {
        // This int overload also accepts the max width and max height keys, which the float
        // overload rejects.
        boolean ret = super.setRPAttribute(attrId, value);
        if (!ret) {
            ret = true;
            switch (attrId) {
                case -1003668786:
                    this.borderRadius = rp2px(value);
                    break;
                case -515807685:
                    this.lineHeight = rp2px(value);
                    break;
                case 400381634:
                    this.maxWidth = rp2px(value);
                    break;
                case -906066005:
                    this.maxHeight = rp2px(value);
                    break;
                default:
                    ret = false;
                    break;
            }
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, int value) {
        // Sizes are converted with Utils.dp2px, while counts, flags and colors are stored as
        // given; most of these take effect only in onParseValueFinished.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            if (-1003668786 == key) {
                this.borderRadius = Utils.dp2px(value);
            } else if (-1063571914 == key) {
                this.textColor = value;
            } else if (-1048634236 == key) {
                this.textStyle = value;
            } else if (102977279 == key) {
                this.maxLines = value;
            } else if (1554823821 == key) {
                this.ellipsizeMode = value;
            } else if (506010071 == key) {
                this.htmlEnabled = value > 0;
            } else if (-667362093 == key) {
                this.lineSpacingMultiplier = (float) value;
            } else if (-1118334530 == key) {
                this.lineSpacingExtra = (float) value;
            } else if (390232059 == key) {
                // Applied to the view at once rather than stored; a positive maxLines later calls
                // setLines in onParseValueFinished, which overrides this value.
                this.nativeView.setMaxLines(value);
            } else if (-515807685 == key) {
                this.lineHeight = Utils.dp2px(value);
            } else if (400381634 == key) {
                this.maxWidth = Utils.dp2px(value);
            } else if (-906066005 == key) {
                this.maxHeight = Utils.dp2px(value);
            } else if (-1081163577 == key) {
                this.maxEms = value;
            } else if (-1877911644 == key) {
                this.scaleType = value;
            } else if (bgColorAttrId == key) {
                // updateFromAd treats a zero bgColor as unset and uses its default color instead.
                this.bgColor = value;
            } else if (bgImageAttrId == key) {
                //do nothing
            } else {
                return false;
            }
            ret = true;
        }
        return ret;
    }


    @Override
    public boolean setAttribute(int key, float value) {
        // Float overload for keys that can carry fractions; the radius is rounded to whole dp
        // before conversion, so 2.6 becomes 3.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            ret = true;
            switch (key) {
                case -1003668786:
                    int radius = Math.round(value);
                    this.borderRadius = Utils.dp2px(radius);
                    break;
                case 506010071:
                    this.htmlEnabled = value > 0;
                    break;
                case -1118334530:
                    this.lineSpacingExtra = value;
                    break;
                case -667362093:
                    this.lineSpacingMultiplier = value;
                    break;
                case -515807685:
                    this.lineHeight = Utils.dp2px(value);
                    break;
                default:
                    ret = false;
                    break;
            }
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, String v) {
        // For the text-like keys, a value for which Utils.isEL is true is put into mViewCache with
        // type code 2, and any other value is stored directly. The size, color and style keys
        // always go to the cache with their own type codes.
        boolean ret = super.setAttribute(key, v);
        if (!ret) {
            if (3556653 == key) {
                if (Utils.isEL(v)) {
                    mViewCache.put(this, 3556653, v, 2);
                } else {
                    text = v;
                }
            } else if (-675792745 == key) {
                //do nothing
            } else if (-1003668786 == key) {
                mViewCache.put(this, -1003668786,
                        v, 1);
            } else if (-1063571914 == key) {
                mViewCache.put(this, -1063571914,
                        v, 3);

            } else if (-1048634236 == key) {
                mViewCache.put(this, -1048634236,
                        v, 8);

            } else if (-515807685 == key) {
                mViewCache.put(this, -515807685,
                        v, 1);

            } else if (textAttrId == key) {
                if (Utils.isEL(v)) {
                    mViewCache.put(this, key, v, 2);
                } else {
                    // A literal value for textAttrId is kept as bgUrl, the image source that
                    // updateFromAd loads as the background.
                    bgUrl = v;
                }

            } else if (hintAttrId == key) {
                // For the hint attribute only values passing Utils.isEL are kept; other values are
                // accepted and dropped.
                if (Utils.isEL(v)) {
                    mViewCache.put(this, key, v, 2);
                } else {
                    //do nothing
                }
            } else if (bgColorAttrId == key) {
                mViewCache.put(this, key, v, 3);
            } else if (bgImageAttrId == key) {
                mViewCache.put(this, key, v, 3);
            } else if (primaryTextAttrId == key) {
                if (Utils.isEL(v)) {
                    mViewCache.put(this, key, v, 2);
                } else {
                    primaryText = v;
                }
            } else if (secondaryTextAttrId == key) {
                if (Utils.isEL(v)) {
                    mViewCache.put(this, key, v, 2);
                } else {
                    secondaryText = v;
                }
            } else if (tertiaryTextAttrId == key) {
                if (Utils.isEL(v)) {
                    mViewCache.put(this, key, v, 2);
                } else {
                    tertiaryText = v;
                }
            } else if (quaternaryTextAttrId == key) {
                if (Utils.isEL(v)) {
                    mViewCache.put(this, key, v, 2);
                } else {
                    quaternaryText = v;
                }
            } else {
                return false;
            }
            ret = true;
        }
        return ret;
    }

    public void setRealText(String text) {
        // When lineHeight is set, the text goes into a span builder that is reused across calls,
        // with the height scaled, e.g. 20 at mScaleFactor 1.5 gives 30. Otherwise the plain or
        // HTML-parsed text is set as it is.
        CharSequence result = text;
        // With htmlEnabled the text is parsed as HTML, so its markup becomes spans.
        if (htmlEnabled) {
            result = Html.fromHtml(text);
        }
        if (!Float.isNaN(lineHeight)) {
            if (lineSpannable == null) {
                lineSpannable = new NativeText.VVLineHeightSpannableStringBuilder();
            }
            lineSpannable.setContent(result, lineHeight * mScaleFactor);
            nativeView.setText(lineSpannable);
        } else {
            nativeView.setText(result);
        }
    }

    public void updateFromAd(AdConfig adItem) {
        // Returns without any change when the ad, the VafContext or its construction context is
        // missing.
        if(adItem == null){
            return;
        }

        if (mContext == null){
            return;
        }
        Context context = mContext.forViewConstruction();
        if(context == null){
            return;
        }
        // The style type selects the text: 1 primary, 2 secondary, 3 the policy's extra text or
        // else tertiary, 4 quaternary. Any other type leaves the text empty.
        int adType = AdBackgroundUtils.getAdStyleType(context, adItem);
        String txt = "";
        if (adType == 1) {
            txt = primaryText;
        } else if (adType == 2) {
            txt = secondaryText;
        } else if (adType == 3) {
            AdConfig2 material = adItem.getPolicy();
            // Type 3 uses the policy's extra text only when AdBackgroundUtils accepts the policy
            // and that text is non-empty.
            if (AdBackgroundUtils.isAvailable(material)) {
                if (material != null) {
                    String descri = material.getExtraInfo().getText();
                    if (!TextUtils.isEmpty(descri)) {
                        txt = descri;
                    }
                }
            }

            if (com.vivo.advv.TextUtils.isEmpty(txt)) {
                txt = tertiaryText;
            }
        } else if (adType == 4) {
            txt = quaternaryText;
        }

        // The text is stored as well as shown, so a later onParseValueFinished shows the same
        // text.
        this.text = txt;

        String imageSrc = bgUrl;
        int backColor = bgColor;
        // Zero counts as no color, so the parsed default color is used instead.
        if (bgColor == 0) {
            backColor = ColorUtils2.parseColor(StringDecryptor.decrypt(new byte[] {}, 54));
        }
        if (com.vivo.advv.TextUtils.isEmpty(imageSrc)) {
            // Without an image source only the color is applied.
            nativeView.setTvBg(backColor);
        } else {
            // Copied into a variable that is never reassigned so the anonymous callback can
            // capture it; backColor is reassigned above and is therefore not effectively final.
            int fallbackColor = backColor;
            ImageLoader.getInstance().loadWith(imageSrc, new ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(String source, Bitmap bitmap) {
                    ImageLoadCallback.super.onBitmapLoaded(source, bitmap);
                    // On a bitmap result the color background is cleared to 0 and then the picture
                    // background is set.
                    nativeViewOf(NativeTextView.this).setTvBg(0);
                    nativeViewOf(NativeTextView.this).setPicBg(bitmap);
                }

                @Override
                public void onFileLoaded(String source, byte[] bytes, File file) {
                    ImageLoadCallback.super.onFileLoaded(source, bytes, file);
                    nativeViewOf(NativeTextView.this).setTvBg(0);
                    // On a file result the color is cleared in the same way, and the view decodes
                    // the bytes or the file itself.
                    nativeViewOf(NativeTextView.this).decodeImage(bytes, file);
                }

                @Override
                public void onError(GalbeTecError adError) {
                    // On failure the fallback color is applied, the same color used when there is
                    // no image source.
                    nativeViewOf(NativeTextView.this).setTvBg(fallbackColor);
                }
            });
        }

        // The text is set at once and does not wait for the background image to load.
        setRealText(!TextUtils.isEmpty(txt) ? txt : "");
    }

    public static class TextViewBuilder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext c, ViewCache cache) {
            return new NativeTextView(c, cache);
        }
    }
}
