/*
 * Measures and draws a button for a NativeAdButton: a rounded-rectangle fill rebuilt on each size
 * change, plus centered text. Measurement combines text width, font height and padding with dp
 * defaults and limits. draw paints the fill and onDraw the label, where a non-empty custom text
 * replaces the passed text. Background and text colors guard each other: a color too close to the
 * other by CIEDE2000 is dropped, and alpha is raised to at least 77.
 */
package com.vivo.ad.nativeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.nativead.ComplianceButton;
import com.vivo.ad.nativead.NativeAdButton;
import androidx.annotation.NonNull;
import com.vivo.mobilead.unified.base.view.ComplianceButtonInterface;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.utils.ColorUtils;

import app.crypto.codec.StringDecoder;

public class NativeButtonRenderer extends BaseComplianceRenderer implements ComplianceButtonInterface {
    private final NativeAdButton button;
    /**
     * When non-empty, it is drawn instead of the text given to onDraw; it plays no part in
     * measurement.
     */
    private String customText;
    /**
     * These two hold the pixel results of onMeasure, not encoded MeasureSpec values.
     */
    private int heightMeasureSpec;
    /**
     * Measured by getContentWidth and returned by getText; only this class assigns it.
     */
    private String text;
    private int widthMeasureSpec;
    /**
     * The sizes below are in dp and converted with DensityUtils on each use. The corner radius
     * feeds onSizeChanged, and the text size bounds feed setTextSizeRaw.
     */
    public float minWidth = 36.67f;
    public float minHeight = 10.0f;
    public float maxHeight = 66.67f;
    public float defaultWidth = 103.33f;
    public float defaultHeight = 33.33f;
    public float cornerRadius = 16.67f;
    public float maxTextSize = 46.67f;
    public float minTextSize = 6.67f;
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    @NonNull
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @NonNull
    private final TextPaint textPaint = new TextPaint();
    /**
     * The fill outline, built in onSizeChanged; it is empty until the first size change, so draw
     * paints nothing before then.
     */
    private final Path clipPath = new Path();

    /**
     * Returns an empty string for any input; button text is not ellipsized here.
     */
    @Override
    public CharSequence ellipsize(CharSequence charSequence, float f) {
        return "";
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
    }

    /**
     * Button text has no clickable spans, so this never consumes a touch.
     */
    @Override
    public boolean onTouchEventFixedText(MotionEvent motionEvent) {
        return false;
    }

    /**
     * The paint aligns text to its center, so onDraw passes the button's horizontal midpoint as x.
     */
    public NativeButtonRenderer(NativeAdButton nativeAdButton, Context context) {
        super(nativeAdButton);
        this.button = nativeAdButton;
        this.text = StringDecoder.decode(new byte[]{}, 172);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Refreshes fontMetrics from the current paint and returns the rounded font height (bottom
     * minus top) plus vertical padding.
     */
    private int getContentHeight() {
        int verticalPadding;
        NativeAdButton nativeAdButton = this.button;
        if (nativeAdButton != null) {
            verticalPadding = nativeAdButton.getPaddingTop() + this.button.getPaddingBottom();
        } else {
            verticalPadding = 0;
        }
        this.textPaint.getFontMetrics(this.fontMetrics);
        return verticalPadding + Math.round(this.fontMetrics.bottom - this.fontMetrics.top);
    }

    public Context getButtonContext() {
        return this.button.getContext();
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }

    /**
     * If the button has a background drawable, it is cleared and nothing is painted in this pass;
     * later draws paint the rounded fill instead. When the view is scrolled, the canvas is shifted
     * by the scroll offset before filling and shifted back afterward, so the fill stays over the
     * visible bounds. The OR of the two offsets is zero only when both are zero.
     */
    @Override
    public void draw(Canvas canvas) {
        ComplianceButton complianceButton = this.button;
        if (complianceButton != null && complianceButton.getBackground() != null) {
            this.button.setBackground(null);
            return;
        }
        NativeAdButton nativeAdButton = this.button;
        if (nativeAdButton != null) {
            int scrollX = nativeAdButton.getScrollX();
            int scrollY = this.button.getScrollY();
            if ((scrollX | scrollY) == 0) {
                canvas.drawPath(this.clipPath, this.backgroundPaint);
            } else {
                canvas.translate(scrollX, scrollY);
                canvas.drawPath(this.clipPath, this.backgroundPaint);
                canvas.translate(-scrollX, -scrollY);
            }
        }
    }

    /**
     * Resets a null text to empty first, then returns the rounded text width plus horizontal
     * padding.
     */
    private int getContentWidth() {
        int horizontalPadding;
        if (this.text == null) {
            this.text = "";
        }
        NativeAdButton nativeAdButton = this.button;
        if (nativeAdButton != null) {
            horizontalPadding = nativeAdButton.getPaddingLeft() + this.button.getPaddingRight();
        } else {
            horizontalPadding = 0;
        }
        TextPaint textPaint = this.textPaint;
        String text = this.text;
        return horizontalPadding + Math.round(textPaint.measureText(text, 0, text.length()));
    }

    /**
     * The baseline sits at the absolute value of fontMetrics.top plus half the spare height.
     * fontMetrics.top is read before getContentHeight refreshes the metrics, so it comes from the
     * previous fetch. For example, height 100, top -24 and content height 30 give 24 + 35 = 59.
     */
    @Override
    public void onDraw(Canvas canvas, String text) {
        String customText = this.customText;
        if (!TextUtils.isEmpty(customText)) {
            text = customText;
        }
        float centerX = 0.0f;
        int height = 0;
        NativeAdButton nativeAdButton = this.button;
        if (nativeAdButton != null) {
            centerX = nativeAdButton.getWidth() / 2.0f;
            height = this.button.getHeight();
        }
        // text is centered vertically inside the button
        canvas.drawText(text, centerX, Math.abs(this.fontMetrics.top) + (height - getContentHeight()) / 2.0f, this.textPaint);
    }

    /**
     * An EXACTLY width takes the largest of the spec size, content width and minimum width, so it
     * can exceed the spec. Other modes take the larger of content and default width, capped by the
     * spec size under AT_MOST. For example, content 200 px with a default of 310 px gives 310, or
     * 250 under AT_MOST 250. Height follows the same pattern, except an EXACTLY height is also
     * clamped between the minimum and maximum heights.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidthPx = DensityUtils.dip2px(getButtonContext(), this.minWidth);
        int maxHeightPx = DensityUtils.dip2px(getButtonContext(), this.maxHeight);
        int minHeightPx = DensityUtils.dip2px(getButtonContext(), this.minHeight);
        int defaultWidthPx = DensityUtils.dip2px(getButtonContext(), this.defaultWidth);
        int defaultHeightPx = DensityUtils.dip2px(getButtonContext(), this.defaultHeight);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = getContentWidth();
        if (widthMode == View.MeasureSpec.EXACTLY) {
            this.widthMeasureSpec = Math.max(minWidthPx, Math.max(contentWidth, widthSize));
        } else {
            this.widthMeasureSpec = Math.max(contentWidth, defaultWidthPx);
            if (widthMode == View.MeasureSpec.AT_MOST) {
                this.widthMeasureSpec = Math.min(widthSize, this.widthMeasureSpec);
            }
        }
        int contentHeight = getContentHeight();
        if (heightMode == View.MeasureSpec.EXACTLY) {
            this.heightMeasureSpec = Math.min(maxHeightPx, Math.max(minHeightPx, Math.max(contentHeight, heightSize)));
        } else {
            this.heightMeasureSpec = Math.max(contentHeight, defaultHeightPx);
            if (heightMode == View.MeasureSpec.AT_MOST) {
                this.heightMeasureSpec = Math.min(heightSize, this.heightMeasureSpec);
            }
        }
    }

    /**
     * Rebuilds the outline as a rectangle of the new size with every corner rounded by the dp
     * radius; the eight values are the x and y radii of the four corners.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        float radius = DensityUtils.dip2px(getButtonContext(), this.cornerRadius);
        this.clipPath.reset();
        this.clipPath.addRoundRect(0.0f, 0.0f, w, h, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CW);
    }

    /**
     * The adjusted color is compared with the current text color; a difference below 30 ignores
     * the call and keeps the old color. Nothing is invalidated here, so an accepted color shows on
     * the next draw.
     */
    @Override
    public void setBackgroundColor(int color) {
        // keep at least a minimum alpha and a visible contrast to the text
        if (Color.alpha(color) < 77) {
            color = Color.argb(77, Color.red(color), Color.green(color), Color.blue(color));
        }
        if (ColorUtils.colorDifferenceCIEDE2000(color, getTextColor()) < 30.0d) {
            return;
        }
        this.backgroundPaint.setColor(color);
    }

    @Override
    public int getTextColor() {
        return this.textPaint.getColor();
    }

    @Override
    public float getTextSize() {
        return this.textPaint.getTextSize();
    }

    /**
     * Mirrors setBackgroundColor. Alpha is raised to at least 77, so 0x10000000 becomes
     * 0x4D000000, and a color within 30 CIEDE2000 of the background is ignored. An accepted color
     * triggers a redraw.
     */
    @Override
    public void setTextColorRaw(int color) {
        if (Color.alpha(color) < 77) {
            color = Color.argb(77, Color.red(color), Color.green(color), Color.blue(color));
        }
        if (ColorUtils.colorDifferenceCIEDE2000(color, getBgColor()) < 30.0d) {
            return;
        }
        this.textPaint.setColor(color);
        NativeAdButton nativeAdButton = this.button;
        if (nativeAdButton != null) {
            nativeAdButton.invalidate();
        }
    }

    /**
     * Has no effect; size changes go through setTextSizeRaw.
     */
    @Override
    public void setTextSize(float size) {
    }

    @Override
    public int getBgColor() {
        return this.backgroundPaint.getColor();
    }

    /**
     * Takes pixels and clamps them between the pixel values of 6.67 and 46.67 dp, with no early
     * exit for an unchanged size. The button then re-measures and redraws, since content width and
     * height follow the text size.
     */
    @Override
    public void setTextSizeRaw(float size) {
        int minSizePx = DensityUtils.dip2px(getButtonContext(), this.minTextSize);
        int maxSizePx = DensityUtils.dip2px(getButtonContext(), this.maxTextSize);
        this.textPaint.setTextSize(Math.min(maxSizePx, Math.max(minSizePx, size)));
        NativeAdButton nativeAdButton = this.button;
        if (nativeAdButton != null) {
            nativeAdButton.requestLayout();
            this.button.invalidate();
        }
    }

    @Override
    public int getHeightMeasureSpec() {
        return this.heightMeasureSpec;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public int getWidthMeasureSpec() {
        return this.widthMeasureSpec;
    }

}
