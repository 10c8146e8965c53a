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
    private String customText;
    private int heightMeasureSpec;
    private String text;
    private int widthMeasureSpec;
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
    private final Paint backgroundPaint = new Paint(1);

    @NonNull
    private final TextPaint textPaint = new TextPaint();
    private final Path clipPath = new Path();

    @Override
    public CharSequence ellipsize(CharSequence charSequence, float f) {
        return "";
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEventFixedText(MotionEvent motionEvent) {
        return false;
    }

    public NativeButtonRenderer(NativeAdButton nativeAdButton, Context context) {
        super(nativeAdButton);
        this.button = nativeAdButton;
        this.text = StringDecoder.decode(new byte[]{}, 172);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
    }

    private int getContentHeight() {
        int iPaddingTop;
        NativeAdButton nativeAdButton = this.button;
        if (nativeAdButton != null) {
            iPaddingTop = nativeAdButton.getPaddingTop() + this.button.getPaddingBottom();
        } else {
            iPaddingTop = 0;
        }
        this.textPaint.getFontMetrics(this.fontMetrics);
        return iPaddingTop + Math.round(this.fontMetrics.bottom - this.fontMetrics.top);
    }

    public Context getButtonContext() {
        return this.button.getContext();
    }

    public void setCustomText(String str) {
        this.customText = str;
    }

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

    private int getContentWidth() {
        int iPaddingLeft;
        if (this.text == null) {
            this.text = "";
        }
        NativeAdButton nativeAdButton = this.button;
        if (nativeAdButton != null) {
            iPaddingLeft = nativeAdButton.getPaddingLeft() + this.button.getPaddingRight();
        } else {
            iPaddingLeft = 0;
        }
        TextPaint textPaint = this.textPaint;
        String str = this.text;
        return iPaddingLeft + Math.round(textPaint.measureText(str, 0, str.length()));
    }

    @Override
    public void onDraw(Canvas canvas, String str) {
        String str2 = this.customText;
        if (!TextUtils.isEmpty(str2)) {
            str = str2;
        }
        float centerX = 0.0f;
        int height = 0;
        NativeAdButton nativeAdButton = this.button;
        if (nativeAdButton != null) {
            centerX = nativeAdButton.getWidth() / 2.0f;
            height = this.button.getHeight();
        }
        // text is centered vertically inside the button
        canvas.drawText(str, centerX, Math.abs(this.fontMetrics.top) + (height - getContentHeight()) / 2.0f, this.textPaint);
    }

    @Override
    public void onMeasure(int i, int i2) {
        int iDip2px = DensityUtils.dip2px(getButtonContext(), this.minWidth);
        int iDip2px2 = DensityUtils.dip2px(getButtonContext(), this.maxHeight);
        int iDip2px3 = DensityUtils.dip2px(getButtonContext(), this.minHeight);
        int iDip2px4 = DensityUtils.dip2px(getButtonContext(), this.defaultWidth);
        int iDip2px5 = DensityUtils.dip2px(getButtonContext(), this.defaultHeight);
        int mode = View.MeasureSpec.getMode(i);
        int mode2 = View.MeasureSpec.getMode(i2);
        int size = View.MeasureSpec.getSize(i);
        int size2 = View.MeasureSpec.getSize(i2);
        int contentWidth = getContentWidth();
        if (mode == 1073741824) {
            this.widthMeasureSpec = Math.max(iDip2px, Math.max(contentWidth, size));
        } else {
            this.widthMeasureSpec = Math.max(contentWidth, iDip2px4);
            if (mode == Integer.MIN_VALUE) {
                this.widthMeasureSpec = Math.min(size, this.widthMeasureSpec);
            }
        }
        int contentHeight = getContentHeight();
        if (mode2 == 1073741824) {
            this.heightMeasureSpec = Math.min(iDip2px2, Math.max(iDip2px3, Math.max(contentHeight, size2)));
        } else {
            this.heightMeasureSpec = Math.max(contentHeight, iDip2px5);
            if (mode2 == Integer.MIN_VALUE) {
                this.heightMeasureSpec = Math.min(size2, this.heightMeasureSpec);
            }
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        float iDip2px = DensityUtils.dip2px(getButtonContext(), this.cornerRadius);
        this.clipPath.reset();
        this.clipPath.addRoundRect(0.0f, 0.0f, i, i2, new float[]{iDip2px, iDip2px, iDip2px, iDip2px, iDip2px, iDip2px, iDip2px, iDip2px}, Path.Direction.CW);
    }

    @Override
    public void setBackgroundColor(int i) {
        // keep at least a minimum alpha and a visible contrast to the text
        if (Color.alpha(i) < 77) {
            i = Color.argb(77, Color.red(i), Color.green(i), Color.blue(i));
        }
        if (ColorUtils.colorDifferenceCIEDE2000(i, getTextColor()) < 30.0d) {
            return;
        }
        this.backgroundPaint.setColor(i);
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
    public void setTextColorRaw(int i) {
        if (Color.alpha(i) < 77) {
            i = Color.argb(77, Color.red(i), Color.green(i), Color.blue(i));
        }
        if (ColorUtils.colorDifferenceCIEDE2000(i, getBgColor()) < 30.0d) {
            return;
        }
        this.textPaint.setColor(i);
        NativeAdButton nativeAdButton = this.button;
        if (nativeAdButton != null) {
            nativeAdButton.invalidate();
        }
    }

    @Override
    public void setTextSize(float f) {
    }

    @Override
    public int getBgColor() {
        return this.backgroundPaint.getColor();
    }

    @Override
    public void setTextSizeRaw(float f) {
        int iDip2px = DensityUtils.dip2px(getButtonContext(), this.minTextSize);
        int iDip2px2 = DensityUtils.dip2px(getButtonContext(), this.maxTextSize);
        this.textPaint.setTextSize(Math.min(iDip2px2, Math.max(iDip2px, f)));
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
