/*
 * A TextView subclass whose measuring, layout and drawing are all done by native overrides of
 * onMeasure, onLayout and onDraw, while the constructors only forward to TextView. The private
 * fields hold state those native methods share between passes, such as a StaticLayout, measured
 * sizes, line counts and an index range; no Java code here reads or writes them. The static block
 * runs once when the class is first initialized, so it always finishes before any constructor or
 * native method of this class runs.
 */
package com.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.support.util.xgtgU8lt;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class EllipsizeTextView extends TextView {
    private int lineLimit;
    private String ellipsisText;
    /**
     * Set to zero explicitly, unlike TextView's own spacing multiplier, which defaults to 1, so
     * the two values do not match until this one is assigned.
     */
    private float lineSpacingMultiplier = 0F;
    private StaticLayout layout;
    private int measuredWidth;
    private int measuredHeight;
    private CharSequence sourceText;
    private int ellipsizeMode;
    private int lineSpacingPx;
    /**
     * Explicit zero, the same as the int default, so no constructor has to set it.
     */
    private int scrollOffset = 0;
    private String text;
    private int startIndex;
    private int endIndex;
    private int cachedLineCount = 0;
    private int gravityMode;
    private float textSizeRatio;

    static {
        // Native initialization for this class
        xgtgU8lt.classes3Init0(328);
    }

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument TextView constructor exists only from API 21, so this overload may be
     * called only on devices at that level or above.
     */
    @RequiresApi(api = 21)
    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The a and b overloads are private and native, so only native code of this class can call
     * them; they differ only in parameter lists, so the argument types pick the overload.
     */
    private native float a(Canvas canvas, String text, float x, int startIndex, float y);

    private native float a(String text, float x, float y);

    private native boolean a(String text);

    private native void a();

    private native void a(Canvas canvas, String text, float x);

    private native void b(Canvas canvas, String text, float y);

    private native boolean b(String text);

    private native boolean c(String s);

    @Override
    public native void onLayout(boolean changed, int left, int top, int right, int bottom);

    @Override
    public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    @Override
    public native void onDraw(Canvas canvas);

}
