package app.ads.sdk.media.core.player.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

/** A player's cover image, with a thin line along its bottom showing how much is buffered. */
public class ErrorReporter extends ImageView {
    private final Paint paint = new Paint();
    private int bufferedPercent;

    public ErrorReporter(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        paint.setColor(Color.LTGRAY);
    }

    public void setBufferProgress(int percent, int buffered) {
        bufferedPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bufferedPercent > 0) {
            float height = getResources().getDisplayMetrics().density;
            canvas.drawRect(0, getHeight() - height, getWidth() * bufferedPercent / 100f, getHeight(), paint);
        }
    }
}
