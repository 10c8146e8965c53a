/*
 * Builds the body of an interstitial ad card inside a rounded container: an icon loaded
 * asynchronously, a title, a description, a rating row for app ads, and either a bold label or a
 * bottom row with ad label and button text. Callers use one of two entry points. bindCompact fills
 * the size fields for a horizontal card and adds a label under it; bindAd drops the corners and
 * builds either a centered vertical stack or the horizontal row, with a bottom row beneath. Each
 * entry point sets textSize, imageSize, topSpacing and leftMargin before calling any builder,
 * because the builders read them. Icon taps and whole-card taps both end in the inherited
 * clickListener.
 */
package com.vivo.mobilead.unified.base.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItemInfo;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.nnative.NativeManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vivo.mobilead.unified.base.widget.IndexedJumpClickView;
import com.vivo.mobilead.unified.base.widget.RegionJumpClickView;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.view.InterstitialContainer;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.AdConfigUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * Uses setRadius, clickListener and the rawX/rawY/clickX/clickY fields from InterstitialContainer,
 * and is itself a View.OnClickListener for taps on the whole card.
 */
public class InterstitialAdView extends InterstitialContainer implements View.OnClickListener {

    /**
     * Copy of getContext() taken in init; the builders use it interchangeably with getContext().
     */
    private Context context;

    /**
     * Label text size in sp: 14 in landscape, 16 otherwise. Either bind method sets it, and
     * createLabel reads it.
     */
    private float textSize;

    /**
     * Icon edge in pixels: 50dp in landscape, 41.6dp otherwise. At density 3, 41.6dp is about
     * 125px.
     */
    private int imageSize;

    /**
     * Spacing in pixels: 11dp in bindCompact, 12dp in bindAd. It is the icon's top margin in
     * buildTextLayout, and the text column's top margin minus 1dp in both builders.
     */
    private int topSpacing;

    /**
     * Left margin of the icon in buildTextLayout: equal to topSpacing (11dp) in bindCompact, 0 in
     * bindAd.
     */
    private int leftMargin;

    /**
     * False until bindAd sets it. When true, buildTextLayout creates an IndexedJumpClickView;
     * otherwise it creates a RegionJumpClickView.
     */
    private boolean isGroupA;

    /**
     * 16dp corner radius in pixels. Field initializers run after super() returns and before
     * init(), so the value is ready when init applies it. createLabel also uses it as the label's
     * top margin.
     */
    private final int radius = DensityUtils.dip2px(getContext(), 16f);

    public InterstitialAdView(Context context) {
        this(context, null);
    }

    public InterstitialAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here; init must follow super because it calls getContext
     * and setRadius.
     */
    public InterstitialAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Applies the 16dp radius, a generated ID and a white background. bindAd later replaces the
     * radius with 0.
     */
    private void init() {
        setRadius(radius);  // 使用统一的圆角
        setId(IdGenerator.generate());
        setBackgroundColor(Color.WHITE);
        context = getContext();
    }


    /**
     * Returns null only when info is null. For non-app ads it returns an empty horizontal row,
     * which callers still add. For app ads the row holds a star icon, the rating, a divider and
     * count text.
     */
    public LinearLayout createInfoRow(AdConfig adConfig, AdItemInfo info) {

        if (info == null) {
            return null;
        }

        // 创建评分行容器
        LinearLayout ratingContainer = new LinearLayout(context);
        ratingContainer.setOrientation(LinearLayout.HORIZONTAL);
        ratingContainer.setGravity(Gravity.CENTER_VERTICAL);
        if (!AdTypeUtils.isAppAd(adConfig) || info == null) {
            return ratingContainer;
        }

        // The star bitmap is shown at 10dp square; setImageBitmap receives whatever loadBitmap
        // returns.
        Bitmap icon = ImageUtils.loadBitmap(context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 178));
        ImageView iv_star = new ImageView(context);
        int iconSize = DensityUtils.dp2px(context, 10);
        LinearLayout.LayoutParams starParam = new LinearLayout.LayoutParams(iconSize, iconSize);
        iv_star.setImageBitmap(icon);
        ratingContainer.addView(iv_star, starParam);

        // 评分文字
        TextView tvRatingValue = new TextView(getContext());
        tvRatingValue.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 244)));
        tvRatingValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Rounds to one decimal: a ratio of 4.26 gives round(42.6)=43, shown as 4.3; 4.25 gives
        // round(42.5)=43, also 4.3, since Math.round rounds halves up.
        float rating = Math.round(info.getRatio() * 10f) / 10f;
        tvRatingValue.setText(String.valueOf(rating));
        LinearLayout.LayoutParams tvRatingValueParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvRatingValueParam.setMargins(DensityUtils.dip2px(getContext(), 2), 0, 0, 0);
        ratingContainer.addView(tvRatingValue, tvRatingValueParam);

        // 分割线
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 68)));
        int margin = DensityUtils.dip2px(getContext(), 6);
        // The divider is 1dp wide and 6dp tall, with 6dp margins on both sides.
        LinearLayout.LayoutParams paramLine = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1), margin);
        paramLine.setMargins(margin, 0, margin, 0);
        ratingContainer.addView(divider, paramLine);

        // 右侧评分信息
        TextView tvRatingInfo = new TextView(getContext());
        tvRatingInfo.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 6)));
        tvRatingInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvRatingInfo.setText(AdBackgroundUtils.getCountText(info));
        tvRatingInfo.setLines(1);

        Drawable numberIcon = ImageUtils.loadDrawable(context, StringDecoder.decode(new byte[]{}, 186));
        // The leading icon is optional; without it only the count text shows. setCompoundDrawables
        // draws with the drawable's own bounds, so setBounds must come first, here 10dp square
        // with a 4dp gap.
        if (numberIcon != null) {
            numberIcon.setBounds(0, 0, DensityUtils.dip2px(getContext(), 10), DensityUtils.dip2px(getContext(), 10));
            tvRatingInfo.setCompoundDrawables(numberIcon, null, null, null);
            tvRatingInfo.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        }
        ratingContainer.addView(tvRatingInfo);
        return ratingContainer;
    }

    /**
     * Horizontal row: icon on the left, then a vertical column of title, description and rating
     * row. Gives the row a generated ID so createLabel and bindAd can place views below it.
     */
    private LinearLayout buildTextLayout(AdConfig adConfig) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setId(IdGenerator.generate());
        layout.setOrientation(LinearLayout.HORIZONTAL);

        // Icon
        AdIconView adIconView;
        if (isGroupA) {
            adIconView = new IndexedJumpClickView(context, DensityUtils.dip2px(context, 14));
        } else {
            adIconView = new RegionJumpClickView(context, DensityUtils.dip2px(context, 14));
        }
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        iconParams.topMargin = topSpacing;
        iconParams.leftMargin = leftMargin;
        iconParams.rightMargin = DensityUtils.dip2px(context, 10.7f);
        adIconView.setLayoutParams(iconParams);
        // Marks the click as an icon click before forwarding it; the click is dropped when no
        // listener is set.
        adIconView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo adClickInfo) {
                if (clickListener != null) {
                    adClickInfo.iconClick = true;
                    clickListener.onClick(view, adClickInfo);
                }
            }
        });
        final AdIconView finalAdIconView = adIconView;
        // Bitmap and GIF results are posted to this view's message queue, so the icon is updated
        // on the UI thread. On error the icon becomes INVISIBLE, so it keeps its space and the
        // text column does not shift.
        ImageLoader.getInstance().loadWith(AdBackgroundUtils.getIconUrl(adConfig), new ImageLoadCallback() {
            @Override
            public void onError(GalbeTecError error) {
                ImageLoadCallback.super.onError(error);
                finalAdIconView.setVisibility(INVISIBLE);
            }

            @Override
            public void onBitmapLoaded(String originalUrl, Bitmap bitmap) {
                InterstitialAdView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        finalAdIconView.setImageBitmap(bitmap);
                    }
                });

            }

            @Override
            public void onFileLoaded(String originalUrl, byte[] gifData, File gifFile) {
                InterstitialAdView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        finalAdIconView.setGifData(gifData, gifFile);
                    }
                });
            }
        });
        layout.addView(adIconView);

        // Text content layout
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // Title
        TextView title = new TextView(context);
        title.setEnabled(false);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(Color.BLACK);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Single line, cut with an ellipsis at the end when too long.
        title.setText(AdBackgroundUtils.getTitle(adConfig));
        contentLayout.addView(title);

        // Desc
        TextView desc = new TextView(context);
        desc.setEnabled(false);
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        desc.setTextColor(ColorUtils2.parseColor(StringDecoder.decode(new byte[]{}, 207)));
        desc.setSingleLine();
        desc.setEllipsize(TextUtils.TruncateAt.END);
        desc.setText(AdBackgroundUtils.getDescription(adConfig));
        // The description shows only for non-app ads; app ads get the rating row instead.
        desc.setVisibility(AdTypeUtils.isAppAd(adConfig) ? GONE : VISIBLE);
        LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descLayoutParams.topMargin = DensityUtils.dip2px(context, 4f);
        contentLayout.addView(desc, descLayoutParams);

        // Rating
        LinearLayout ratingLayout = createInfoRow(adConfig, adConfig.getReportInfo());
        if (ratingLayout != null) {
            contentLayout.addView(ratingLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The column sits 1dp lower than the icon, whose top margin is topSpacing alone.
        ll.topMargin = topSpacing + DensityUtils.dip2px(context, 1);
        layout.addView(contentLayout, ll);
        return layout;
    }

    /**
     * Vertical stack centered horizontally: the icon 18dp from the top, then a centered text
     * column. The icon is always an IndexedJumpClickView, and its clicks are forwarded without the
     * iconClick flag set in buildTextLayout.
     */
    private LinearLayout buildImageLayout(AdConfig adConfig) {
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutLp);
        layout.setId(IdGenerator.generate());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        IndexedJumpClickView adIconView = new IndexedJumpClickView(context, DensityUtils.dip2px(context, 14));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        iconParams.topMargin = DensityUtils.dip2px(context, 18);
        adIconView.setLayoutParams(iconParams);
        adIconView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo adClickInfo) {
                if (clickListener != null) {
                    clickListener.onClick(view, adClickInfo);
                }
            }
        });

        // Kept in a local because an empty URL later changes the title spacing.
        String url = AdBackgroundUtils.getIconUrl(adConfig);
        ImageLoader.getInstance().loadWith(url, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String originalUrl, Bitmap bitmap) {
                InterstitialAdView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        adIconView.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onError(GalbeTecError error) {
                ImageLoadCallback.super.onError(error);
                // Hides the icon but keeps its space in the stack.
                adIconView.setVisibility(INVISIBLE);
            }

            @Override
            public void onFileLoaded(String originalUrl, byte[] gifData, File gifFile) {
                InterstitialAdView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        adIconView.setGifData(gifData, gifFile);
                    }
                });
            }
        });
        layout.addView(adIconView);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView title = new TextView(context);
        // Stays 0 except for a non-app ad with an empty icon URL, where the title is pushed down
        // 42.7dp.
        int topMargin = 0;
        title.setEnabled(false);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(Color.BLACK);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setText(AdBackgroundUtils.getTitle(adConfig));


        TextView desc = new TextView(context);
        desc.setEnabled(false);
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        desc.setTextColor(ColorUtils2.parseColor(StringDecoder.decode(new byte[]{}, 122)));
        desc.setEllipsize(TextUtils.TruncateAt.END);
        desc.setText(AdBackgroundUtils.getDescription(adConfig));

        // For non-app ads the description is 11sp and wraps to at most two lines, with an ellipsis
        // at the end. For app ads it is GONE and only the title and rating row remain. The title
        // size is set to 14sp again, the same as above.
        if (!AdTypeUtils.isAppAd(adConfig)) {
            desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            desc.setVisibility(VISIBLE);
            desc.setMaxLines(2);
            if (TextUtils.isEmpty(url)) {
                topMargin = DensityUtils.dip2px(context, 42.7f);
            }
        } else {
            desc.setVisibility(GONE);
        }
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.topMargin = topMargin;
        contentLayout.addView(title, titleLayoutParams);

        LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descLayoutParams.topMargin = DensityUtils.dip2px(context, 4f);
        contentLayout.addView(desc, descLayoutParams);

        // Rating
        LinearLayout ratingLayout = createInfoRow(adConfig, adConfig.getReportInfo());
        if (ratingLayout != null) {
            contentLayout.addView(ratingLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Full width lets the column's CENTER_HORIZONTAL gravity center the text across the card.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.topMargin = topSpacing + DensityUtils.dip2px(context, 1);
        layout.addView(contentLayout, ll);
        return layout;
    }

    /**
     * Bold label with generated ID, 11dp from the left and 16dp (radius) below the given layout.
     * The RelativeLayout.BELOW rule needs the layout to have an ID already, which buildTextLayout
     * assigns.
     */
    @NonNull
    private TextView createLabel(LinearLayout testLayout) {
        // 添加标签
        TextView label = new TextView(context);
        label.setEnabled(false);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setId(IdGenerator.generate());
        label.setTextColor(Color.BLACK);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        label.setText(StringDecoder.decode(new byte[]{}, 34));
        RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelLayoutParams.leftMargin = DensityUtils.dip2px(context, 11);
        labelLayoutParams.topMargin = radius;
        labelLayoutParams.addRule(RelativeLayout.BELOW, testLayout.getId());
        label.setLayoutParams(labelLayoutParams);
        return label;
    }

    /**
     * Compact setup uses 11dp for both top and left spacing, picks sizes by orientation, then
     * builds the horizontal row followed by the label. The row is added before the label that
     * refers to its ID.
     */
    public void bindCompact(AdConfig adConfig) {
        topSpacing = DensityUtils.dip2px(context, 11);
        leftMargin = topSpacing;
        if (AdConfigUtils.isLandscape(getContext())) {
            textSize = 14f;
            imageSize = DensityUtils.dip2px(context, 50);
        } else {
            textSize = 16f;
            imageSize = DensityUtils.dip2px(context, 41.6f);
        }
        LinearLayout testLayout = buildTextLayout(adConfig);
        TextView label = createLabel(testLayout);

        addView(testLayout);
        addView(label);
    }

    /**
     * isGroupA must be set before buildTextLayout reads it. The radius of 0 replaces the 16dp set
     * in init.
     */
    public void bindAd(AdConfig adConfig, boolean isVertical) {
        isGroupA = true;
        setRadius(0);

        topSpacing = DensityUtils.dip2px(context, 12);
        leftMargin = 0;
        if (AdConfigUtils.isLandscape(getContext())) {
            textSize = 14f;
            imageSize = DensityUtils.dip2px(context, 50);
        } else {
            textSize = 16f;
            imageSize = DensityUtils.dip2px(context, 41.6f);
        }
        // Vertical mode uses the centered stack; otherwise the horizontal row.
        LinearLayout imageLayout = isVertical ? buildImageLayout(adConfig) : buildTextLayout(adConfig);
        addView(imageLayout);

        LinearLayout bottomInfo = createBottomRow(adConfig);
        RelativeLayout.LayoutParams bottomInfoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The bottom row sits 22dp below the built layout, and is centered horizontally only in
        // vertical mode.
        bottomInfoParams.addRule(RelativeLayout.BELOW, imageLayout.getId());
        bottomInfoParams.topMargin = DensityUtils.dip2px(context, 22);
        if (isVertical) {
            bottomInfoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        addView(bottomInfo, bottomInfoParams);
    }

    /**
     * Horizontal row of a bold label capped at 4 ems and bold button text capped at 8 ems, both
     * single line with end ellipsis.
     */
    public LinearLayout createBottomRow(AdConfig adConfig) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 创建左侧广告标签文字
        TextView adLabelText = new TextView(context);
        adLabelText.setId(generateViewId()); // 设置唯一ID
        adLabelText.setTextColor(Color.BLACK);
        adLabelText.setText(StringDecoder.decode(new byte[]{}, 19));
        adLabelText.setSingleLine();
        adLabelText.setEllipsize(TextUtils.TruncateAt.END);
        adLabelText.setMaxEms(4);
        adLabelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        adLabelText.setTypeface(Typeface.DEFAULT_BOLD);

        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvParams.rightMargin = DensityUtils.dip2px(context, 10);
        // In this horizontal LinearLayout the button text follows the label, 10dp apart through
        // the label's right margin.
        layout.addView(adLabelText, tvParams);

        TextView adInfoText = new TextView(context);
        adInfoText.setId(generateViewId());
        // The initial text comes from AdDataUtils for this config.
        adInfoText.setText(AdDataUtils.getButtonText(context, adConfig));
        adInfoText.setTextColor(0xFF0F77FF);
        adInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        adInfoText.setTypeface(Typeface.DEFAULT_BOLD);
        adInfoText.setSingleLine();
        adInfoText.setEllipsize(TextUtils.TruncateAt.END);
        adInfoText.setMaxEms(8);

        RelativeLayout.LayoutParams adInfoTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adInfoTextParams.addRule(RelativeLayout.RIGHT_OF, adLabelText.getId());
        adInfoTextParams.addRule(RelativeLayout.ALIGN_BASELINE, adLabelText.getId());
        layout.addView(adInfoText, adInfoTextParams);

        // Hands the text view to AdReportUtils after its initial text is set.
        AdReportUtils.bindButtonText(getContext(), 6, adConfig, adInfoText);
        return layout;
    }


    /**
     * Handles taps on the whole card. Starts with an empty AdClickInfo, so the listener still
     * receives a non-null object when building the info throws. Any Throwable raised while
     * building it is swallowed.
     */
    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            AdClickInfo info = new AdClickInfo();
            try {
                // When creation succeeds, the raw coordinates are replaced with -999, and jump and
                // area come from NativeManager for the tapped view.
                info = AdClickInfo.create(rawX, rawY, clickX, clickY, true, ((AdModelType.ClickConfig) null).clickSource).setRawX(-999).setRawY(-999).setJump(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
            } catch (Throwable throwable) {
            }
            clickListener.onClick(view, info);
        }
    }
}
