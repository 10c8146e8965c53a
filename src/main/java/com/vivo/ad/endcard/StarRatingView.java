package com.vivo.ad.endcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.vivo.mobilead.util.DensityUtils;

/** Five stars, filled up to the rating (0 to 5); a half star is filled half. */
public class StarRatingView extends View {

    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private int starWidth;
    private int starHeight;
    private int gap;
    private boolean firstNoMargin;

    public StarRatingView(Context context) {
        super(context);
        starWidth = DensityUtils.dp2px(context, 12);
        starHeight = starWidth;
        gap = DensityUtils.dp2px(context, 2);
    }

    public void setFirstNoMargin(boolean firstNoMargin) {
        this.firstNoMargin = firstNoMargin;
        requestLayout();
    }

    public void setStarSize(int widthDp, int heightDp) {
        starWidth = DensityUtils.dp2px(getContext(), widthDp);
        starHeight = DensityUtils.dp2px(getContext(), heightDp);
        requestLayout();
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    private int leftOf(int index) {
        return (firstNoMargin ? 0 : gap) + index * (starWidth + gap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(leftOf(STARS), starHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STARS; i++) {
            buildStar(leftOf(i));
            float fill = Math.max(0, Math.min(1, rating - i));
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(leftOf(i), 0, leftOf(i) + starWidth * fill, starHeight);
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(int left) {
        star.reset();
        float cx = left + starWidth / 2f;
        float cy = starHeight / 2f;
        float outer = Math.min(starWidth, starHeight) / 2f;
        float inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
