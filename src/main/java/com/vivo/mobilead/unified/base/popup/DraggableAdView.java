/*
 * Builds a fixed 60dp square floating ad that the user can drag: an image fills the view, a tag
 * strip sits along the bottom and a close button sits in the top-right corner.
 * onInterceptTouchEvent takes a gesture away from the child views once the finger moves past the
 * touch slop, and onTouchEvent then reports each slop-sized step to the DragListener as a delta.
 * The view never moves itself. A pre-draw listener, registered only while attached, fires the
 * ExposureListener once, the first time the view is shown. The click setup sends image clicks
 * either to the caller's listener or to a deep-link handler, depending on the ad config.
 */
package com.vivo.mobilead.unified.base.popup;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.dialog.AdTagView;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.model.AdClickInfo;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vivo.mobilead.unified.base.widget.NativeClickView;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.webbridge.ExposureListener;
import com.vivo.mobilead.unified.base.touch.AdLayoutUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class DraggableAdView extends FrameLayout {
    /**
     * Scaled touch slop in pixels, from ViewConfiguration; any movement below it on both axes
     * counts as a tap, not a drag.
     */
    private float touchSlop;
    /**
     * Raw screen coordinates of the current reference point; both touch methods share them, so a
     * drag keeps its origin when the gesture passes from a child to this view.
     */
    private float lastX, lastY;
    private boolean dragging = false;
    private DragListener dragListener;
    private ExposureListener exposureListener;
    private NativeClickView adImage;
    private RelativeLayout closeLayout;
    private AdTagView countdownView;

    /**
     * One-shot gate: it is cleared on the first exposure and never set again, so exposure is
     * reported at most once per instance.
     */
    private boolean drawEnabled = true;

    public DraggableAdView(@NonNull Context context) {
        this(context, null, 0, 0);
    }

    /**
     * Reads the slop and then builds the child views; setupViews must run here because the setters
     * below use adImage, countdownView and closeLayout without a null check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DraggableAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        ViewConfiguration viewConfiguration =  ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();

        setupViews();
    }

    public void setAdContent(Bitmap bp, byte[] bytes, File file, String key, String title, String text) {
        // GIF data, from bytes or a file, takes precedence; the bitmap is used only when both are
        // null.
        if (bytes != null || file != null) {
            adImage.setGifData(bytes, file);
        } else {
            adImage.setImageBitmap(bp);
        }

        int titleLength = title != null ? title.length() : 0;
        int textLength = text != null ? text.length() : 0;
        // The icon comes from the disk cache by key and may be null, which changes the text-size
        // rule below.
        Bitmap icon = DiskCache.getInstance().getBitmap(key);
        countdownView.setContent(icon, title, text);

        // Shrinks the tag text from 10 to 7 when it is likely to crowd the 60dp strip. Example:
        // text of 7 characters shrinks; with no icon, title 3 plus text 4 gives 7 and shrinks;
        // with an icon, text 5 keeps size 10 whatever the title length.
        if (textLength > 6 || (icon == null && (titleLength + textLength) > 6)) {
            countdownView.setTextStyle(7, Color.WHITE);
        }
    }

    public void setAdClickListener(final AdWidgetClickListener listener, final AdConfig adConfig) {
        // With no context, config, policy or deep link, clicks go straight to the caller's
        // listener.
        if (getContext() == null || adConfig == null || adConfig.getPolicy() == null
                || TextUtils.isEmpty(adConfig.getPolicy().getDeepLink())) {
            adImage.setOnADWidgetClickListener(listener);
            return;
        }

        String deepLinkUrl = adConfig.getPolicy().getDeepLink();
        // Only deep links longer than 18 characters are routed through
        // AdLayoutUtils.handleAdClick, which is given the caller's listener; the view and click
        // info from the widget are not passed on. Shorter links use the plain listener.
        if (deepLinkUrl.length() > 18) {
            adImage.setOnADWidgetClickListener(new AdWidgetClickListener() {
                @Override
                public void onClick(View view, AdClickInfo clickInfo) {
                    AdLayoutUtils.handleAdClick(getContext(), adConfig, listener);
                }
            });
        } else {
            adImage.setOnADWidgetClickListener(listener);
        }
    }

    private void setupViews() {
        Context context = getContext();
        // The 8dp radius is shared by the view background, the image and the tag strip; 1dp rounds
        // the close button's other corners.
        int radius2 = DensityUtils.dp2px(context, 8);
        int radius3 = DensityUtils.dp2px(context, 1);

        // Same 60dp as onMeasure forces, so the image covers the whole view.
        int totalSize = DensityUtils.dip2px(context, 60);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radius2);
        setBackground(background);
        setContentDescription(StringDecoder2.decode(new byte[]{}, 214));

        adImage = new NativeClickView(context, radius2);
        adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        adImage.setContentDescription(StringDecoder.decode(new byte[]{}, 55));
        FrameLayout.LayoutParams adImageLp = new FrameLayout.LayoutParams(totalSize, totalSize);
        adImageLp.gravity = Gravity.CENTER;
        addView(adImage, adImageLp);

        countdownView = new AdTagView(context);
        // The radii come in x/y pairs, in the order top-left, top-right, bottom-right,
        // bottom-left, so only the bottom corners are rounded, matching this view's bottom
        // corners.
        countdownView.setBackgroundStyle(Color.parseColor(StringDecoder.decode(new byte[]{}, 74)), new float[]{0, 0, 0, 0,
                radius2, radius2, radius2, radius2});
        countdownView.setTextStyle(10, Color.WHITE);
        FrameLayout.LayoutParams countdownLp = new FrameLayout.LayoutParams(totalSize, FrameLayout.LayoutParams.WRAP_CONTENT);
        countdownLp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        addView(countdownView, countdownLp);

        GradientDrawable bgDrawable = new GradientDrawable();
        // 8dp on the top-right corner and 1dp on the others, so the button fits into this view's
        // rounded top-right corner.
        bgDrawable.setCornerRadii(new float[]{radius3, radius3, radius2, radius2, radius3, radius3, radius3, radius3});
        bgDrawable.setColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 76)));

        int padding = DensityUtils.dp2px(context, 4.33f);
        int s1f = DensityUtils.dp2px(context, 6.67f);
        closeLayout = new RelativeLayout(getContext());
        closeLayout.setPadding(padding, padding, padding, padding);
        closeLayout.setBackground(bgDrawable);
        closeLayout.setContentDescription(StringDecoder.decode(new byte[]{}, 214));

        ImageView closeImg = new ImageView(context);
        closeImg.setContentDescription(StringDecoder.decode(new byte[]{}, 133));
        closeImg.setImageDrawable(ImageUtils.loadDrawable(getContext(), StringDecoder.decode(new byte[]{}, 83)));
        RelativeLayout.LayoutParams closeImgLp = new RelativeLayout.LayoutParams(s1f, s1f);
        closeLayout.addView(closeImg, closeImgLp);

        LayoutParams closeLayoutLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        closeLayoutLp.gravity = Gravity.RIGHT | Gravity.TOP;
        addView(closeLayout, closeLayoutLp);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed again on detach, so the tree observer holds no reference to a detached view.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded here too, because when a child consumes ACTION_DOWN,
                // onTouchEvent never sees it.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getRawX() - lastX;
                float deltaY = event.getRawY() - lastY;

                // Returning true takes the rest of the gesture from the child (for example the
                // image's click) once either axis moves at least touchSlop. lastX and lastY are
                // not updated here, so the first move in onTouchEvent is measured from the down
                // point.
                if (Math.abs(deltaX) >= touchSlop || Math.abs(deltaY) >= touchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever the parent measured: always a 60dp square, whatever specs are given.
        final int size = DensityUtils.dip2px(getContext(), 60);
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getRawX() - lastX;
                float deltaY = event.getRawY() - lastY;

                // A delta is reported only when one step reaches the slop, and the reference point
                // moves only then, so small moves add up. Example: with a slop of 8, moves of 5
                // and then 4 skip the first and report 9.
                if (Math.abs(deltaX) >= touchSlop || Math.abs(deltaY) >= touchSlop) {
                    dragging = true;
                    lastX = event.getRawX();
                    lastY = event.getRawY();

                    if (dragListener != null) {
                        dragListener.onDrag(deltaX, deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            default:
                break;
        }

        // While dragging the event is consumed; otherwise default handling applies, which lets a
        // plain tap act as a click.
        return dragging || super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // isShown needs this view and all its ancestors to be visible and attached; returning
            // true always lets the draw go ahead.
            if (drawEnabled && isShown() && exposureListener != null) {
                drawEnabled = false;
                exposureListener.onExposure();
            }
            return true;
        }
    };

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Only the close button gets this listener; the image's clicks are set in setAdClickListener.
     */
    public void setCloseListener(View.OnClickListener listener) {
        closeLayout.setOnClickListener(listener);
    }

    public void setExposureListener(ExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    /**
     * Deltas are in raw screen pixels since the last reported step; moving the view is left to the
     * listener.
     */
    public interface DragListener {

        void onDrag(float deltaX, float deltaY);
    }
}
