/*
 * Draws a horizontal progress bar that fills the view from the left edge to a fraction of its
 * width. setProgress and onSizeChanged both recompute progressWidth as width × progress, so the
 * two can happen in either order. For example, a width of 300 and progress 0.4 give a 120px bar.
 * At zero, at negative progress or before layout, nothing is drawn.
 */
package com.vivo.mobilead.unified.base.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.crypto.strings.StringDecryptor;

public class ProgressLineView extends View {

    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int progressWidth;
    private float progress;

    public ProgressLineView(Context context) {
        this(context, null);
    }

    public ProgressLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 102)));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressWidth <= 0) {
            return;
        }
        // The stroke width equals the view height and the line runs along the vertical middle, so
        // the bar fills the full height. With the default butt cap, the ends are not extended past
        // 0 or progressWidth.
        canvas.drawLine(0, viewHeight / 2, progressWidth, viewHeight / 2, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        paint.setStrokeWidth(viewHeight);
        progressWidth = (int) ((float) viewWidth * progress);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        progressWidth = (int) ((float) viewWidth * progress);
        invalidate();
    }
}
