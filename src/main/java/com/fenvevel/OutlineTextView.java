package com.fenvevel;

import android.content.Context;
import android.graphics.Canvas;
import android.support.util.PFm5Lgp2X8;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class OutlineTextView extends TextView {
    private TextView outlineTextView;
    private int mOutlineTextColor = 0xFF000000;
    private int mOutLineStrokeWidth = 10;
    public native void init(AttributeSet attrs);

    public OutlineTextView(Context context) {
        super(context);
        outlineTextView = new TextView(context);
        init(null);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineTextView = new TextView(context, attrs);
        init(attrs);
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlineTextView = new TextView(context, attrs, defStyleAttr);
        init(attrs);
    }

    static {
        PFm5Lgp2X8.classesInit0(125);
    }

    @Override
    public native void onLayout(boolean changed, int left, int top, int right, int bottom);

    @Override
    public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    @Override
    public native void onDraw(Canvas canvas);
    @Override
    public native void setLayoutParams(ViewGroup.LayoutParams params);
}
