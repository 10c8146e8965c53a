/*
 * Stacks a text label over an image inside a FrameLayout and clips the whole view to a rounded
 * rectangle whose four corner radii are set separately. The constructor adds the image child first
 * and the text child second, both filling the frame, so the text is drawn above the image. The
 * radius setters only store values, and draw reads them on every pass to decide whether and how to
 * clip. The com* methods implement IView by forwarding to the standard View measure and layout
 * calls, and most other setters pass straight through to one of the two children.
 */
package com.vivo.mobilead.unified.base.m.lottie;

import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImageImp;
import com.vivo.mobilead.unified.base.view.DynamicCondition;
import com.vivo.mobilead.util.VADLog;

import java.io.File;

/**
 * 图片上叠加文字的视图，可分别设置四个角的圆角。
 */
public class RoundCornerView extends FrameLayout implements IView{

    /**
     * Image child, added first so it sits underneath the text; decodeImage, setPicBg and
     * setScaleType act on it.
     */
    private NativeImageImp imageView;
    /**
     * Text child drawn above the image; the text-related setters forward to it.
     */
    private TextView textView;

    /*
     * 左上角圆角
     */
    private int borderTopLeftRadius = 0;

    /*
     * 右上角圆角
     */
    private int borderTopRightRadius = 0;

    /*
     * 左下角圆角
     */
    private int borderBottomLeftRadius = 0;

    /*
     * 右下角圆角
     */
    private int borderBottomRightRadius = 0;


    /*
    * 圆角
    * */
    private Path clipPath = new Path();

    /*
    * 圆角区域大小
    * */
    private RectF clipRect = new RectF();

    public RoundCornerView(Context context) {
        super(context);
        imageView = new NativeImageImp(context);
        // Both children fill the whole frame and are centred, so image and text occupy exactly the
        // same area.
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(imageView, params);
        // FIT_XY stretches the image to the frame regardless of aspect ratio; setScaleType can
        // replace it later.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        textView = new TextView(context);
        // Transparent so the image shows through behind the text; setTvBg can replace this colour.
        textView.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams tParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tParams.gravity = Gravity.CENTER;

        // Added after the image, so it is drawn on top of it.
        addView(textView, tParams);
        //确保draw()被调用，以便裁剪圆角
        setWillNotDraw(false);
    }

    /**
     * Hands the raw bytes and the source file to the image child's decoder; how the two inputs are
     * combined is up to NativeImageImp.
     */
    public void decodeImage(final byte[] data, final File srcFile) {
        imageView.decode2Src(data, srcFile);
    }


    @Override
    public void comLayout(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // With no rounded corner, the view draws normally and no clip path is built.
            if (borderTopLeftRadius == 0 && borderTopRightRadius == 0
                    && borderBottomLeftRadius == 0 && borderBottomRightRadius == 0) {
                super.draw(canvas);
                return;
            }
            clipRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            clipPath.reset();
            // addRoundRect takes x/y radius pairs clockwise from top-left (top-left, top-right,
            // bottom-right, bottom-left), so each corner uses one value for both axes; with
            // top-left 16 and the rest 0, only the top-left corner is rounded.
            clipPath.addRoundRect(clipRect, new float[]{borderTopLeftRadius, borderTopLeftRadius,
                            borderTopRightRadius, borderTopRightRadius,
                            borderBottomRightRadius, borderBottomRightRadius,
                            borderBottomLeftRadius, borderBottomLeftRadius},
                    Path.Direction.CCW);
            canvas.save();
            // Clipping before super.draw confines background, image and text alike to the rounded
            // shape.
            canvas.clipPath(clipPath);
            super.draw(canvas);
        } catch (Exception e) {
            VADLog.w(XorDecoder.decode(new byte[0], 193), e.getMessage() + "");
        }
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public void measureComponent(int w, int h) {
        measure(w, h);
    }

    @Override
    public void onComLayout(boolean changed, int left, int top, int right, int bottom) {
        onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stores the value only; it takes effect at the next draw, which this setter does not request.
     */
    public void setBorderBottomLeftRadius(int borderBottomLeftRadius) {
        this.borderBottomLeftRadius = borderBottomLeftRadius;
    }

    public void setBorderBottomRightRadius(int borderBottomRightRadius) {
        this.borderBottomRightRadius = borderBottomRightRadius;
    }

    public void setBorderTopLeftRadius(int borderTopLeftRadius) {
        this.borderTopLeftRadius = borderTopLeftRadius;
    }

    public void setBorderTopRightRadius(int borderTopRightRadius) {
        this.borderTopRightRadius = borderTopRightRadius;
    }

    public void setEllipsize(TextUtils.TruncateAt truncateAt) {
        textView.setEllipsize(truncateAt);
    }

    public void setGravity(int gravity) {
        textView.setGravity(gravity);
    }

    public void setLines(int i) {
        textView.setLines(i);
    }

    public void setMaxEms(int maxEms) {
        textView.setMaxEms(maxEms);
    }

    public void setMaxHeight(int maxHeight) {
        textView.setMaxHeight(maxHeight);
    }

    public void setMaxLines(int maxlines) {
        textView.setLines(maxlines);
    }

    public void setMaxWidth(int maxWidth) {
        textView.setMaxWidth(maxWidth);
    }

    public void setPaintFlags(int i) {
        textView.setPaintFlags(i);
    }

    public void setPicBg(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTvBg(int color) {
        textView.setBackgroundColor(color);
    }

    public void setTextSize(int textSizeUnit, float textSize) {
        textView.setTextSize(textSizeUnit, textSize);
    }

    /**
     * The int is passed to TextView as the style argument alongside the typeface.
     */
    public void setTypeface(Typeface regular, int weight) {
        textView.setTypeface(regular, weight);
    }

    /**
     * Matches TextView.setLineSpacing: the first value is extra spacing added, the second is the
     * multiplier.
     */
    public void setLineSpacing(float spacing, float space) {
        textView.setLineSpacing(spacing, space);
    }

    /** The SDK's conditions the template adapts to. */
    public void setDynamicCondition(DynamicCondition dynamicCondition) {
    }

    /** The template node this view draws. */
    public void setViewBase(ViewBase viewBase) {
    }

    /** The click area the template gives this view. */
    public void setClickArea(int clickArea) {
    }
}
