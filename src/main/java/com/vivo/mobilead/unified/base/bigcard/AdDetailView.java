/*
 * Builds a white ad card with an app icon, a title and, under the title, either a two-line
 * description or a row holding star rating, score, divider and download count, followed by an
 * ad-info line and a large action button. Children are placed with RelativeLayout rules that point
 * at generated view ids, so each anchor view is given an id before anything refers to it.
 * Orientation is read only while the constructor runs, so sizes, margins and corner shapes keep
 * the orientation the card was created in. Callers fill the card through its setters. updateAdInfo
 * decides whether the description or the score row and info view is shown, and setBtnClick
 * connects the button to a listener together with click details built from the recorded touch
 * points.
 */
package com.vivo.mobilead.unified.base.bigcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.PrivacyLinkView;
import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.endcard.StarRatingView;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.strings.BaseAdView;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 广告内容(图标/标题/描述/评分/按钮等)
 */
public class AdDetailView extends BaseAdView implements S15View {

    private TextView titleView;
    private TextView descView;
    private LinearLayout scoreRow;
    private StarRatingView ratingBar;
    private TextView scoreText;
    private SmallCardView actionButton;
    private AdIconView iconView;
    private String placeholderText;
    private TextView downloadCountView;
    private PrivacyLinkView adInfoView;
    private String tagLabel;
    private String btnLabel;

    public AdDetailView(Context context) {
        this(context, null);
    }

    public AdDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        placeholderText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 242);
        tagLabel = StringDecoder2.decodeAndDecrypt(new byte[]{}, 124);
        btnLabel = StringDecoder.decode(new byte[]{}, 101);
        initViews();
    }

    /**
     * Compares against the landscape value of Configuration (2). Only initViews and the background
     * builders call it, and all of them run inside the constructor.
     */
    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == 2;
    }

    private void initViews() {
        Context context = getContext();
        // 背景
        setBackground(createCardBackground(context));
        // 图标
        int iconSize = DensityUtils.dip2px(context, isLandscape() ? 50 : 60);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.topMargin = DensityUtils.dip2px(context, isLandscape() ? 78.66F : 24.00F);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconView = new AdIconView(context, 14);
        // With no listener and clickable set to false, the icon does not consume taps itself.
        iconView.setOnClickListener(null);
        iconView.setClickable(false);
        // The id is required because the title is positioned with RelativeLayout.BELOW against it.
        iconView.setId(IdGenerator.generateViewId());
        addView(iconView, iconParams);
        // 标题
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, isLandscape() ? 152 : 184),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // In landscape the title is placed by fixed left and right margins and is 152 dp wide. In
        // portrait it is 184 dp wide and centred horizontally.
        if (isLandscape()) {
            titleParams.leftMargin = DensityUtils.dip2px(context, 72.33F);
            titleParams.rightMargin = DensityUtils.dip2px(context, 68.92F);
        } else {
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        titleParams.topMargin = DensityUtils.dip2px(context, isLandscape() ? 10.0F : 12.66F);
        titleParams.addRule(RelativeLayout.BELOW, iconView.getId());
        titleView = new TextView(context);
        titleView.setId(IdGenerator.generateViewId());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, titleParams);
        // 描述
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Both side margins share one value: 25 dp in landscape and 17.33 dp in portrait.
        descParams.rightMargin = descParams.leftMargin = DensityUtils.dip2px(context,
                isLandscape() ? 25.0F : 17.33F);
        descParams.topMargin = DensityUtils.dip2px(context, isLandscape() ? 4.0F : 7.33F);
        descParams.addRule(RelativeLayout.BELOW, titleView.getId());
        descParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        descView = new TextView(context);
        descView.setId(IdGenerator.generateViewId());
        // Shows at most two lines, with 10 extra pixels between them, and cuts the text with an
        // ellipsis at the end.
        descView.setMaxLines(2);
        descView.setLineSpacing(10, 1);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setIncludeFontPadding(false);
        descView.setGravity(Gravity.CENTER);
        descView.setTextColor(Color.GRAY);
        descView.setGravity(Gravity.CENTER);
        addView(descView, descParams);
        // 分数栏
        RelativeLayout.LayoutParams scoreParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        scoreParams.topMargin = DensityUtils.dip2px(context, isLandscape() ? 4.0F : 3.0F);
        scoreParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The score row is anchored below the title, the same slot the description uses, so the
        // two overlap unless one is hidden. updateAdInfo makes that choice.
        scoreParams.addRule(RelativeLayout.BELOW, titleView.getId());
        scoreRow = new LinearLayout(context);
        scoreRow.setId(IdGenerator.generateViewId());
        scoreRow.setOrientation(LinearLayout.HORIZONTAL);
        scoreRow.setGravity(Gravity.CENTER_VERTICAL);
        scoreRow.setLayoutParams(scoreParams);

        // Starts at rating 0 with 10 by 10 stars. setScore later updates both this bar and the
        // number next to it.
        ratingBar = new StarRatingView(getContext());
        ratingBar.setFirstNoMargin(true);
        ratingBar.setStarSize(10, 10);
        ratingBar.setRating(0);
        scoreRow.addView(ratingBar);
        scoreText = new TextView(context);
        scoreText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 4)));
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        LinearLayout.LayoutParams scoreParams_ = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        scoreParams_.setMargins(DensityUtils.dip2px(context, 1), 0, 0, 0);
        scoreRow.addView(scoreText, scoreParams_);

        int lineHeight = DensityUtils.dip2px(context, 8);
        int lineMargin = DensityUtils.dip2px(context, 6);

        // A divider 1 dp wide and 8 dp tall, with 6 dp on each side, separates the score from the
        // download count.
        View gray = new View(context);
        gray.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 2)));
        LinearLayout.LayoutParams paramsTestGray = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1), lineHeight);
        paramsTestGray.setMargins(lineMargin, 0, lineMargin, 0);
        scoreRow.addView(gray, paramsTestGray);

        downloadCountView = new TextView(context);
        downloadCountView.setTextColor(Color.parseColor(
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 153)));
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        downloadCountView.setLines(1);
        // If the icon cannot be loaded, the count appears as plain text. Otherwise its bounds must
        // be set here, because setCompoundDrawables uses the bounds the drawable already has.
        Drawable drawable = ImageUtils.loadDrawable(context,
                StringDecoder.decode(new byte[]{}, 29));
        if (drawable != null) {
            // The bounds come from passing the drawable's minimum width and intrinsic height
            // through dip2px.
            drawable.setBounds(0, 0, DensityUtils.dip2px(context, drawable.getMinimumWidth()),
                    DensityUtils.dip2px(context, drawable.getIntrinsicHeight()));
            downloadCountView.setCompoundDrawables(drawable, null, null, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 2));
        }
        scoreRow.addView(downloadCountView);
        addView(scoreRow);
        // 广告样式处理
        adInfoView = new PrivacyLinkView(getContext());
        adInfoView.setId(IdGenerator.generateViewId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.dip2px(context, 4);
        params.addRule(RelativeLayout.BELOW, scoreRow.getId());
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(adInfoView, params);
        // 下载按钮
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, isLandscape() ? 293 : 296),
                DensityUtils.dip2px(context, isLandscape() ? 139 : 103)
        );
        // Anchored below the title with a large top margin (68.33 dp in landscape, 60.66 dp in
        // portrait) so it clears the rows stacked under the title.
        btnParams.addRule(RelativeLayout.BELOW, titleView.getId());
        btnParams.topMargin = DensityUtils.dip2px(context, isLandscape() ? 68.33F : 60.66F);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        actionButton = new SmallCardView(context);
        actionButton.setId(IdGenerator.generateViewId());
        actionButton.setBackground(createButtonBackground(context));
        // Only landscape gives the button inner padding: 7 dp on the left and 14 dp on top.
        actionButton.setPadding(DensityUtils.dip2px(context, isLandscape() ? 7.0F : 0.0F),
                DensityUtils.dip2px(context, isLandscape() ? 14.0F : 0.0F),
                0,
                0);
        addView(actionButton, btnParams);
        // Portrait adds 4 dp of bottom padding to the whole card.
        if (!isLandscape()) {
            setPadding(0, 0, 0, DensityUtils.dip2px(context, 4));
        }
    }

    /**
     * A white rectangle with 30 dp corners. In landscape the radii array, given as x,y pairs for
     * top-left, top-right, bottom-right and bottom-left, rounds only the two left corners.
     */
    private GradientDrawable createCardBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.WHITE);
        int radius = DensityUtils.dp2px(context, 30);
        if (isLandscape()) {
            float[] radii = {radius, radius, 0, 0, 0, 0, radius, radius};
            drawable.setCornerRadii(radii);
        } else {
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    /**
     * Landscape rounds every corner by 30 dp except bottom-right. Portrait uses a uniform 26 dp
     * radius.
     */
    private GradientDrawable createButtonBackground(Context context) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 99)));
        if (isLandscape()) {
            int radius = DensityUtils.dip2px(context, 30);
            float[] radii = {radius, radius, radius, radius, 0, 0, radius, radius};
            bg.setCornerRadii(radii);
        } else {
            int radius = DensityUtils.dip2px(context, 26.0f);
            bg.setCornerRadius(radius);
        }
        return bg;
    }

    /**
     * Sets a fixed label with state 2 through the same button call that setActionLabel uses.
     */
    public void triggerAction() {
        actionButton.setButtonTextAndReport(StringDecoder2.decodeAndDecrypt(new byte[]{}, 34), 2);
    }

    public void setActionLabel(String text, int state) {
        actionButton.setButtonTextAndReport(text, state);
    }

    public void setIcon(Bitmap icon) {
        iconView.setImageBitmap(icon);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setScore(float score) {
        // Rounds to one decimal, then raises the result to at least 4. For example, 4.26 gives
        // round(42.6) = 43, so 4.3, while 3.26 gives 3.3 and is shown as 4.0. The same value
        // drives both the text and the stars.
        float value = Math.max(Math.round(score * 10) / 10f, 4);
        scoreText.setText(String.valueOf(value));
        ratingBar.setRating(value);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public void setDownloadCount(String count) {
        downloadCountView.setText(count);
    }

    /**
     * Uses GONE, so the hidden row also gives up its space.
     */
    public void setScoreState(boolean state) {
        scoreRow.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    public void setAppSize(long size) {
    }

    public void setAdItemData(AdConfig ad) {
        actionButton.setAdInfo(ad);
    }

    /**
     * Replaces any earlier click listener on the button. With a null listener, taps do nothing.
     */
    public void setBtnClick(final AdWidgetClickListener listener) {
        actionButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View button) {
                if (listener != null) {
                    AdClickInfo clickInfo;

                    try {
                        // Uses the touch-down and touch-up coordinates inherited from the base
                        // view, plus the area and jump values NativeManager derives from the
                        // tapped button.
                        clickInfo = AdClickInfo.create(
                                AdDetailView.this.touchDownX,
                                AdDetailView.this.touchDownY,
                                AdDetailView.this.touchUpX,
                                AdDetailView.this.touchUpY,
                                false,
                                AdModelType.CLICK
                        )
                                .setArea(NativeManager.getInstance().getArea(button))
                                .setJump(NativeManager.getInstance().handlerJump(button));
                    } catch (Exception ex) {
                        // Any exception while building the click info falls back to a default
                        // AdClickInfo, so the listener is still called.
                        clickInfo = new AdClickInfo();
                    }

                    listener.onClick(button, clickInfo);
                }
            }

        });
    }

    /**
     * Does nothing for a null ad. In template group B the description is hidden and the info view
     * is shown only for app ads, while the score row keeps its current visibility. Other templates
     * hide the info view and score row and show the description.
     */
    public void updateAdInfo(AdConfig ad, String adSource) {
        if (ad == null)
            return;
        if (ad.isTemplateGroupB()) {
            if (AdTypeUtils.isAppAd(ad)) {
                adInfoView.setData(ad, adSource);
                adInfoView.setVisibility(View.VISIBLE);
            } else {
                adInfoView.setVisibility(View.GONE);
            }
            descView.setVisibility(View.GONE);
        } else {
            adInfoView.setVisibility(View.GONE);
            scoreRow.setVisibility(View.GONE);
            descView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes raw image bytes and their file to the icon as GIF data, as an alternative to setIcon
     * with a Bitmap.
     */
    public void setIconFromFile(byte[] datas, File file) {
        iconView.setGifData(datas, file);
    }
}
