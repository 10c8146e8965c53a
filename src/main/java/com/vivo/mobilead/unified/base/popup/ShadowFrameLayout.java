/*
 * Draws a white, optionally rounded card with a drop shadow behind its children, and clips the
 * children to the card. Padding reserves room for the shadow's blur and offset. In View.draw,
 * onDraw runs before dispatchDraw. onDraw therefore computes contentRect from that padding and
 * paints the shadowed card, and dispatchDraw then reuses the same rect to clip the children. The
 * setters update the shadow layer, padding and redraw state in step.
 */
package com.vivo.mobilead.unified.base.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import app.crypto.strings.StringDecryptor;

public class ShadowFrameLayout extends FrameLayout {
    private Path clipPath;

    private Paint shadowPaint;
    private RectF contentRect;
    private float cornerRadius = 0f;
    private float shadowRadius = 20f;
    private float shadowDx = 0f;
    private float shadowDy = 0f;
    /**
     * Default shadow colour, parsed from a decoded string. Color.parseColor throws if that string
     * is not a valid colour.
     */
    private int shadowColor = Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 216));

    private void initShadow() {
        // A ViewGroup skips onDraw by default, so without this the card and its shadow would never
        // be painted.
        setWillNotDraw(false);
        setClipToPadding(false);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        // Uses a software layer so setShadowLayer takes effect on shape drawing, which hardware
        // rendering does not support on older Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint);

        contentRect = new RectF();
        clipPath = new Path();
        updatePadding();
    }

    private void updatePadding() {
        int extraPadding = 4;
        // Each side reserves the blur radius, plus the offset on the side it points toward, plus
        // 4px. For example, radius 20, dx -5 and dy 6 give left 29, top 24, right 24 and bottom
        // 30. This replaces any padding a caller set earlier.
        int padLeft = (int) (shadowRadius + Math.abs(Math.min(0, shadowDx)) + extraPadding);
        int padTop = (int) (shadowRadius + Math.abs(Math.min(0, shadowDy)) + extraPadding);
        int padRight = (int) (shadowRadius + Math.max(0, shadowDx) + extraPadding);
        int padBottom = (int) (shadowRadius + Math.max(0, shadowDy) + extraPadding);
        setPadding(padLeft, padTop, padRight, padBottom);
    }

    public void setShadowOffset(float dx, float dy) {
        this.shadowDx = dx;
        this.shadowDy = dy;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        updatePadding();
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // 关键点：使用 clipPath 裁剪内容，确保边框内所有内容（背景、子View）都不会绘制出圆角外
        if (cornerRadius > 0) {
            clipPath.reset();
            // contentRect still holds the bounds from this pass's onDraw, so children are clipped
            // to exactly the card's rounded shape.
            clipPath.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW);

            canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 在子View之前绘制阴影，确保阴影在内容之下
        contentRect.set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());

        if (cornerRadius > 0) {
            // Drawn with the shadow paint, so the card body is white and the shadow is produced
            // under it in the padding area.
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, shadowPaint);
        } else {
            canvas.drawRect(contentRect, shadowPaint);
        }
    }


    /**
     * Only triggers a redraw; the padding does not depend on the corner radius.
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    /**
     * The colour does not affect size, so unlike the radius and offset setters, this one leaves
     * the padding unchanged.
     */
    public void setShadowColor(int color) {
        this.shadowColor = color;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        invalidate();
    }

    public void setShadowRadius(float radius) {
        this.shadowRadius = radius;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        updatePadding();
        invalidate();
    }

    /**
     * This is the only constructor, and it always runs initShadow. The setters rely on that,
     * because they use shadowPaint without a null check.
     */
    public ShadowFrameLayout(Context context) {
        super(context);
        initShadow();
    }
}
