package com.vivo.mobilead.util.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** Draws its text bold and in a colour, outlined by a stroke of a given width and colour. */
public class SpanStyleBuilder extends ReplacementSpan {

    private boolean bold;
    private int textColor;
    private boolean hasTextColor;
    private float strokeWidth;
    private int strokeColor;
    private float shadowRadius;
    private float shadowOffset;

    public SpanStyleBuilder setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public SpanStyleBuilder setTextColor(int color) {
        this.textColor = color;
        this.hasTextColor = true;
        return this;
    }

    public SpanStyleBuilder setStroke(float shadowRadius, float shadowOffset, float width, int color) {
        this.shadowRadius = shadowRadius;
        this.shadowOffset = shadowOffset;
        this.strokeWidth = width;
        this.strokeColor = color;
        return this;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.setFakeBoldText(bold);
        return (int) Math.ceil(paint.measureText(text, start, end) + strokeWidth * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setFakeBoldText(bold);
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            paint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, strokeColor);
            canvas.drawText(text, start, end, x + strokeWidth, y, paint);
            paint.clearShadowLayer();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(hasTextColor ? textColor : color);
        canvas.drawText(text, start, end, x + strokeWidth, y, paint);
        paint.setColor(color);
        paint.setStyle(style);
    }
}
