/*
 * A FrameLayout that holds a WindowParams, a TouchListener and a Refreshable dismiss hook, with
 * fields for down coordinates and a dragging flag used in gesture handling. Layout, touch
 * interception, touch handling and detach handling are native overrides.
 */
package app.fenmenix.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.util.xgtgU8lt;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.ui.listener.Refreshable;
import app.ui.listener.TouchListener;

/**
 * 触摸手势层
 */
public class TouchFrameLayout extends FrameLayout {

    private WindowParams params;
    public TouchListener touchListener;
    public Refreshable dismissListener;
    private float downX, downY;
    private boolean dragging;

    /**
     * Holds the scaled touch slop in pixels for this device, read once in the two-argument
     * constructor. It stays 0, and params stays null, when the one-argument constructor is used.
     */
    private int touchSlop;

    static {
        xgtgU8lt.classes2Init0(96);
    }


    public TouchFrameLayout(@NonNull Context context, WindowParams params) {
        super(context);
        this.params = params;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TouchFrameLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    public native void onLayout(boolean c, int l, int t, int r, int b);


    @Override
    public native boolean onInterceptTouchEvent(MotionEvent e);


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public native boolean onTouchEvent(MotionEvent event);

    @Override
    public native void onDetachedFromWindow();

    private native boolean oO0ooO0(View[] targetViews, MotionEvent drag);

    private native View[] O0o0OO0();
}
