/*
 * Shows a bottom-anchored popup with an icon, a title, a per-second countdown line and a skip
 * button, and opens the ad once the countdown reaches zero. CountdownPopup owns the PopupWindow
 * and a repeating countdownTask posted through ThreadUtils. CountdownPopupView builds the content
 * views and reports its own visibility changes back through PopupListener, so the countdown pauses
 * while the view is hidden and resumes when it is visible again. The countdown field in
 * CountdownPopup is the single shared count: the task decrements it, and the skip handler and
 * listener only cancel or re-post the task.
 */
package com.vivo.mobilead.unified.base.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.endcard.ShapeDrawableFactory;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.PopupUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class CountdownPopup {

    private Context context;
    private PopupWindow popupWindow;
    private String posId;
    private boolean reportEnabled;
    private AdConfig adData;
    private CountdownPopupView contentView;

    /**
     * Default used when the constructor receives zero or a negative countdown; the task decrements
     * this value in place, so it also records how much time is left.
     */
    private int countdown = 5;

    /**
     * The context is later cast to Activity in show2, so it must be an Activity for the popup to
     * be shown.
     */
    public CountdownPopup(Context context, String iconImageStr, String title, String posId, int countdown, AdConfig adConfig, boolean reportEnabled) {

        this.context = context;
        this.posId = posId;
        this.reportEnabled = reportEnabled;
        adData = adConfig;

        if (countdown > 0) {
            this.countdown = countdown;
        }

        popupWindow = new PopupWindow(context);
        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setColor(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(colorDrawable);
        // In portrait the popup spans the screen; otherwise its width is set to the value
        // DensityUtils reports as the screen height.
        if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            popupWindow.setWidth(DensityUtils.getScreenHeight(context));
        }
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view gets the raw countdown argument and applies its own fallback of 5, which
        // matches the clamping done just above.
        contentView = new CountdownPopupView(context, iconImageStr, title, countdown);
        popupWindow.setContentView(contentView);
        // countdownTask is already assigned here, because field initializers run before the
        // constructor body.
        contentView.setListener(new PopupListener() {
            @Override
            public void show() {
                // Resumes ticking when the view becomes active again, using whatever count is
                // left, so a popup hidden at 3 continues from 3.
                if (CountdownPopup.this.countdown > 0) {
                    ThreadUtils.postDelayed(countdownTask, 1000);
                }
            }

            @Override
            public void onDismiss() {
                // Cancels pending ticks while the view is hidden or off screen; the count is kept.
                ThreadUtils.remove(countdownTask);
            }
        });

        contentView.setOnSkipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the task first stops a pending tick from opening the ad after the user
                // has skipped.
                ThreadUtils.remove(countdownTask);
                AdActionUtils.reportAction(adData, reportEnabled, 2);
                dismiss();
            }
        });
    }

    /**
     * Does nothing when ActivityUtils.isAlive reports the context as no longer alive.
     */
    public void dismiss() {
        if (popupWindow != null && ActivityUtils.isAlive(context)) {
            popupWindow.dismiss();
        }
    }

    /**
     * Only the first call while the popup is not already showing has any effect, so repeated calls
     * do not stack extra ticks from this method.
     */
    public void show2() {
        if (popupWindow != null && !popupWindow.isShowing() && ActivityUtils.isAlive(context)) {
            PopupUtils.showAtLocation((Activity)context, popupWindow, null, Gravity.BOTTOM, 0, 0);
            // The first tick runs one second after showing, so the initial number stays on screen
            // for a full second.
            ThreadUtils.postDelayed(countdownTask, 1000);
        }
    }

    public interface PopupListener {
        void onDismiss();
        void show();
    }

    // Ticks once per second; reports and dismisses the popup when the countdown runs out.
    private SafeRunnable countdownTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            // With countdown 3, the first tick shows 2, the second shows 1, and the third reaches
            // 0, opens the ad and dismisses, about three seconds after showing.
            countdown--;
            if (countdown <= 0) {
                // Clears any other queued copy of the task so nothing runs after the ad has been
                // opened.
                ThreadUtils.remove(countdownTask);
                CommonHelper.openAd(posId, adData, reportEnabled);

                dismiss();
            } else {
                contentView.setCountdown(countdown);
                // Each tick re-posts itself, so the chain stops only through remove or on reaching
                // zero.
                ThreadUtils.postDelayed(countdownTask, 1000);
            }
        }
    };

    /**
     * Builds the rounded card and compares its on-screen state with the window's visibility to
     * drive PopupListener callbacks.
     */
    public static class CountdownPopupView extends FrameLayout {

        private TextView countdownText;
        private String title;
        private String countValue;
        private String imageUrl;
        private TextView skipButton;

        private LinearLayout container;

        private PopupListener listener;

        /**
         * shown and windowVisible together decide isActive; the two shorter constructors leave
         * both false and build no child views.
         */
        private boolean shown = false;
        private boolean windowVisible = false;

        private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs before every draw, and acts only when isShown() disagrees with the stored
                // active state, so each change notifies the listener once rather than once per
                // frame.
                if (isActive() != isShown()) {
                    shown = isShown();
                    notifyListener();
                }
                return true;
            }
        };

        public CountdownPopupView(Context context) {
            this(context, null, 0);
        }

        public CountdownPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public CountdownPopupView(Context context, String iconImageStr, String titleText, int countdown) {
            this(context);

            title = TextUtils.isEmpty(titleText) ? StringDecoder.decode(new byte[]{}, 239) : String.format(StringDecoder2.decode(new byte[]{}, 177), titleText);

            // Kept as a string because it is formatted into the countdown text and its length sets
            // where the two color spans split.
            countValue = String.valueOf(countdown > 0 ? countdown : 5);

            imageUrl = iconImageStr;

            initViews(context);

            // Set after the views are built, so a view made through this constructor starts out
            // active.
            shown = true;
            windowVisible = true;
        }

        private void initViews(Context context) {
            setBackgroundColor(Color.TRANSPARENT);

            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER_VERTICAL);
            container.setBackground(ShapeDrawableFactory.createRoundRect(context, 16, StringDecoder.decode(new byte[]{}, 13)));
            FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int margin16 = DensityUtils.dip2px(context, 16);
            containerLp.leftMargin = margin16;
            containerLp.rightMargin = margin16;
            containerLp.bottomMargin = margin16;
            container.setLayoutParams(containerLp);
            int padding15 = DensityUtils.dip2px(context, 15);
            container.setPadding(padding15, padding15, padding15, padding15);
            addView(container);

            AdIconView adSourceUtils = new AdIconView(context, DensityUtils.dip2px(context, 12));
            int sideLength = DensityUtils.dip2px(context, 46);
            LinearLayout.LayoutParams adSourceUtilsLp = new LinearLayout.LayoutParams(sideLength, sideLength);
            adSourceUtils.setLayoutParams(adSourceUtilsLp);
            // Uses the cached bitmap for imageUrl when present; otherwise falls back to a drawable
            // loaded through ImageUtils.
            Bitmap bitmap = DiskCache.getInstance().getBitmap(imageUrl);
            if (bitmap != null) {
                adSourceUtils.setImageBitmap(bitmap);
            } else {
                Drawable d = ImageUtils.loadDrawable(context, StringDecoder2.decode(new byte[]{}, 29));
                adSourceUtils.setImageDrawable(d);
            }
            container.addView(adSourceUtils);

            LinearLayout bodyContainer = new LinearLayout(context);
            LinearLayout.LayoutParams bodyContainerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The weight of 1 lets the text column take the space left between the fixed 46dp icon
            // and the skip button.
            bodyContainerLp.weight = 1.f;
            int margin11 = DensityUtils.dip2px(context, 11);
            bodyContainerLp.leftMargin = margin11;
            bodyContainerLp.rightMargin = margin11;
            bodyContainer.setOrientation(LinearLayout.VERTICAL);
            container.addView(bodyContainer, bodyContainerLp);

            TextView titleTextView = new TextView(context);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            titleTextView.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 61)));
            titleTextView.setIncludeFontPadding(false);
            titleTextView.setText(title);
            titleTextView.setPadding(0, 0, 0, DensityUtils.dip2px(context, 4));
            titleTextView.setMaxLines(2);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            bodyContainer.addView(titleTextView);

            countdownText = new TextView(context);
            countdownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            countdownText.setIncludeFontPadding(false);
            String countStr = String.format(StringDecoder.decode(new byte[]{}, 120), countValue);
            int fullLength = countStr.length();
            SpannableStringBuilder contentStr = new SpannableStringBuilder(countStr);
            // The first span colors the first countValue.length() + 1 characters, three for "10",
            // and the second span colors the rest; the formatted text must be at least that long
            // for the span range to be valid.
            contentStr.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 153))),
                    0, countValue.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            contentStr.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 235))),
                    countValue.length() + 1, fullLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            countdownText.setText(contentStr);
            bodyContainer.addView(countdownText);

            skipButton = new TextView(context);
            int padding1 = DensityUtils.dip2px(context, 6.5f);
            int padding2 = DensityUtils.dip2px(context, 14);
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            skipButton.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 41)));
            skipButton.setIncludeFontPadding(false);
            skipButton.setText(StringDecoder.decode(new byte[]{}, 192));
            skipButton.setPadding(padding2, padding1, padding2, padding1);
            Drawable buttonBg = ShapeDrawableFactory.createRoundRect(context, 13, StringDecoder.decode(new byte[]{}, 36));
            skipButton.setBackground(buttonBg);
            container.addView(skipButton);
        }

        /**
         * Rebuilds the whole spanned text on each tick using the same split rule as initViews; it
         * does nothing on a view built without child views.
         */
        public void setCountdown(int countdown) {
            if (countdownText != null) {
                String countValue = String.valueOf(countdown);
                String countStr = String.format(StringDecoder.decode(new byte[]{}, 197), countValue);
                int fullLength = countStr.length();
                SpannableStringBuilder contentStr = new SpannableStringBuilder(countStr);
                contentStr.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 54))),
                        0, countValue.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                contentStr.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 77))),
                        countValue.length() + 1, fullLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                countdownText.setText(contentStr);
            }
        }

        /**
         * A null listener is ignored, so an existing click handler cannot be cleared through this
         * method.
         */
        public void setOnSkipClickListener(OnClickListener listener) {
            if (null != skipButton && null != listener) {
                skipButton.setOnClickListener(listener);
            }
        }

        public void setListener(PopupListener listener) {
            this.listener = listener;
        }

        /**
         * Sends show when both flags are true and onDismiss otherwise, so the listener always sees
         * the combined state rather than either flag alone.
         */
        private void notifyListener() {
            if (listener != null) {
                if (isActive()) {
                    listener.show();
                } else {
                    listener.onDismiss();
                }
            }
        }

        public boolean isActive() {
            return shown && windowVisible;
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Registered on attach and removed on detach, so the pre-draw check runs only while
            // the view is in a window.
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }

        @Override
        public void onWindowVisibilityChanged(int visibility) {
            super.onWindowVisibilityChanged(visibility);
            boolean isVisible = visibility == View.VISIBLE;
            // Notifies only on an actual change between visible and not visible, so repeated
            // callbacks with the same value do not restart or cancel the countdown again.
            if (isVisible != windowVisible) {
                windowVisible = isVisible;
                notifyListener();
            }
        }
    }
}
