/*
 * A RelativeLayout with fields for three ImageViews, three CircleViews and a TextView, plus a list
 * of AnimatorSets. Every constructor ends in the three-argument one, which calls the native setup
 * OOoo0o0 right after super. Measuring, sizing, animator building, detaching and the two int
 * setters O0O0o0OO and O0OO0o are all native. The maxStep, currentStep and running fields are the
 * only non-view state.
 */
package com.app.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.support.util.PFm5Lgp2X8;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.view.CircleView;

import java.util.ArrayList;
import java.util.List;

public class AnimatedLoadingView extends RelativeLayout {

    private ImageView firstIcon, secondIcon, thirdIcon;
    private CircleView firstCircle, secondCircle, thirdCircle;
    /**
     * Starts empty; the native builders OOOOooO0 and oo0O0O return AnimatorSet objects.
     */
    private List<AnimatorSet> animators = new ArrayList<>();
    private TextView progressText;

    private int maxStep, currentStep;
    private boolean running;

    static {
        PFm5Lgp2X8.classes2Init0(190);
    }

    /**
     * The one-argument and two-argument constructors pass null attrs and style 0 down the chain,
     * so setup runs exactly once whichever constructor is used.
     */
    public AnimatedLoadingView(Context context) {
        this(context, null);
    }

    public AnimatedLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the RelativeLayout constructor on every construction path, including XML
        // inflation, which uses the two-argument form.
        OOoo0o0();
    }

    private native void OOoo0o0();

    @Override
    public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    private native void OOo0o0o0(int width, int height);

    private native void oO0O0O0(CircleView circle, int max, int def);

    private native void o0Ooooo(ImageView icon, long alphaDuration, int startDelay, int resId);

    private native AnimatorSet OOOOooO0(View view, long duration, int startDelay);

    private native AnimatorSet oo0O0O(CircleView view, long duration, int startValue, int endValue);


    @Override
    public native void onDetachedFromWindow();

    public native TextView OOooO0oo();

    public native void O0O0o0OO(int max);

    public native void O0OO0o(int current);
}
