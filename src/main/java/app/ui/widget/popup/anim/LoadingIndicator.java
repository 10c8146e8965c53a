package app.ui.widget.popup.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.util.xgtgU8lt;
import android.util.Property;

import java.util.List;

/**
 * 加载动画 Drawable
 */
public class LoadingIndicator extends Drawable implements Animatable {
    @Override
    public native void setAlpha(int alpha);

    @Override
    @SuppressLint("WrongConstant")
    public native int getOpacity() ;

    private final static long DURATION_MS = 800L;

    static {
        xgtgU8lt.classes3Init0(64);
    }

    private String context;


    private List<Dot> dotList;


    private int color;
    private int dotCount = 8;
    private int dotSize;
    private int height = 30;
    private int width;
    private int dotSpacing;

    private Paint dotPaint;
    private Paint trackPaint;


    private List<Property<LoadingIndicator, Integer>> dots;
    private List<ValueAnimator> animators;

    public LoadingIndicator(Context context, String text) {
        this.context = text;
        OO0o0OO(context);
        oOOooO0();
        OooooO();
    }

    public static void updateDot(LoadingIndicator indicator, int dotIndex, int yPosition) {
        indicator.OOOo0(dotIndex, yPosition);
    }

    public static List getAnimators(LoadingIndicator indicator) {
        return indicator.animators;
    }

    public static int getDotCenter(LoadingIndicator indicator, int dotIndex) {
        return indicator.O0o0oo0(dotIndex);
    }

    @Override
    public native void setColorFilter(ColorFilter colorFilter);


 private native void OooooO();

    @Override
    public native void onBoundsChange(Rect bounds);


    private native int O0o0oo0(int dotIndex);

    private native  void OO0o0OO(Context c);

    private native ObjectAnimator OooOo0(PropertyValuesHolder dotHolder);

    @Override
    public native void start();

    private native void OOOo0(int dotIndex, int yPosition);

    private native void o0O0O0O0();

    private native void OoOO(Context context);

    private native Property<LoadingIndicator, Integer> o0ooO(int dotIndex);


    @Override
    public native void stop();

    public static class DotProperty extends Property<LoadingIndicator, Integer> {
        public final LoadingIndicator indicator;

        static {
            xgtgU8lt.classes3Init0(105);
        }

        @Override
        public native Integer get(LoadingIndicator object);

        @Override
        public native void set(LoadingIndicator object, Integer value);

        public final int index;

        public DotProperty(LoadingIndicator indicator, Class<Integer> type, String name, int dotIndex) {
            super(type, name);
            this.indicator = indicator;
            this.index = dotIndex;
        }
    }


    @Override
    public native void draw(Canvas canvas) ;

    private native  void oOOooO0();

    @Override
    public native boolean isRunning();

    public static class Dot {
        private int size;

        static {
            xgtgU8lt.classes3Init0(161);
        }

        public native int oO0ooO0();

        public native int ooo0o0O0();

        public native int O0o0OO0();

        public native void O0o0oo0(int y);

        private int y;

        public native void OooOo0(int size);

        private int x;

        public native void o0ooO(int x);

        public Dot(int x, int y, int size) {
            this.x = x;
            this.y = y;
            this.size = size;
        }
    }

    public static class DelayedStart implements Runnable {
        public final LoadingIndicator indicator;

        @Override
        public native void run();

        public final int index;

        static {
            xgtgU8lt.classes3Init0(672);
        }

        public DelayedStart(LoadingIndicator indicator, int index) {
            this.indicator = indicator;
            this.index = index;
        }
    }

    public  static  class FrameUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        static {
            xgtgU8lt.classes3Init0(575);
        }

        @Override
        public native void onAnimationUpdate(ValueAnimator animation);


        public final LoadingIndicator indicator;

        public FrameUpdateListener(LoadingIndicator indicator) {
            this.indicator = indicator;
        }
    }
}
