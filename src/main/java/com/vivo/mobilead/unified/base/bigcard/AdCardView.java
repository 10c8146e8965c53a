/*
 * Builds a vertical, bottom-aligned ad card that stacks an icon, a single-line title, a hidden
 * description label, a hidden rating row and an action row, with a BigCardView button area added
 * last. bindAd fills these views from an AdConfig. It shows the rating row when the config has
 * report info and the description label when it does not, while setRewardText can later recolor
 * the button text. dispatchTouchEvent records the last ACTION_UP coordinates so the click listener
 * installed by setOnAdWidgetClickListener can pass them on, and onTouchEvent lets
 * SlideGestureHelper take over gestures. bindAd stores its reqId in source, which bindActionView
 * then passes to the action view.
 */
package com.vivo.mobilead.unified.base.bigcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.PrivacyLinkView;
import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.dialog.AdDialog;
import com.vivo.ad.endcard.StarRatingView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItemInfo;
import com.vivo.ad.model.AdTemplateConfig;
import com.vivo.ad.model.AdViewConfig;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.model.AdModelType.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.widget.PlainTouchView;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AppUtils;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import java.io.File;

import app.crypto.codec.StringDecoder2;
import app.crypto.strings.StringDecryptor;

import org.json.JSONObject;

/**
 * The card is itself the LinearLayout container: initView calls setOrientation, setGravity and
 * addView on this, so every row is a direct child, in the order it is added.
 */
public class AdCardView extends PlainTouchView implements S1View {

    /**
     * Button area, created by addBigCard in the constructor; the setters below still null-check it
     * before forwarding.
     */
    private BigCardView bigCard;

    private AdIconView iconView;
    private TextView titleView;
    private TextView adLabelView;
    /**
     * Set up in addActionView; bindActionView fills it for app ads and hides it for all others.
     */
    private PrivacyLinkView actionView;


    /**
     * Starts GONE and is shown by bindAd only when the config carries report info.
     */
    private LinearLayout scoreLayout;
    private StarRatingView ratingView;
    private TextView scoreView;
    private TextView detailView;

    /**
     * Last config passed to bindAd, or null before binding; read by the click gate
     * (ClickUtils.isClickable) and by slide detection.
     */
    private AdConfig adInfo;

    /**
     * Y of the last ACTION_DOWN in view coordinates, compared with the ACTION_UP Y in
     * onTouchEvent.
     */
    private float touchDownY;

    /**
     * Filled on ACTION_UP in dispatchTouchEvent, so they hold the up position even when a child
     * consumes the touch; they stay 0 until the first up event.
     */
    private int touchX = 0;
    private int touchY = 0;
    private int rawX = 0;
    private int rawY = 0;

    private String mainTag;
    private String subTag;
    private String extraTag;
    /**
     * Only stored and returned through setClickArea/getClickArea in this class.
     */
    private int clickArea = 0;
    public AdCardView(Context context) {
        this(context, null);
    }

    public AdCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so initView always runs and every child view field is
     * non-null once construction ends.
     */
    public AdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mainTag = StringDecoder2.decodeAndDecrypt(new byte[]{}, 195);
        subTag = StringDecryptor.decryptString(new byte[]{}, 72);
        extraTag = StringDecoder2.decodeAndDecrypt(new byte[]{}, 193);
        initView();
    }

    /**
     * Order matters: addCardViews adds the icon, title, label, rating and action rows first, and
     * addBigCard adds the button area afterwards, so the button area is the bottom row.
     */
    private void initView() {
        setId(IdGenerator.generateViewId());
        setOrientation(VERTICAL);
        LinearLayout.LayoutParams ma = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // With MATCH_PARENT height, BOTTOM gravity pushes the whole stack down to the card's lower
        // edge.
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setLayoutParams(ma);
        addCardViews(this);

        int r = DensityUtils.dip2px(getContext(), 16f);
        // r is 16dp in pixels; the fill color 0XFFFFFFFF is opaque white.
        this.setBackground(IdGenerator.createRoundDrawable(new float[]{r, r, 0, 0, 0, 0, r, r}, 0, 0XFFFFFFFF));
        addBigCard(this);

    }

    /**
     * Wraps actionView in a full-width horizontal row that centers it and has a 34dp bottom
     * margin. This gap separates it from the button area added after it.
     */
    private void addActionView(LinearLayout container) {
        LinearLayout actionContainer = new LinearLayout(getContext());
        actionContainer.setOrientation(HORIZONTAL);
        actionContainer.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = DensityUtils.dip2px(getContext(), 34);
        actionContainer.setLayoutParams(lp);

        actionView = new PrivacyLinkView(getContext());
        actionView.setId(IdGenerator.generateViewId());
        actionContainer.addView(actionView);
        container.addView(actionContainer);
    }

    /**
     * Builds the rating row: stars, the numeric score 3dp to their right, a thin vertical divider,
     * and a one-line detail text that may carry a trailing icon.
     */
    private void addColumnView(LinearLayout container) {
        scoreLayout = new LinearLayout(getContext());

        scoreLayout.setVisibility(GONE);
        scoreLayout.setGravity(Gravity.CENTER);

        ratingView = new StarRatingView(getContext());
        ratingView.setFirstNoMargin(true);
        ratingView.setStarSize(10, 10);
        // Placeholder rating until bindAd sets the real one.
        ratingView.setRating(0);
        scoreLayout.addView(ratingView);

        LinearLayout.LayoutParams lpScore = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lpScore.setMargins(DensityUtils.dip2px(getContext(), 3f), 0, 0, 0);
        scoreView = new TextView(getContext());
        scoreView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 29)));
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        scoreLayout.addView(scoreView, lpScore);

        View midLine = new View(getContext());
        midLine.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 88)));
        int midMargin = DensityUtils.dip2px(getContext(), 8);

        // The divider is 0.34dp wide and 8dp tall, with 8dp of space on each side.
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 0.34f), midMargin);
        imgLp.setMargins(midMargin, 0, midMargin, 0);
        scoreLayout.addView(midLine, imgLp);

        detailView = new TextView(getContext());
        detailView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 67)));
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        detailView.setLines(1);

        Drawable drawable = ImageUtils.loadDrawable(getContext(), StringDecryptor.decryptString(new byte[]{}, 16));
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's bounds, so they must be set first.
            // The minimum width and intrinsic height are passed through dip2px as if they were dp.
            // If loading returns null, the detail text has no icon.
            drawable.setBounds(0, 0, DensityUtils.dip2px(getContext(), drawable.getMinimumWidth()),
                    DensityUtils.dip2px(getContext(), drawable.getIntrinsicHeight()));
            detailView.setCompoundDrawables(null, null, drawable, null);
            detailView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4f));
        }
        scoreLayout.addView(detailView);
        container.addView(scoreLayout);

    }


    /**
     * 50dp square icon with a 10dp gap below it; the 12dp value is passed to the AdIconView
     * constructor.
     */
    private void addIconView(LinearLayout container) {
        iconView = new AdIconView(getContext(), DensityUtils.dip2px(getContext(), 12f));
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Android's setOnClickListener marks a view clickable even when given null, so
        // setClickable(false) must follow it. This leaves the icon non-clickable, and touches
        // reach the card's own handlers.
        iconView.setOnClickListener(null);
        iconView.setClickable(false);
        final int iconSize = DensityUtils.dip2px(getContext(), 50f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
        lp.bottomMargin = DensityUtils.dip2px(getContext(), 10f);
        container.addView(iconView, lp);
    }

    private void addCardViews(final LinearLayout container) {
        addIconView(container);
        addTitleViews(container);
    }

    /**
     * Adds, top to bottom, the title (at most 107dp wide, single line, ellipsized at the end), the
     * hidden label with a 4dp top margin, the rating row and the action row.
     */
    private void addTitleViews(LinearLayout container) {
        titleView = new TextView(getContext());
        titleView.setMaxWidth(DensityUtils.dip2px(getContext(), 107));
        titleView.setId(IdGenerator.generateViewId());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        titleView.setTextColor(Color.BLACK);
        titleView.setIncludeFontPadding(false);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.addView(titleView, titleParams);
        adLabelView = new TextView(getContext());
        adLabelView.setVisibility(GONE);
        adLabelView.setId(IdGenerator.generateViewId());
        adLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        adLabelView.setEllipsize(TextUtils.TruncateAt.END);
        adLabelView.setSingleLine();
        adLabelView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 204)));
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = DensityUtils.dip2px(getContext(), 4);
        container.addView(adLabelView, labelParams);
        addColumnView(container);
        addActionView(container);
    }

    /**
     * Adds the button area as a full-width, 126dp tall child at bottom-card mode 3. Its background
     * uses null corner radii with a uniform 14dp radius, in black at alpha 0x0D (13 of 255).
     */
    private void addBigCard(LinearLayout container) {
        bigCard = new BigCardView(getContext());
        bigCard.setBigCardMode(3);

        float[] radii = null;
        int radius = DensityUtils.dip2px(getContext(), 14f);
        int color = 0x0D000000;
        Drawable drawable = IdGenerator.createRoundDrawable(radii, radius, color);
        bigCard.setBackground(drawable);
        LinearLayout.LayoutParams ma = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 126f));
        container.addView(bigCard, ma);
    }

    /**
     * Works only when the policy config is an AdTemplateConfig. If report info exists and the
     * package is installed, it swaps the button text, sets policy state 2 and rewrites the
     * template text, so the passed config is changed. Empty text returns without touching bigCard.
     */
    public void setRewardText(AdConfig adConfig) {
        if (adConfig == null) {
            return;
        }
        AdViewConfig adViewConfig = adConfig.getPolicyConfig();
        if (adViewConfig instanceof AdTemplateConfig) {
            AdTemplateConfig adTemplateConfig = (AdTemplateConfig) adViewConfig;
            String buttonText = adTemplateConfig.getText();
            if (adConfig.getReportInfo() != null) {
                boolean isApkExist = AppUtils.isInstalled(getContext(),
                        adConfig.getPackageName());
                if (isApkExist) {
                    buttonText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 101);
                    adConfig.setPolicyState(2);
                    adTemplateConfig.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 147));
                }
            }

            if (TextUtils.isEmpty(buttonText)) {
                return;
            }

            // The key is appended when missing, so indexOf then finds it. Example: with text of
            // length 10 and the key at index 6, the spans cover 0–6, 6–8 and 8–10, each in its own
            // color.
            String key = StringDecoder2.decodeAndDecrypt(new byte[]{}, 80);
            if (!buttonText.contains(key)) {
                buttonText += key;
            }
            SpannableStringBuilder textSpan = new SpannableStringBuilder(buttonText);
            int startIndex = buttonText.indexOf(key);
            if (startIndex != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 253)));
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span edge is
                // not colored.
                textSpan.setSpan(foregroundColorSpan, 0, startIndex, 33);
                textSpan.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 203))), startIndex, startIndex + 2, 33);
                textSpan.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 68))), startIndex + 2, buttonText.length(), 33);
                bigCard.setButtonTextReward(textSpan);
            }
        }

    }

    /**
     * source is set before the null check, so a null config still updates it and clears adInfo but
     * leaves every view as it was. The button text is reported with type 3 for material type 4 and
     * with type 1 otherwise.
     */
    public void bindAd(AdConfig adConfig, String reqId) {
        source = reqId;
        this.adInfo = adConfig;
        if (adConfig == null)
            return;
        bigCard.setAdInfo(adConfig);
        bigCard.setButtonTextAndReport(AdDataUtils.getButtonText(getContext(), adConfig),
                adConfig.getMaterialType() == 4 ? 3 : 1);

        String iconUrl;
        String title = AdBackgroundUtils.getTitle(adConfig);
        iconUrl = AdBackgroundUtils.getIconUrl(adConfig);
        AdItemInfo adItemInfo = adConfig.getReportInfo();
        final boolean isAppAd = AdTypeUtils.isAppAd(adConfig);
        // The icon loads asynchronously. Both callbacks skip setting it if the hosting activity is
        // finishing when the result arrives.
        ImageLoader.getInstance().loadWith(iconUrl, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                if (ActivityUtils.isFinishing(getContext())) {
                    return;
                }
                iconView.setImageBitmap(bitmap);
            }

            @Override
            public void onFileLoaded(String url, byte[] picByte, File tmp_file) {
                if (ActivityUtils.isFinishing(getContext())) {
                    return;
                }
                iconView.setGifData(picByte, tmp_file);
            }
        });
        // App ads show the app name from report info; other ads show the background title.
        titleView.setText(AdTypeUtils.isAppAd(adConfig) ? adConfig.getReportInfo().getAppName()
                : title);


        if (adItemInfo != null) {
            scoreLayout.setVisibility(VISIBLE);
            if (ratingView != null) {
                // Stars never go below 4: a ratio of 3.2 shows 4.0 stars, while 4.66 shows 4.66.
                ratingView.setRating(Math.max(adItemInfo.getRatio(), 4.0f));
            }
            setAppTextScore(adItemInfo.getRatio());
            if (detailView != null) {
                detailView.setText(AdBackgroundUtils.getCountText(adItemInfo));
            }
        } else {
            // Without report info the card shows the description label instead of the rating row,
            // and the title grows from 13dp to 16dp text.
            scoreLayout.setVisibility(GONE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            adLabelView.setVisibility(VISIBLE);
            adLabelView.setText(AdBackgroundUtils.getDescription(adConfig));
            ViewGroup.LayoutParams lp = titleView.getLayoutParams();
            if (lp instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) lp).bottomMargin = DensityUtils.dip2px(getContext(), 5.3f);
            }
        }

        bindActionView(adConfig, isAppAd);
    }

    /**
     * Uses the source stored by bindAd, so it should run after bindAd has set it.
     */
    public void bindActionView(AdConfig adConfig, boolean isAppAd) {
        if (isAppAd) {
            if (actionView != null) {
                actionView.setData(adConfig, source);
            }
        } else {
            actionView.setVisibility(GONE);
        }
    }

    /**
     * Request id from bindAd, handed to actionView.setData.
     */
    String source;

    /**
     * Records the ACTION_UP position before children receive the event: raw values are screen
     * coordinates, the others are relative to this card, and both are truncated to int.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) ev.getRawX();
            rawY = (int) ev.getRawY();
            touchX = (int) ev.getX();
            touchY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Describes the button area, not the whole card, through ViewPropertyUtil.
     */
    public JSONObject getBtnCompntInfo() {
        return ViewPropertyUtil.buildViewInfo(bigCard);
    }

    public int getClickArea() {
        return clickArea;
    }

    /**
     * Reused across gestures: start point on DOWN, end point on UP, and the touch flag plus time
     * on UP or CANCEL.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    /**
     * Falling through to super on DOWN keeps the normal click path alive. When the slide helper
     * handles the UP, returning true without super skips the click, so the card click listener
     * does not fire for that gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                float x = event.getX();
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());

                // a gesture handled as a slide consumes the event
                if (SlideGestureHelper.handleSlide(getContext(), adInfo, event.getY(), touchDownY)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Rounds to one decimal and floors the result at 4.0. For example, 4.66 becomes
     * Math.round(46.6) = 47, which is 4.7; 3.2 becomes 3.2 and then 4.0. The score shows as "4.0",
     * not "4".
     */
    public void setAppTextScore(float scoreT) {
        float score = Math.round(scoreT * 10) / 10f;
        if (score < 4.0f) {
            score = 4.0f;
        }
        if (scoreView != null)
            scoreView.setText(String.valueOf(score));
    }

    /**
     * Clicks on the button area go to this listener, separately from the whole-card listener set
     * by setOnAdWidgetClickListener.
     */
    public void setBtnClick(com.vivo.mobilead.unified.base.callback.AdWidgetClickListener listener) {
        if (bigCard != null) {
            bigCard.setOnADWidgetClickListener(listener);
        }
    }

    public void setButtonText(String text) {
        if (bigCard != null) {
            bigCard.setButtonText(text);
        }
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setDialogListener(AdDialog.DialogStateListener listener) {
        if (actionView != null) {
            actionView.setDialogListener(listener);
        }
    }

    /**
     * Replaces the card's click listener. A click is reported only when a listener exists and
     * ClickUtils allows adInfo, and it carries the coordinates from the last ACTION_UP plus the
     * jump and area values NativeManager gives for the clicked view.
     */
    public void setOnAdWidgetClickListener(final AdWidgetClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && ClickUtils.isClickable(adInfo)) {
                    AdClickInfo clickInfo = AdClickInfo
                            .create(rawX,
                                    rawY,
                                    touchX,
                                    touchY,
                                    false,
                                    ClickConfig.DEFAULT_VALUE)
                            .setJump(NativeManager.getInstance().handlerJump(view))
                            .setArea(NativeManager.getInstance().getArea(view));
                    listener.onClick(view, clickInfo);
                }
            }
        });
    }
}
