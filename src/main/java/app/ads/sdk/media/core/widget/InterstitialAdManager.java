package app.ads.sdk.media.core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ProgressBar;

/** A thin horizontal playback progress bar, optionally with its percentage drawn on it. */
public class InterstitialAdManager extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean textVisible;

    public InterstitialAdManager(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextVisible(boolean visible) {
        textVisible = visible;
        invalidate();
    }

    public void setProgressColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textVisible && getMax() > 0) {
            textPaint.setTextSize(getHeight());
            canvas.drawText(getProgress() * 100 / getMax() + "%", getWidth() / 2f, getHeight(), textPaint);
        }
    }
}
