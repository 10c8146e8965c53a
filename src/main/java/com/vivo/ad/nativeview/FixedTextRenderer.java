/*
 * Renders unwrapped, underlined text for a FixedText view. The text is laid out in a StaticLayout
 * exactly as wide as the text, measured from that width and the font height plus the view's
 * padding, and painted by draw. It is made tappable by mapping ACTION_UP coordinates to clickable
 * spans. Text, size and color changes rebuild the layout or repaint the held view. Text size stays
 * within 9 to 12 dp and text alpha at 77 or more.
 */
package com.vivo.ad.nativeview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.nativead.FixedText;
import androidx.annotation.NonNull;
import com.vivo.mobilead.unified.base.view.ComplianceViewInterface;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.utils.BlankReplacementSpan;

import app.crypto.codec.StringDecoder;

public class FixedTextRenderer extends BaseComplianceRenderer implements ComplianceViewInterface {
    private Context context;
    /**
     * Stays null until setText or a text-size change rebuilds it; draw and touch handling skip it
     * while it is null.
     */
    private StaticLayout layout;
    /**
     * These two hold the pixel results of onMeasure, not encoded MeasureSpec values.
     */
    private int widthMeasureSpec;
    private int heightMeasureSpec;
    /**
     * Reused buffer, refreshed by onMeasure before the font height is read.
     */
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public TextPaint textPaint;
    /**
     * The FixedText passed in: the target of requestLayout and invalidate, and the view handed to
     * span clicks.
     */
    private View view;
    public int textColor = -6710887;
    /**
     * In dp; the constructor converts it to pixels for the paint.
     */
    public float textSize = 12.0f;

    /**
     * Never null, because setText substitutes an empty string.
     */
    @NonNull
    private CharSequence text = "";

    /**
     * Sets up the paint with the default size and color, a 1 dp shadow offset 1 dp down, and
     * underlining. The view's own size and color are applied only when set (size above zero, color
     * non-zero), so they pass through the same clamping as later calls.
     */
    public FixedTextRenderer(FixedText fixedText, Context context) {
        super(fixedText);
        this.view = fixedText;
        this.context = context;
        this.textPaint = new TextPaint();
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setTextSize(DensityUtils.dip2px(context, this.textSize));
        this.textPaint.setColor(this.textColor);
        this.textPaint.setShadowLayer(DensityUtils.dp2px(getViewContext(), 1.0f), 0.0f, DensityUtils.dp2px(getViewContext(), 1.0f), Color.parseColor(StringDecoder.decode(new byte[]{}, 160)));
        this.textPaint.setUnderlineText(true);
        fixedText.setClickable(true);
        fixedText.setLongClickable(true);
        if (fixedText.size > 0.0f) {
            setTextSize(fixedText.size);
        }
        if (fixedText.color != 0) {
            setTextColorRaw(fixedText.color);
        }
    }

    /**
     * Uses the StaticLayout builder on API 23 and later and the older constructor below that. Both
     * use the text's desired width, so lines break only at explicit line breaks.
     */
    private void buildLayout() {
        if (Build.VERSION.SDK_INT >= 23) {
            buildLayoutApi23();
        } else {
            this.layout = new StaticLayout(this.text, this.textPaint, Math.round(Layout.getDesiredWidth(this.text, this.textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        }
    }

    @TargetApi(23)
    private void buildLayoutApi23() {
        this.layout = StaticLayout.Builder.obtain(this.text, 0, this.text.length(), this.textPaint, Math.round(Layout.getDesiredWidth(this.text, this.textPaint))).build();
    }

    private Context getViewContext() {
        return this.context;
    }

    /**
     * Builds a one-line summary from four parts ellipsized to 67, 45, 60 and 125 dp, joined by
     * separators that carry a BlankReplacementSpan built from the 6.67 dp gap. The size is shifted
     * right by 20 bits above 1048576 bytes and by 10 otherwise, and the unit suffix follows the
     * same test. So 5242880 gives 5, 524288 gives 512, and exactly 1048576 stays in the lower unit
     * as 1024. Ellipsizing uses the current paint size.
     */
    public CharSequence buildInfoText(String firstText, long sizeInBytes, String secondText, String thirdText) {
        int gap = DensityUtils.dip2px(getViewContext(), 6.67f);
        CharSequence first = ellipsize(firstText, DensityUtils.dip2px(getViewContext(), 67.0f));
        // the size is shown in units of 1 MB above 1 MB, otherwise in units of 1 KB
        CharSequence sizeText = ellipsize(String.valueOf(sizeInBytes >> (sizeInBytes > 1048576L ? 20 : 10)), DensityUtils.dip2px(getViewContext(), 45.0f));
        CharSequence second = ellipsize(secondText, DensityUtils.dip2px(getViewContext(), 60.0f));
        CharSequence third = ellipsize(thirdText, DensityUtils.dip2px(getViewContext(), 125.0f));
        SpannableStringBuilder spannableStringBuilderAppend = new SpannableStringBuilder(first)
                .append(StringDecoder.decode(new byte[]{}, 141), new BlankReplacementSpan(gap), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(sizeText)
                .append(sizeInBytes > 1048576L ? StringDecoder.decode(new byte[]{}, 58) : StringDecoder.decodeAndDecrypt(new byte[]{60, 126}, 113))
                .append(StringDecoder.decodeAndDecrypt(new byte[]{-9}, 215), new BlankReplacementSpan(gap), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(StringDecoder.decodeAndDecrypt(new byte[]{-114}, 248))
                .append(second)
                .append(StringDecoder.decodeAndDecrypt(new byte[]{-79}, 145), new BlankReplacementSpan(gap), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(third);
        return spannableStringBuilderAppend;
    }

    /**
     * A null value becomes an empty string. The layout is rebuilt at once and the view re-measures
     * and redraws, since the measured width depends on the text.
     */
    public void setText(CharSequence charSequence) {
        if (charSequence == null) {
            charSequence = "";
        }
        this.text = charSequence;
        buildLayout();
        View view = this.view;
        if (view != null) {
            view.requestLayout();
            this.view.invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        StaticLayout staticLayout = this.layout;
        if (staticLayout != null) {
            staticLayout.draw(canvas);
        }
    }

    /**
     * Cuts the text to fit the given pixel width with the current paint, adding an ellipsis at the
     * end.
     */
    @Override
    public CharSequence ellipsize(CharSequence charSequence, float availableWidth) {
        return TextUtils.ellipsize(charSequence, this.textPaint, availableWidth, TextUtils.TruncateAt.END);
    }

    @Override
    public int getHeightMeasureSpec() {
        return this.heightMeasureSpec;
    }

    /**
     * Falls back to an empty string, although setText already keeps the text non-null.
     */
    @Override
    public String getText() {
        CharSequence charSequence = this.text;
        return charSequence != null ? charSequence.toString() : "";
    }

    @Override
    public int getTextColor() {
        return this.textPaint.getColor();
    }

    @Override
    public float getTextSize() {
        return this.textPaint.getTextSize();
    }

    @Override
    public int getWidthMeasureSpec() {
        return this.widthMeasureSpec;
    }

    /**
     * Does nothing; painting happens in draw from the prebuilt layout.
     */
    @Override
    public void onDraw(Canvas canvas, String text) {
    }

    /**
     * Ignores the incoming specs. Width is the text's desired width plus horizontal padding, and
     * height is font bottom minus top plus vertical padding, each rounded. For example, text 80.4
     * px wide with 4 px padding on each side gives 88, and a top of -28.1 with a bottom of 7.4 and
     * no padding gives 36, since 35.5 rounds up.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int verticalPadding;
        int horizontalPadding = 0;
        if (this.view != null) {
            horizontalPadding = this.view.getPaddingLeft() + this.view.getPaddingRight();
            verticalPadding = this.view.getPaddingTop() + this.view.getPaddingBottom();
        } else {
            verticalPadding = 0;
        }
        this.widthMeasureSpec = Math.round(Layout.getDesiredWidth(this.text, this.textPaint)) + horizontalPadding;
        this.textPaint.getFontMetrics(this.fontMetrics);
        this.heightMeasureSpec = verticalPadding + Math.round(this.fontMetrics.bottom - this.fontMetrics.top);
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
    }

    /**
     * Only ACTION_UP on Spannable text with a built layout is handled. For each
     * CustomClickableSpan, the touch Y is turned into a line and X into a character offset. The
     * first span whose range holds that offset gets the click with the view, and true is returned.
     * Every other case returns false.
     */
    @Override
    public boolean onTouchEventFixedText(MotionEvent motionEvent) {
        CharSequence charSequence;
        // on ACTION_UP, forward the click to the clickable span under the touch point
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && this.layout != null && (charSequence = this.text) != null && (charSequence instanceof Spannable)) {
            Spannable spannable = (Spannable) charSequence;
            for (FixedText.CustomClickableSpan customClickableSpan : spannable.getSpans(0, charSequence.length(), FixedText.CustomClickableSpan.class)) {
                int spanStart = spannable.getSpanStart(customClickableSpan);
                int spanEnd = spannable.getSpanEnd(customClickableSpan);
                int lineForVertical = this.layout.getLineForVertical((int) motionEvent.getY());
                int offsetForHorizontal = this.layout.getOffsetForHorizontal(lineForVertical, motionEvent.getX());
                // The end is inclusive, so a tap just past the span's last character still counts.
                if (offsetForHorizontal >= spanStart && offsetForHorizontal <= spanEnd) {
                    customClickableSpan.onClick(this.view);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Alpha below 77 is raised to 77 with RGB kept, so 0x20FF0000 becomes 0x4DFF0000; alpha 77 and
     * up passes unchanged. Only a repaint follows, since color does not change the size.
     */
    @Override
    public void setTextColorRaw(int color) {
        if (Color.alpha(color) < 77) {
            color = Color.argb(77, Color.red(color), Color.green(color), Color.blue(color));
        }
        this.textPaint.setColor(color);
        View view = this.view;
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Takes dp, clamps to 9 to 12 dp, and converts to pixels with the view's display metrics, or
     * the system's when there is no context. For example, 15 becomes 12 dp, which is 24 px at
     * density 2, and is then passed to setTextSizeRaw.
     */
    @Override
    public void setTextSize(float requestedSize) {
        float size = Math.min(12.0f, Math.max(9.0f, requestedSize));
        Context viewContext = getViewContext();
        setTextSizeRaw(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, (viewContext == null ? Resources.getSystem() : viewContext.getResources()).getDisplayMetrics()));
    }

    /**
     * Takes pixels. An unchanged size returns early with no relayout. Otherwise the size is
     * clamped again to the pixel values of 9 and 12 dp, so raw callers stay in range, and the
     * layout is rebuilt before the view re-measures.
     */
    @Override
    public void setTextSizeRaw(float size) {
        if (size == this.textPaint.getTextSize()) {
            return;
        }
        int maxSizePx = DensityUtils.dip2px(getViewContext(), 12.0f);
        int minSizePx = DensityUtils.dip2px(getViewContext(), 9.0f);
        this.textPaint.setTextSize(Math.min(maxSizePx, Math.max(minSizePx, size)));
        buildLayout();
        View view = this.view;
        if (view != null) {
            view.requestLayout();
            this.view.invalidate();
        }
    }
}
