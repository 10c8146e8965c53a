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
    private StaticLayout layout;
    private int widthMeasureSpec;
    private int heightMeasureSpec;
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public TextPaint textPaint;
    private View view;
    public int textColor = -6710887;
    public float textSize = 12.0f;

    @NonNull
    private CharSequence text = "";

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

    public CharSequence buildInfoText(String str, long j, String str2, String str3) {
        int iDip2px = DensityUtils.dip2px(getViewContext(), 6.67f);
        CharSequence first = ellipsize(str, DensityUtils.dip2px(getViewContext(), 67.0f));
        // the size is shown in units of 1 MB above 1 MB, otherwise in units of 1 KB
        CharSequence sizeText = ellipsize(String.valueOf(j >> (j > 1048576L ? 20 : 10)), DensityUtils.dip2px(getViewContext(), 45.0f));
        CharSequence second = ellipsize(str2, DensityUtils.dip2px(getViewContext(), 60.0f));
        CharSequence third = ellipsize(str3, DensityUtils.dip2px(getViewContext(), 125.0f));
        SpannableStringBuilder spannableStringBuilderAppend = new SpannableStringBuilder(first)
                .append(StringDecoder.decode(new byte[]{}, 141), new BlankReplacementSpan(iDip2px), 33)
                .append(sizeText)
                .append(j > 1048576L ? StringDecoder.decode(new byte[]{}, 58) : StringDecoder.decodeAndDecrypt(new byte[]{60, 126}, 113))
                .append(StringDecoder.decodeAndDecrypt(new byte[]{-9}, 215), new BlankReplacementSpan(iDip2px), 33)
                .append(StringDecoder.decodeAndDecrypt(new byte[]{-114}, 248))
                .append(second)
                .append(StringDecoder.decodeAndDecrypt(new byte[]{-79}, 145), new BlankReplacementSpan(iDip2px), 33)
                .append(third);
        return spannableStringBuilderAppend;
    }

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

    @Override
    public CharSequence ellipsize(CharSequence charSequence, float f) {
        return TextUtils.ellipsize(charSequence, this.textPaint, f, TextUtils.TruncateAt.END);
    }

    @Override
    public int getHeightMeasureSpec() {
        return this.heightMeasureSpec;
    }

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

    @Override
    public void onDraw(Canvas canvas, String str) {
    }

    @Override
    public void onMeasure(int i, int i2) {
        int iRound;
        int paddingLeft = 0;
        if (this.view != null) {
            paddingLeft = this.view.getPaddingLeft() + this.view.getPaddingRight();
            iRound = this.view.getPaddingTop() + this.view.getPaddingBottom();
        } else {
            iRound = 0;
        }
        this.widthMeasureSpec = Math.round(Layout.getDesiredWidth(this.text, this.textPaint)) + paddingLeft;
        this.textPaint.getFontMetrics(this.fontMetrics);
        this.heightMeasureSpec = iRound + Math.round(this.fontMetrics.bottom - this.fontMetrics.top);
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEventFixedText(MotionEvent motionEvent) {
        CharSequence charSequence;
        // on ACTION_UP, forward the click to the clickable span under the touch point
        if (motionEvent.getAction() == 1 && this.layout != null && (charSequence = this.text) != null && (charSequence instanceof Spannable)) {
            Spannable spannable = (Spannable) charSequence;
            for (FixedText.CustomClickableSpan customClickableSpan : spannable.getSpans(0, charSequence.length(), FixedText.CustomClickableSpan.class)) {
                int spanStart = spannable.getSpanStart(customClickableSpan);
                int spanEnd = spannable.getSpanEnd(customClickableSpan);
                int lineForVertical = this.layout.getLineForVertical((int) motionEvent.getY());
                int offsetForHorizontal = this.layout.getOffsetForHorizontal(lineForVertical, motionEvent.getX());
                if (offsetForHorizontal >= spanStart && offsetForHorizontal <= spanEnd) {
                    customClickableSpan.onClick(this.view);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setTextColorRaw(int i) {
        if (Color.alpha(i) < 77) {
            i = Color.argb(77, Color.red(i), Color.green(i), Color.blue(i));
        }
        this.textPaint.setColor(i);
        View view = this.view;
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    public void setTextSize(float f) {
        float size = Math.min(12.0f, Math.max(9.0f, f));
        Context viewContext = getViewContext();
        setTextSizeRaw(TypedValue.applyDimension(1, size, (viewContext == null ? Resources.getSystem() : viewContext.getResources()).getDisplayMetrics()));
    }

    @Override
    public void setTextSizeRaw(float size) {
        if (size == this.textPaint.getTextSize()) {
            return;
        }
        int iDip2px = DensityUtils.dip2px(getViewContext(), 12.0f);
        int iDip2px2 = DensityUtils.dip2px(getViewContext(), 9.0f);
        this.textPaint.setTextSize(Math.min(iDip2px, Math.max(iDip2px2, size)));
        buildLayout();
        View view = this.view;
        if (view != null) {
            view.requestLayout();
            this.view.invalidate();
        }
    }
}
