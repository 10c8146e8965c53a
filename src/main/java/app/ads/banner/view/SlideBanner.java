/*
 * Declares a slide-style ad view over ImageTextAdView with image, arrow, indicator and dot views
 * and an AdViewHost2, and all of its methods are native. The nested listeners are static classes,
 * so they hold no hidden outer reference, and the ones that need the banner keep it in a public
 * final field. Both OnGlobalLayoutListener classes pair final sizing inputs, copied once in the
 * constructor, with mutable size and counter fields that persist between layout passes of the same
 * instance.
 */
package app.ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.xgtgU8lt;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ad.agent.core.AdViewHost2;
import ads.nativead.view.NativeAdView;
import ads.nativead.view.banner.ImageTextAdView;
import com.views.AspectRatioFrameLayout;

public class SlideBanner extends ImageTextAdView {

    private ImageView slideImage;
    private ImageView pageIndicator;
    private ImageView prevArrow;
    private ImageView nextArrow;
    private ImageView dotImage;
    private AdViewHost2 controller;
    private ViewGroup container;
    private RelativeLayout rootLayout;

    private AspectRatioFrameLayout slideHolder;
    /**
     * Field initializers run after super(context, adView) returns, so this false replaces any
     * value set during the superclass constructor; fields without an initializer keep such values.
     */
    private boolean autoPlay = false;
    private String currentUrl;

    /**
     * Fixed at null for the life of the class, unlike the class-name TAG in BannerView.
     */
    private final static String tag = null;

    static {
        // Runs once when the class is initialized, ahead of any constructor or native call.
        xgtgU8lt.classes2Init0(100);
    }


    public SlideBanner(@NonNull Context context, NativeAdView adView) {
        super(context, adView);
    }

    @Override
    public native boolean OO0ooO();

    @Override
    public native void oO0ooO0();

    @Override
    public native void oOOooO0();

    @Override
    public native boolean Oo0oo();

    @Override
    public native String OooOo0();

    @Override
    public native void o0O0O0O0(View overlay);

    /**
     * Takes the aspect ratio as a float and, being private, is reachable only from this class's
     * own code, including its native methods.
     */
    private native void o0Ooo(final float aspectRatio);

    @Override
    public native void onClick();

    private native void ooooOOO0();

    private native int oO0O0o0();

    private native int oO0ooO();

    @Override
    public native void OOOo0(Bitmap bitmap);

    /**
     * A global layout listener keeps firing on each layout pass until it is removed from the
     * ViewTreeObserver, so the mutable fields below carry state from one onGlobalLayout call to
     * the next.
     */
    public static class SlideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public final SlideBanner banner;

        public final int width;
        public final int height;
        public final int count;
        public final int offset;

        public final float scaleX;
        public final float scaleY;

        public final int maxWidth;
        public final int maxHeight;

        /**
         * The constructor does not set these, so both start at 0 and differ from any positive
         * measured size, such as 320, until written.
         */
        public int lastWidth;
        public int lastHeight;

        public int stableCount;
        public int pendingCount;

        static {
            xgtgU8lt.classes2Init0(49);
        }


        public SlideLayoutListener(SlideBanner banner,
                                   int width,
                                   int height,
                                   int count,
                                   int offset,
                                   float scaleX,
                                   float scaleY,
                                   int maxWidth,
                                   int maxHeight) {

            this.banner = banner;
            this.width = width;
            this.height = height;
            this.count = count;
            this.offset = offset;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            // This explicit zeroing matches the default, so every new listener starts its counters
            // from 0 rather than taking on another instance's counts.
            this.stableCount = 0;
            this.pendingCount = 0;
        }
        @Override
        public native void onGlobalLayout();
    }

    /**
     * Has the same fields and constructor as SlideLayoutListener, but as a separate class with its
     * own onGlobalLayout; the two never share counters or last sizes.
     */
    public static class SlideScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public final SlideBanner banner;
        public final int width;

        public final int height;
        public final int count;
        public final int offset;

        public final float scaleX;
        public final float scaleY;

        public final int maxWidth;
        public final int maxHeight;

        public int lastWidth;
        public int lastHeight;

        public int stableCount;
        public int pendingCount;

        static {
            xgtgU8lt.classes2Init0(72);
        }

        public SlideScrollLayoutListener(SlideBanner banner,
                                         int width,
                                         int height,
                                         int count,
                                         int offset,
                                         float scaleX,
                                         float scaleY,
                                         int maxWidth,
                                         int maxHeight) {
            this.banner = banner;

            this.width = width;
            this.height = height;
            this.count = count;
            this.offset = offset;

            this.scaleX = scaleX;
            this.scaleY = scaleY;

            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;

            this.stableCount = 0;
            this.pendingCount = 0;
        }

        @Override
        public native void onGlobalLayout();

    }

    /**
     * Holds the banner it was built with, and the View passed to onClick lets one instance serve
     * several views.
     */
    public static class SlideClickListener implements View.OnClickListener {
        public final SlideBanner slideBanner;

        static {
            xgtgU8lt.classes2Init0(51);
        }

        public SlideClickListener(SlideBanner slideBanner) {
            this.slideBanner = slideBanner;
        }

        @Override
        public native void onClick(View view);
    }

    public static class SlideItemClickListener implements View.OnClickListener {
        public final SlideBanner slideBanner;

        static {
            xgtgU8lt.classes2Init0(22);
        }

        public SlideItemClickListener(SlideBanner slideBanner) {
            this.slideBanner = slideBanner;
        }

        @Override
        public native void onClick(View view);
    }

    public static class SlideTouchListener implements View.OnTouchListener {
        static {
            xgtgU8lt.classes2Init0(126);
        }

        public SlideTouchListener(SlideBanner slideBanner) {
        }

        @Override
        public native boolean onTouch(View view, MotionEvent motionEvent);
    }

    public static class SlideDefaultClickListener implements View.OnClickListener {
        static {
            xgtgU8lt.classes2Init0(81);
        }

        public SlideDefaultClickListener(SlideBanner slideBanner) {
        }

        @Override
        public native void onClick(View view);
    }

    /**
     * Like SlideClickListener, holds its banner in a final field that is set once and never
     * reassigned.
     */
    public static class SlideDotClickListener implements View.OnClickListener {
        public final SlideBanner slideBanner;

        static {
            xgtgU8lt.classes2Init0(99);
        }

        public SlideDotClickListener(SlideBanner slideBanner) {
            this.slideBanner = slideBanner;
        }

        @Override
        public native void onClick(View view);
    }

    public native Pair<Integer, Integer> OOO0Oo(String text);

    public native Pair<Integer, Integer> o0OOO(String text);
}
