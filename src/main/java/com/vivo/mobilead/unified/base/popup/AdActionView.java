/*
 * A tappable action bar for an ad popup. It holds a left column with a tip label, a bold action
 * button label and a jump hint below them, and a right column with a Lottie icon. Nothing is built
 * until setAdInfo runs, so every text setter called earlier does nothing. Touches record the
 * lift-off coordinates, and the click that follows packs them into an AdClickInfo for the
 * registered listener. The bigCardMode value set beforehand picks the click type.
 */
package com.vivo.mobilead.unified.base.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdLottieView;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.lottie.LottieCompositionFactory;
import com.vivo.mobilead.lottie.LottieTask;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;
import com.vivo.mobilead.unified.base.callback.ClickableRelativeLayout;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * The click listener is the view itself, so any tap on the bar, not just on the button label,
 * produces a click report.
 */
public class AdActionView extends ClickableRelativeLayout implements View.OnClickListener {

    private final Context context;
    private TextView buttonView;
    private TextView clickTipsView;
    private TextView jumpTipsView;
    /**
     * Created in setAdInfo just before loadAnimation. The main-thread callback in loadAnimation
     * depends on it being non-null by then.
     */
    private AdLottieView iconView;
    private AdWidgetClickListener adClickListener;

    private AdConfig adInfo;

    private ViewClickInfo vci = new ViewClickInfo();

    /**
     * Coordinates from the last ACTION_UP. touchX and touchY are relative to this view, and rawX
     * and rawY are screen coordinates. They stay 0 until the first touch lifts.
     */
    private int touchX = 0;
    private int touchY = 0;
    private int rawX = 0;
    private int rawY = 0;

    /**
     * Multiplies every dip size and text size below. For example, 0.5 gives a 46.5dp icon instead
     * of 93dp.
     */
    private float scale = 1.f;

    /**
     * Read only in onClick. 1, 2 and 3 map to click types 1002, 1003 and 1004, and any other value
     * keeps click type 1.
     */
    private int bigCardMode = 0;

    public AdActionView(Context context) {
        this(context, 1.f);
    }

    public AdActionView(Context context, float scale) {
        super(context);
        this.context = context;
        setOnClickListener(this);

        // Zero or negative scales fall back to 1 so the layout never collapses to nothing or
        // mirrors.
        this.scale = scale <= 0 ? 1.f : scale;

    }

    /**
     * Types 1 and 2 share one label, 3 and 4 share another, and 5 has its own. Every other type
     * returns the empty string, which callers treat as "no specific label".
     */
    private String getActionText(int actionType) {
        String actionText = "";
        if (actionType == 1 || actionType == 2) {
            actionText = StringDecoder.decode(new byte[]{}, 169);
        } else if (actionType == 3 || actionType == 4) {
            actionText = StringDecoder2.decode(new byte[]{}, 118);
        } else if (actionType == 5) {
            actionText = StringDecoder2.decode(new byte[]{}, 65);
        }
        return actionText;
    }

    private void loadAnimation() {
        // The asset stream is opened and parsed off the main thread. Only the resulting task is
        // handed to the view on the main thread, because views must be touched there.
        ThreadUtils.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                final LottieTask task = LottieCompositionFactory.fromJsonInputStream(ImageUtils.getAssetInputStream(context, StringDecoder2.decode(new byte[]{}, 60)), StringDecoder2.decode(new byte[]{}, 240));
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        iconView.setCompositionTask(task);
                    }
                });
            }
        });

    }

    /**
     * Checks only buttonView, which is safe because setAdInfo creates clickTipsView and buttonView
     * together. A known type widens the button to 10 ems and hides the tip. An unknown type shows
     * a fallback label and keeps the tip visible.
     */
    public void setCommonActionText(int functionType) {
        if (buttonView == null) {
            return;
        }
        String text = getActionText(functionType);
        if (!TextUtils.isEmpty(text)) {
            buttonView.setMaxEms(10);
            clickTipsView.setVisibility(GONE);
        } else {
            text = StringDecoder2.decode(new byte[]{}, 126);
            clickTipsView.setVisibility(VISIBLE);
        }
        buttonView.setText(text);
    }

    /**
     * An empty or null text is replaced by a fixed default so the button never shows blank.
     */
    public void setButtonText(String text) {
        if (buttonView != null) {
            if (TextUtils.isEmpty(text)) {
                text = StringDecoder2.decode(new byte[]{}, 128);
            }
            buttonView.setText(text);
        }
    }

    /**
     * Hides the tip before the null check on the button so the reward text gets the whole row. The
     * 20-em limit is wider than the 8 ems set at build time.
     */
    public void setButtonTextReward(SpannableStringBuilder text) {
        if (clickTipsView != null) {
            clickTipsView.setVisibility(GONE);
        }
        if (buttonView != null) {
            buttonView.setMaxEms(20);
            CharSequence buttonText = text;
            if (TextUtils.isEmpty(text)) {
                buttonText = StringDecoder2.decode(new byte[]{}, 138);
            }
            buttonView.setText(buttonText);
        }
    }

    public void setClickTips(String text) {
        if (clickTipsView != null) {
            if (TextUtils.isEmpty(text)) {
                text = StringDecoder.decode(new byte[]{}, 163);
            }
            clickTipsView.setText(text);
        }
    }

    /**
     * Builds prefix + count + suffix, with the prefix chosen by isFull. With remaining 3, the text
     * is one of the two prefixes followed by "3" and the shared suffix.
     */
    public void setCountText(int remaining, boolean isFull) {
        if (buttonView != null) {
            String countStr = String.valueOf(remaining);
            String text = (isFull ? StringDecoder2.decode(new byte[]{}, 92) :
                    StringDecoder2.decode(new byte[]{}, 20)) + countStr + StringDecoder.decode(new byte[]{}, 159);
            buttonView.setText(text);
        }
    }

    public void setJumpTips(String text) {
        if (jumpTipsView != null) {
            if (TextUtils.isEmpty(text)) {
                text = StringDecoder.decode(new byte[]{}, 158);
            }
            jumpTipsView.setText(text);
        }
    }

    /**
     * A null config is ignored, so views exist only after a non-null call. Each call adds another
     * pair of child layouts, so it is meant to be called once.
     */
    public void setAdInfo(AdConfig adInfo) {
        if (adInfo == null) {
            return;
        }
        this.adInfo = adInfo;
        //左侧
        RelativeLayout leftLayout = new RelativeLayout(context);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Only a left margin is set. The column hugs the parent's left edge and is centred
        // vertically.
        leftParams.setMargins(DensityUtils.dip2px(context, 14 * scale), 0, 0, 0);
        addView(leftLayout, leftParams);

        clickTipsView = new TextView(context);
        clickTipsView.setId(View.generateViewId());
        clickTipsView.setTextColor(Color.BLACK);
        String ds = StringDecoder.decode(new byte[]{}, 194);
        clickTipsView.setText(ds);
        clickTipsView.setSingleLine();
        clickTipsView.setEllipsize(TextUtils.TruncateAt.END);
        clickTipsView.setMaxEms(4);
        clickTipsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        clickTipsView.setTypeface(Typeface.DEFAULT_BOLD);

        LayoutParams clickTipsViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        clickTipsViewParams.rightMargin = DensityUtils.dip2px(context, 10 * scale);
        leftLayout.addView(clickTipsView, clickTipsViewParams);

        buttonView = new TextView(context);
        buttonView.setId(View.generateViewId());
        buttonView.setText(AdDataUtils.getButtonText(context, adInfo));
        buttonView.setTextColor(0xFF0F77FF);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        buttonView.setTypeface(Typeface.DEFAULT_BOLD);
        buttonView.setSingleLine();
        buttonView.setEllipsize(TextUtils.TruncateAt.END);
        buttonView.setMaxEms(8);
        LayoutParams buttonViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Placing the button to the right of the tip and on its baseline keeps the two labels of
        // different weight on one visual line.
        buttonViewParams.addRule(RelativeLayout.RIGHT_OF, clickTipsView.getId());
        buttonViewParams.addRule(RelativeLayout.ALIGN_BASELINE, clickTipsView.getId());
        leftLayout.addView(buttonView, buttonViewParams);

        jumpTipsView = new TextView(context);
        jumpTipsView.setId(View.generateViewId());
        String s = StringDecoder.decode(new byte[]{}, 197);
        jumpTipsView.setText(s);
        jumpTipsView.setTextColor(0xFF666666);
        jumpTipsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * scale);
        jumpTipsView.setSingleLine();
        jumpTipsView.setEllipsize(TextUtils.TruncateAt.END);
        jumpTipsView.setMaxEms(7);
        LayoutParams jumpTipsViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        jumpTipsViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Sits under the button but is aligned to the column's left edge, so it starts beneath the
        // tip rather than beneath the button.
        jumpTipsViewParams.addRule(RelativeLayout.BELOW, buttonView.getId());
        jumpTipsViewParams.topMargin = DensityUtils.dip2px(context, 8 * scale);
        leftLayout.addView(jumpTipsView, jumpTipsViewParams);

        //右侧
        RelativeLayout rightLayout = new RelativeLayout(context);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);

        iconView = new AdLottieView(context);
        // A square Lottie area of 93dp times scale, offset 4dp down and 6.67dp in from the right
        // edge.
        int iconSize = DensityUtils.dip2px(context, 93 * scale);
        LayoutParams iconViewParams = new LayoutParams(iconSize, iconSize);
        iconViewParams.topMargin = DensityUtils.dip2px(context, 4 * scale);
        iconViewParams.rightMargin = DensityUtils.dip2px(context, 6.67f * scale);
        rightLayout.addView(iconView, iconViewParams);

        addView(rightLayout, rightParams);

        // Started last because the background result is applied to iconView, which must already
        // exist.
        loadAnimation();
    }

    @Override
    public void onClick(View v) {
        if (adClickListener != null) {
            setTag(9);
            AdClickInfo info;
            try {
                info = AdClickInfo.create(rawX, rawY, touchX, touchY, true, ((AdModelType.ClickConfig) null).value)
                        .setClickType(1)
                        .setRatio(-1.0).setRatio(-1.0)
                        .setArea(NativeManager.getInstance().getArea(v))
                        .setJump(NativeManager.getInstance().handlerJump(v));
                if (bigCardMode == 1) {
                    info.setClickType(1002);
                } else if (bigCardMode == 2) {
                    info.setClickType(1003);
                } else if (bigCardMode == 3) {
                    info.setClickType(1004);
                }

            } catch (Throwable e) {
                info = new AdClickInfo();
            }
            adClickListener.onClick(v, info);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener clickListener) {
        this.adClickListener = clickListener;
    }

    /**
     * After setting the text, it passes the button to the report helper with the stored config.
     * buttonView is non-null only after setAdInfo stored a non-null adInfo, so adInfo is set here
     * too.
     */
    public void setButtonTextAndReport(CharSequence text, int actionType) {
        if (buttonView != null) {
            if (TextUtils.isEmpty(text)) {
                text = StringDecoder.decode(new byte[]{}, 181);
            }
            buttonView.setText(text);
            AdReportUtils.bindButtonText(context, actionType, adInfo, buttonView);
        }

    }

    public void setBigCardMode(int bigCardMode) {
        this.bigCardMode = bigCardMode;
    }
}
