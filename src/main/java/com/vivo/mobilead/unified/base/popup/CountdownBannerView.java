/*
 * Shows a floating card with an icon, a countdown hint and a cancel button, and counts down once
 * it is first drawn. initViews builds the card; setCountdownTimeHint rewrites the two-colour hint,
 * first for the full duration and then on each tick. On the first pre-draw after attaching, a
 * one-second CountdownTimer is created lazily. When it finishes, it notifies the
 * OnCountdownFinishListener. setRunning pauses or resumes an existing timer, and stopTimer cancels
 * and discards it. Taps on the cancel button go to the OnCancelClickListener. Both listeners are
 * read when their events fire, so they can be set at any time.
 */
package com.vivo.mobilead.unified.base.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.endcard.ShapeDrawableFactory;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.util.CountdownTimer;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;

import app.crypto.codec.StringDecoder2;
import app.crypto.strings.StringDecryptor;

public class CountdownBannerView extends FrameLayout {
    private TextView countdownText;

    private CountdownTimer countdownTimer;

    private OnCancelClickListener cancelListener;
    private OnCountdownFinishListener countdownFinishListener;

    private final String countdownLabel;
    private final int countdownSeconds;
    /**
     * Starts as true, so a setRunning(true) before any pause changes nothing.
     */
    private boolean running = true;

    private final String imageUrl;

    public CountdownBannerView(Context context, String imageUrl, String countdownLabel, int countdownSeconds) {
        super(context);
        this.imageUrl = imageUrl;
        this.countdownLabel = countdownLabel;
        // A zero or negative duration falls back to 5 seconds. For example, 0 becomes a 5000ms
        // timer, and the first hint reads 5.
        this.countdownSeconds = countdownSeconds > 0 ? countdownSeconds : 5;

        initViews(context);
    }

    private void initViews(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        LinearLayout container = new LinearLayout(context);
        container.setElevation(DensityUtils.dip2px(context, 8));
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setBackground(ShapeDrawableFactory.createRoundRect(context, 16, StringDecryptor.decryptString(new byte[]{}, 134)));
        // Full-width card with 16dp side and bottom margins and no top margin.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int margin = DensityUtils.dip2px(context, 16);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.bottomMargin = margin;
        container.setLayoutParams(layoutParams);
        int padding = DensityUtils.dip2px(context, 15);
        container.setPadding(padding, padding, padding, padding);
        addView(container);

        ImageView icon = new AdIconView(context, DensityUtils.dip2px(context, 12));
        int iconSize = DensityUtils.dip2px(context, 46);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        icon.setLayoutParams(iconParams);
        container.addView(icon);
        // The icon only comes from the disk cache. On a cache miss, a bundled drawable from
        // ImageUtils.loadDrawable is used, and nothing is fetched here.
        Bitmap bitmap = DiskCache.getInstance().getBitmap(imageUrl);
        if (bitmap != null) {
            icon.setImageBitmap(bitmap);
        } else {
            icon.setImageDrawable(ImageUtils.loadDrawable(context, StringDecryptor.decryptString(new byte[]{}, 237)));
        }

        LinearLayout texts = new LinearLayout(context);
        // The weighted MATCH_PARENT text column absorbs the negative excess in the row. It
        // therefore fills whatever width remains between the icon and the wrap-content cancel
        // button.
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textsParams.weight = 1;
        int textMargin = DensityUtils.dip2px(context, 11);
        textsParams.leftMargin = textMargin;
        textsParams.rightMargin = textMargin;
        texts.setOrientation(LinearLayout.VERTICAL);
        container.addView(texts, textsParams);

        countdownText = new TextView(context);
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        countdownText.setIncludeFontPadding(false);
        countdownText.setPadding(0, 0, 0, DensityUtils.dip2px(context, 4));
        countdownText.setMaxLines(2);
        countdownText.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(countdownText);
        // Shows the full duration right away, before the timer exists.
        setCountdownTimeHint(countdownSeconds);

        TextView cancel = new TextView(context);
        int cancelPaddingV = DensityUtils.dip2px(context, 6.5f);
        int cancelPaddingH = DensityUtils.dip2px(context, 14);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        cancel.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 118)));
        cancel.setIncludeFontPadding(false);
        cancel.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 34));
        cancel.setPadding(cancelPaddingH, cancelPaddingV, cancelPaddingH, cancelPaddingV);
        cancel.setBackground(ShapeDrawableFactory.createRoundRect(context, 13, StringDecryptor.decryptString(new byte[]{}, 186)));
        // Tapping cancel only calls the listener and neither stops the timer nor removes the view.
        // With no listener set, the tap does nothing.
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        container.addView(cancel);
    }

    /**
     * @param seconds 剩余时间
     */
    private void setCountdownTimeHint(int seconds) {
        if (countdownText != null) {
            // The text is a decoded prefix pattern followed by either a fixed suffix (empty label)
            // or the label between two decoded pieces. The whole string is then formatted with the
            // seconds value.
            String string = String.format(StringDecoder2.decodeAndDecrypt(new byte[]{}, 131)
                            + (TextUtils.isEmpty(countdownLabel) ? StringDecoder2.decodeAndDecrypt(new byte[]{}, 227) : (StringDecoder2.decodeAndDecrypt(new byte[]{}, 199) + countdownLabel + StringDecryptor.decryptString(new byte[]{}, 107))),
                    seconds);
            SpannableStringBuilder ssb = new SpannableStringBuilder(string);
            // The first 1 + digit-count characters get one colour and the rest get another. For
            // example, seconds = 10 gives indices [0, 3) and [3, end), while seconds = 5 gives [0,
            // 2) and [2, end).
            int splitKeyIndex = String.valueOf(seconds).length();
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 2))), 0, 1 + splitKeyIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 66))), 1 + splitKeyIndex, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            countdownText.setText(ssb);
        }
    }

    private void startTimer() {
        // The timer is built once and reused on later starts. stopTimer clears it, so the next
        // startTimer builds a fresh timer for the full duration.
        if (countdownTimer == null) {
            countdownTimer = new CountdownTimer(countdownSeconds * 1000L, 1000L, new CountdownTimer.Callback() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds to the nearest second rather than truncating. 4600ms gives (5100) /
                    // 1000 = 5, and 4400ms gives 4.
                    int seconds = (int) ((millisUntilFinished + 500) / 1000);
                    setCountdownTimeHint(seconds);
                }

                @Override
                public void onFinish() {
                    if (countdownFinishListener != null) {
                        countdownFinishListener.onCountdownFinish();
                    }
                }
            });
        }
        countdownTimer.start();
    }

    /**
     * Cancels and drops the timer. A later reattach and draw therefore restarts the countdown from
     * the beginning.
     */
    public void stopTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * startTimer does not read this flag. The first pre-draw therefore starts the timer even if
     * setRunning(false) came before it.
     */
    public void setRunning(boolean running) {
        if (running != this.running) {
            this.running = running;
            applyRunningState(running);
        }
    }

    /**
     * Without a timer (before the first draw or after stopTimer), only the flag changes; resuming
     * never creates a timer.
     */
    private void applyRunningState(boolean running) {
        if (running) {
            if (countdownTimer != null) {
                countdownTimer.start();
            }
        } else {
            if (countdownTimer != null) {
                countdownTimer.pause();
            }
        }
    }

    /**
     * Removes itself first so it runs once per attach. Returning true lets the frame continue
     * drawing.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            startTimer();
            return true;
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on every attach, so a detach and reattach triggers startTimer again on the
        // next frame.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Covers a detach that happens before the first draw, when the listener is still
        // registered.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }

    public void setOnCountdownFinishListener(OnCountdownFinishListener listener) {
        this.countdownFinishListener = listener;
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    public interface OnCountdownFinishListener {
        void onCountdownFinish();
    }
}
