/*
 * Builds and binds a feed ad card. bindData stores the ad model and rebuilds the child views
 * through initViews. It then picks one of four layouts from the ad's media type, whether it is an
 * app ad, and whether its app info carries images. Each layout puts a logo or text block to the
 * left of the shared right-hand container that holds the action button, fills text from the ad,
 * and then gets a close button and optional interactive widgets. Taps reach the inherited
 * adCallback as item, widget or close clicks, and the S8View getters report geometry, coverage and
 * alpha of the card, button and close icon.
 */
package com.vivo.mobilead.unified.base.view.feed;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.endcard.ShapeDrawableFactory;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdDownloadInfo;
import com.vivo.ad.model.AdLayoutParams;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.view.ActionProgressView;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.listener.AdViewListener;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.AdClickAttrView;
import com.vivo.mobilead.unified.base.view.click.ConditionalBaseClickView;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.ClickUtil;
import com.vivo.mobilead.util.CommonUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtil;
import com.vivo.mobilead.util.ViewIdUtil;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.view.ViewHelper;
import com.vivo.mobilead.unified.base.widget.IndexedClickView;
import com.vivo.mobilead.strings.BaseAdView;

import java.io.File;
import java.util.List;

/**
 * Most view fields below are reassigned on every bindData call, because initViews and
 * addCloseButton create fresh instances each time; a reference kept from an earlier bind points at
 * a view that is no longer attached.
 */
public class FeedAdView extends BaseAdView implements S8View, AdViewListener {
    private String labelText = XorDecoder.decode(new byte[]{}, 74);
    private String captionText = StringDecryptor.decrypt(new byte[]{}, 12);
    private String extraText = XorDecoder.decode(new byte[]{}, 228);
    /**
     * Set first thing in bindData and read by getAdModel inside every click listener, so each
     * click reports the ad bound most recently.
     */
    private AdConfig adModel;
    private RelativeLayout rootLayout;
    /**
     * Logo used by the detail and rating layouts; it is passed to loadImageInto, which takes an
     * AdIconView, so its type must stay compatible with that parameter.
     */
    private IndexedClickView logoImage;
    private TextView titleText;
    private TextView descText;
    private ImageView arrowImage;
    private TextView subtitleText;
    private TextView sourceText;
    private TextView sizeText;
    private TextView infoText;
    /**
     * Created and bound only in buildDetailLayout; the other layouts never touch it.
     */
    private ActionProgressView downloadButton;
    /**
     * Lives inside rightLayout and is used by all four layouts; each layout calls reset, refresh
     * and setText(item) on it in that order.
     */
    private ConditionalBaseClickView actionButton;
    /**
     * Its id is generated in initViews, before any layout runs, so sibling params can reference it
     * with LEFT_OF.
     */
    private RelativeLayout rightLayout;
    private ImageView appIcon;
    /**
     * Not reset by initViews, so it keeps the widget from the previous bind until
     * addInteractiveWidget replaces it.
     */
    private AdClickAttrView interactiveView;
    /**
     * closeLayout and closeImage are created in addCloseButton, so they stay null until the first
     * bindData, and the close getters read closeImage.
     */
    private RelativeLayout closeLayout;
    private ImageView closeImage;
    private TextView countText;
    private AdIconView adWidgetView;

    /**
     * Reports widget clicks, as opposed to item clicks; it is wired to the action button, the
     * bound click regions and any interactive widget. It does nothing while adCallback is null.
     */
    private final AdWidgetClickListener widgetClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, AdClickInfo adClickInfo) {
            if (adCallback != null) {
                adCallback.onWidgetClick(view, getAdModel(FeedAdView.this), adClickInfo);
            }
        }
    };
    /**
     * Shared by the plain close icon and by the interactive close widget from addCloseAdWidget, so
     * both reach the same onCloseClick.
     */
    private final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adCallback != null) {
                adCallback.onCloseClick();
            }
        }
    };

    /**
     * The constructors only chain to the base view; no children exist until bindData runs
     * initViews.
     */
    public FeedAdView(Context context) {
        this(context, null);
    }

    public FeedAdView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FeedAdView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Creates the views that every layout shares, but attaches only actionButton, which goes into
     * rightLayout; the layout builders decide where the others go.
     */
    private void initViews(Context context) {
        // Clears the previous card so a rebind does not stack a second set of views on top of the
        // first.
        removeAllViews();

        // A tap on the card itself is reported as an item click, built from the touch coordinates
        // that the base class records.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adCallback != null) {
                    AdClickInfo adClickInfo = new AdClickInfo();
                    // If building or reporting the click info throws, the error is swallowed and
                    // the blank AdClickInfo created above is still passed to onItemClick.
                    try {
                        adClickInfo = AdClickInfo.create(touchDownX, touchDownY, touchUpX, touchUpY, false, ApiConfig.ClickSource.DEFAULT)
                                .withJump(NativeManager.getInstance().handlerJump(view))
                                .withArea(NativeManager.getInstance().getArea(view));
                        CommonUtil.reportClick(view, adClickInfo);
                    } catch (Throwable t) {
                    }

                    adCallback.onItemClick(view, getAdModel(FeedAdView.this), adClickInfo);
                }
            }
        });
        // Rounded-rectangle card background with a 16f radius.
        setBackground(ShapeDrawableFactory.createRoundRect(getContext(), 16f, StringDecryptor.decrypt(new byte[]{}, 14)));
        this.logoImage = new IndexedClickView(context, DensityUtils.dip2px(context, 15f));
        // A 60dp logo with 14dp top and bottom margins takes up 88dp, which fits inside the 90dp
        // from getDefaultHeight.
        int logoSize = DensityUtils.dip2px(context, 60f);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(logoSize, logoSize);
        int logoMargin = DensityUtils.dip2px(context, 14f);
        logoParams.leftMargin = DensityUtils.dip2px(context, 15f);
        logoParams.topMargin = logoMargin;
        logoParams.bottomMargin = logoMargin;
        logoImage.setLayoutParams(logoParams);
        // The id lets the centre column in the detail and rating layouts sit RIGHT_OF the logo.
        logoImage.setId(ViewIdUtil.generateId());
        logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Taps on the logo count as item clicks, the same as taps on the card, and not as widget
        // clicks.
        logoImage.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo adClickInfo) {
                if (adCallback != null) {
                    adCallback.onItemClick(view, getAdModel(FeedAdView.this), adClickInfo);
                }
            }
        });
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        titleText.setTextColor(Color.BLACK);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        // Small 8x9dp icon shown before the level count in the rating layout.
        appIcon = new ImageView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 8f), DensityUtils.dip2px(context, 9f));
        params2.rightMargin = DensityUtils.dip2px(context, 3f);
        appIcon.setImageDrawable(DrawableUtil.getDrawable(context, XorDecoder.decode(new byte[]{}, 88)));
        appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        appIcon.setLayoutParams(params2);
        // Shows detail.getLevel() in the rating layout.
        countText = new TextView(context);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        countText.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 92)));
        countText.setSingleLine();
        countText.setIncludeFontPadding(false);
        // Shows the result of getSubtitleText in the rating layout.
        descText = new TextView(context);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        descText.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 163)));
        descText.setSingleLine();
        descText.setAlpha(0.7f);
        descText.setIncludeFontPadding(false);
        arrowImage = new ImageView(context);
        arrowImage.setImageDrawable(DrawableUtil.getDrawable(context, StringDecryptor.decrypt(new byte[]{}, 15)));
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 7.42f), DensityUtils.dip2px(context, 7.4f));
        arrowParams.leftMargin = DensityUtils.dip2px(context, 4.3f);
        arrowImage.setScaleType(ImageView.ScaleType.FIT_XY);
        arrowImage.setLayoutParams(arrowParams);
        // Starts at alpha 0.5; buildImageBackgroundLayout raises it back to 1 and switches it to
        // white.
        subtitleText = new TextView(context);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        subtitleText.setTextColor(Color.BLACK);
        subtitleText.setAlpha(0.5f);
        subtitleText.setSingleLine();
        subtitleText.setEllipsize(TextUtils.TruncateAt.END);
        // sourceText and sizeText together form the source and size row of the detail layout,
        // split by a thin divider.
        sourceText = new TextView(context);
        sourceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        sourceText.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 137)));
        sourceText.setSingleLine();
        sourceText.setAlpha(0.5f);
        sizeText = new TextView(context);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        sizeText.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 206)));
        sizeText.setSingleLine();
        sizeText.setAlpha(0.5f);
        // Holds detail.getBrief() in the detail layout and is cut with an ellipsis when too long.
        infoText = new TextView(context);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
        infoText.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 110)));
        infoText.setSingleLine();
        infoText.setEllipsize(TextUtils.TruncateAt.END);
        // Right-aligned with a 15dp margin and full height. The text-only and image layouts add it
        // with their own wrap-content params, which replace these.
        rightLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams rightBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        actionButton = new ConditionalBaseClickView(context);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        actionButton.setLayoutParams(btnParams);
        rightLayout.setId(ViewIdUtil.generateId());
        rightBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightBtnParams.rightMargin = DensityUtils.dip2px(context, 15f);
        rightLayout.setLayoutParams(rightBtnParams);
        rightLayout.addView(actionButton);
        // Button taps go through widgetClickListener; addInteractiveWidget may clear this when an
        // interactive widget takes over.
        actionButton.setOnAWClickListener(widgetClickListener);
    }

    /**
     * Layout for app ads that are video, GIF or text-only: the logo, a centre column (title;
     * source and size row; brief, divider and progress row) and the right-hand button.
     */
    private void buildDetailLayout(AdConfig item) {
        Context context = getContext();

        rootLayout = new RelativeLayout(context);
        // The root is sized by getDefaultWidth and getDefaultHeight.
        addView(rootLayout, getDefaultWidth(), getDefaultHeight());

        LinearLayout centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        centerParams.leftMargin = DensityUtils.dip2px(context, 10f);
        centerParams.rightMargin = DensityUtils.dip2px(context, 11f);
        centerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Places the centre column between the logo and the right container; this relies on both
        // ids having been set in initViews.
        centerParams.addRule(RelativeLayout.RIGHT_OF, logoImage.getId());
        centerParams.addRule(RelativeLayout.LEFT_OF, rightLayout.getId());

        LinearLayout subtitleLayout = new LinearLayout(context);
        subtitleLayout.setGravity(Gravity.CENTER_VERTICAL);
        subtitleLayout.setOrientation(LinearLayout.HORIZONTAL);

        subtitleLayout.addView(sourceText);
        View line = new View(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 10f));
        lineParams.leftMargin = DensityUtils.dip2px(context, 7);
        lineParams.rightMargin = DensityUtils.dip2px(context, 7);
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 60)));
        subtitleLayout.addView(line);
        subtitleLayout.addView(sizeText);

        LinearLayout centerSubLayout = new LinearLayout(context);
        centerSubLayout.setOrientation(LinearLayout.HORIZONTAL);
        centerSubLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParams.weight = 1;

        centerSubLayout.addView(infoText, infoParams);

        View infoLine = new View(context);
        int padding = DensityUtils.dip2px(context, 4f);
        LinearLayout.LayoutParams infoLineParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8f));
        infoLineParams.leftMargin = padding;
        infoLineParams.rightMargin = padding;
        infoLineParams.weight = 0;

        infoLine.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 195)));
        centerSubLayout.addView(infoLine, infoLineParams);

        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        progressParams.weight = 0;

        // The progress view is created here rather than in initViews, which is why only this
        // layout has one.
        downloadButton = new ActionProgressView(getContext());

        downloadButton.setStyle(Color.parseColor(XorDecoder.decode(new byte[]{}, 122)), 9);
        downloadButton.setId(ViewIdUtil.generateId());
        centerSubLayout.addView(downloadButton, progressParams);

        centerLayout.addView(titleText);
        int paddingDp = DensityUtils.dip2px(context, 4f);
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subtitleParams.topMargin = paddingDp;
        centerLayout.addView(subtitleLayout, subtitleParams);

        LinearLayout.LayoutParams centerSubParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        centerSubParams.topMargin = paddingDp;
        centerLayout.addView(centerSubLayout, centerSubParams);

        // The previous clickBinding is passed in and the returned value replaces it, so the field
        // holds the binding for this bind's centre column.
        clickBinding = ClickUtil.bindClick(getContext(), centerLayout, item, clickBinding, widgetClickListener);

        // Logo, centre and right container are added in this order. The centre params point at the
        // other two ids, and RelativeLayout resolves those rules at layout time.
        rootLayout.addView(logoImage);
        rootLayout.addView(centerLayout, centerParams);
        rootLayout.addView(rightLayout);
        // The logo loads asynchronously; until the callback posts back, the logo view shows
        // nothing new.
        loadImageInto(this.logoImage, item.getLogoUrl());

        AdDetailInfo detail = item.getInteractInfo();
        if (detail != null) {
            // For text-only ads the source and size row is hidden, and the title, size and brief
            // are left unset.
            if (item.isTextOnly()) {
                subtitleLayout.setVisibility(View.GONE);
            } else {
                // The source gets a fixed prefix, and the joined text is cut to 8 characters. For
                // example, a joined string of 12 characters keeps only its first 8.
                if (!TextUtils.isEmpty(detail.getSource())) {
                    // This local shadows the sourceText field, which is why the field is written
                    // through this.sourceText below.
                    String sourceText = detail.getSource();
                    sourceText = XorDecoder.decode(new byte[]{}, 18).concat(sourceText);
                    if (sourceText.length() > 8) {
                        sourceText = sourceText.substring(0, 8);
                    }
                    this.sourceText.setText(sourceText);
                }
                // File size divided by 1024 by integer division, with 0 when there is no detail.
                // For example, 3,145,728 gives 3072 and 512 gives 0.
                int i = (int) ((item.getDetail() == null ? 0L : item.getDetail().getFileSize()) / 1024L);
                // Clamps zero or negative results to 1, so the 512 example is shown as 1.
                if (i <= 0) i = 1;
                sizeText.setText(i + StringDecryptor.decrypt(new byte[]{}, 78));
                infoText.setText(detail.getBrief());
                titleText.setText(detail.getName());
            }
        } else {
            // Without interact info the whole row is hidden, and the title stays empty in this
            // layout.
            subtitleLayout.setVisibility(View.GONE);
        }
        // Binds the progress view with the ad and the inherited displayMode.
        downloadButton.bind(item, displayMode);
        actionButton.reset();
        actionButton.refresh();
        actionButton.setText(item);
    }

    /**
     * Layout for non-app ads that are video, GIF or text-only. The middle row holds the icon,
     * level, divider, description and arrow, and subtitleText sits below it.
     */
    private void buildRatingLayout(AdConfig item) {
        Context context = getContext();

        rootLayout = new RelativeLayout(context);
        addView(rootLayout, getDefaultWidth(), getDefaultHeight());

        LinearLayout centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        centerParams.leftMargin = DensityUtils.dip2px(context, 10f);
        centerParams.rightMargin = DensityUtils.dip2px(context, 11f);

        centerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        centerParams.addRule(RelativeLayout.RIGHT_OF, logoImage.getId());
        centerParams.addRule(RelativeLayout.LEFT_OF, rightLayout.getId());

        LinearLayout subtitleLayout = new LinearLayout(context);
        subtitleLayout.setGravity(Gravity.CENTER_VERTICAL);
        subtitleLayout.setOrientation(LinearLayout.HORIZONTAL);

        subtitleLayout.addView(appIcon);
        subtitleLayout.addView(countText);
        View line = new View(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8f));
        lineParams.leftMargin = DensityUtils.dip2px(context, 7);
        lineParams.rightMargin = DensityUtils.dip2px(context, 7);
        // Moves the divider down by 0.33dp within the centred row.
        lineParams.topMargin = DensityUtils.dip2px(context, 0.33f);
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 187)));
        line.setAlpha(0.7f);
        subtitleLayout.addView(line);
        subtitleLayout.addView(descText);

        subtitleLayout.addView(arrowImage);
        centerLayout.addView(titleText);
        int paddingDp = DensityUtils.dip2px(context, 4f);
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subtitleParams.topMargin = paddingDp;
        centerLayout.addView(subtitleLayout, subtitleParams);

        LinearLayout.LayoutParams centerSubParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        centerSubParams.topMargin = paddingDp;
        centerLayout.addView(subtitleText, centerSubParams);

        clickBinding = ClickUtil.bindClick(getContext(), centerLayout, item, clickBinding, widgetClickListener);

        rootLayout.addView(logoImage);
        rootLayout.addView(centerLayout, centerParams);
        rootLayout.addView(rightLayout);
        loadImageInto(this.logoImage, item.getLogoUrl());
        // Unlike the detail layout, the title here comes from the app info, so it is set even when
        // the ad is text-only.
        AdDownloadInfo appInfo = item.getAppInfo();
        if (appInfo != null) {
            titleText.setText(appInfo.getAppTitle());
        }
        AdDetailInfo detail = item.getInteractInfo();
        if (detail != null) {
            // Text-only ads hide the level row; subtitleText is still filled below.
            if (item.isTextOnly()) {
                subtitleLayout.setVisibility(View.GONE);
            } else {
                countText.setText(String.valueOf(detail.getLevel()));
                descText.setText(getSubtitleText(detail));
            }
        } else {
            subtitleLayout.setVisibility(View.GONE);
        }
        subtitleText.setText(getSubtitleTextOf(item));
        actionButton.reset();
        actionButton.refresh();
        actionButton.setText(item);
    }

    /**
     * Adds an interactive widget next to the action button when selectAd returns parameters.
     * Without parameters, the button is left as initViews wired it.
     */
    private void addInteractiveWidget(AdConfig item) {
        AdLayoutParams interaction = item.selectAd();
        if (interaction != null) {
            // Removes any widget left from a previous bind before a new one may be added.
            if (interactiveView != null) {
                rightLayout.removeView(interactiveView);
            }
            actionButton.bindItem(item, 1);
            // In the interactive case the button's own widget listener is cleared, and the new
            // widget reports through widgetClickListener.
            if (interaction.isInteractive()) {
                interactiveView = new AdClickAttrView(getContext());
                actionButton.setOnAWClickListener(null);
                interactiveView.setOnADWidgetClickListener(widgetClickListener);
                interactiveView.setDataToView(interaction);
                rightLayout.addView(interactiveView);
            }
        }
    }

    /**
     * Fallback for ads that are not video, GIF or text-only and have no app images: the title and
     * subtitle sit on the left and the button on the right, with no logo.
     */
    private void buildTextOnlyLayout(AdConfig item) {
        Context context = getContext();

        rootLayout = new RelativeLayout(context);
        addView(rootLayout, getDefaultWidth(), getDefaultHeight());

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.addView(titleText);
        textLayout.addView(subtitleText);
        // Only the text block is bound for clicks here; other taps fall through to the card's
        // item-click listener.
        clickBinding = ClickUtil.bindClick(getContext(), textLayout, item, clickBinding, widgetClickListener);

        // The 24dp left margin and 27dp top and bottom margins position the text; LEFT_OF keeps it
        // clear of the button container.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DensityUtils.dip2px(context, 24f);
        int topBottom = DensityUtils.dip2px(context, 27f);
        textParams.topMargin = topBottom;
        textParams.bottomMargin = topBottom;
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textParams.addRule(RelativeLayout.LEFT_OF, rightLayout.getId());

        rootLayout.addView(textLayout, textParams);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.rightMargin = DensityUtils.dip2px(context, 15f);
        // Adds rightLayout with wrap-content params, which replace the full-height params from
        // initViews.
        rootLayout.addView(rightLayout, rightParams);

        AdDownloadInfo appInfo = item.getAppInfo();
        if (appInfo != null) {
            titleText.setText(appInfo.getAppTitle());
        }

        subtitleText.setText(getSubtitleTextOf(item));
        actionButton.reset();
        actionButton.refresh();
        actionButton.setText(item);
    }

    /**
     * Image-backed layout. A rounded FrameLayout fills the card, and a 52dp-tall rootLayout,
     * centred vertically, carries white shadowed text and the button over the first app image.
     */
    private void buildImageBackgroundLayout(final AdConfig item) {
        final Context context = getContext();

        final FrameLayout container = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(getDefaultWidth(), getDefaultHeight());
        container.setBackground(ShapeDrawableFactory.createRoundRect(context, 16f, XorDecoder.decode(new byte[]{}, 154)));
        addView(container, containerParams);

        rootLayout = new RelativeLayout(context);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);

        // White bold text with a shadow in place of the defaults from initViews; setAlpha(1f)
        // undoes subtitleText's 0.5.
        titleText.setTextColor(Color.WHITE);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setShadowLayer(4, 0, 4, Color.parseColor(XorDecoder.decode(new byte[]{}, 154)));
        subtitleText.setTextColor(Color.WHITE);
        subtitleText.setTypeface(Typeface.DEFAULT_BOLD);
        subtitleText.setShadowLayer(4, 0, 4, Color.parseColor(XorDecoder.decode(new byte[]{}, 23)));
        subtitleText.setAlpha(1f);
        textLayout.addView(titleText);
        textLayout.addView(subtitleText);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DensityUtils.dip2px(context, 24f);
        int topBottom = DensityUtils.dip2px(context, 27f);
        textParams.topMargin = topBottom;
        textParams.bottomMargin = topBottom;
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        textParams.addRule(RelativeLayout.LEFT_OF, rightLayout.getId());
        rootLayout.addView(textLayout, textParams);

        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.rightMargin = DensityUtils.dip2px(context, 15f);
        rootLayout.addView(rightLayout, rightParams);
        actionButton.reset();
        actionButton.refresh();
        actionButton.setText(item);

        AdDownloadInfo appInfo = item.getAppInfo();
        if (appInfo != null) {
            titleText.setText(appInfo.getAppTitle());
            List<String> imageUrls = appInfo.getImageUrls();
            // Only the first image URL is used.
            if (imageUrls != null && !imageUrls.isEmpty()) {
                String imageUrl = imageUrls.get(0);
                // Reads only the disk cache; if the image is not cached yet, no background is set
                // here.
                Bitmap bitmap = DiskCache.getInstance().getBitmap(imageUrl);
                if (bitmap != null) {
                    // The cached bitmap is set as the root background at once. A copy scaled to
                    // the card's default size is then handed to BlurUtils.blur with a BlurCallback
                    // that holds this view, the context and the scaled bitmap.
                    rootLayout.setBackground(new BitmapDrawable(bitmap));
                    Bitmap scaledBitmap = BlurUtils.scaleBitmap(bitmap, getDefaultWidth(), getDefaultHeight());
                    BlurUtils.blur(scaledBitmap, 1f, 50, new BlurCallback(this, context, scaledBitmap));
                }
            }
        }

        subtitleText.setText(getSubtitleTextOf(item));

        // The 52dp root is centred inside the 90dp container and added only after its children and
        // text are in place.
        FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(getDefaultWidth(), DensityUtils.dip2px(context, 52f));
        centerParams.gravity = Gravity.CENTER_VERTICAL;
        container.addView(rootLayout, centerParams);
        // The whole container is bound for clicks, not just the text block.
        clickBinding = ClickUtil.bindClick(getContext(), container, item, clickBinding, widgetClickListener);
    }

    /**
     * Static accessor used by the anonymous listeners to read the bound ad model.
     */
    public static AdConfig getAdModel(FeedAdView style1AdView) {
        return style1AdView.adModel;
    }

    /**
     * Static entry point that exposes the private roundBitmap to callers outside the instance.
     */
    public static Bitmap createRoundBitmap(FeedAdView view, Bitmap bitmap, float radius) {
        return view.roundBitmap(bitmap, radius);
    }

    /**
     * If the detail has a non-empty source, returns it with a fixed suffix; otherwise, including a
     * null detail, returns a fixed fallback text.
     */
    private String getSubtitleText(AdDetailInfo detail) {
        return detail != null && !TextUtils.isEmpty(detail.getSource())
                ? detail.getSource() + StringDecryptor.decrypt(new byte[]{}, 169)
                : XorDecoder.decode(new byte[]{}, 174);
    }

    /**
     * Returns a new ARGB_4444 copy of the bitmap with corners rounded by the given radius; the
     * input bitmap is not changed.
     */
    private Bitmap roundBitmap(Bitmap bitmap, float radius) {
        Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(src);
        // Clears the canvas to fully transparent, so the areas outside the rounded rectangle stay
        // empty.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // SRC_IN keeps the source bitmap only where the rounded rectangle was painted, which clips
        // the image to that shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, rectF, paint);
        return roundedBitmap;
    }

    /**
     * Loads the URL through the shared ImageLoader and applies the result on the view's UI queue.
     * Bitmaps are set directly; file results are shown as a rounded GIF with an overlay colour.
     */
    private void loadImageInto(final AdIconView imageView, String imageUrl) {
        ImageLoader.getInstance().loadWith(imageUrl, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String url, final Bitmap bitmap) {
                // View.post runs the update on the UI thread, whichever thread the loader calls
                // back on.
                FeedAdView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }

            @Override
            public void onFileLoaded(String url, final byte[] bytes, final File file) {
                FeedAdView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (imageView != null) {
                            imageView.setGifRoundWithOverlayColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 0)));
                            imageView.setGifData(bytes, file);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getDefaultWidth() {
        // The smaller screen side, capped at 360dp, minus 15dp on each side. At density 3 on a
        // 1080x2340 screen: min(1080, 1080) = 1080, then 1080 - 90 = 990 px.
        int min = Math.min(Math.min(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext())), DensityUtils.dip2px(getContext(), 360f));
        return min - (DensityUtils.dip2px(getContext(), 15f) * 2);
    }

    @Override
    public int getDefaultHeight() {
        // Fixed 90dp height, also used for the image layout's container and blur size.
        return DensityUtils.dip2px(getContext(), 90f);
    }

    @Override
    public String getAdCoordinate() {
        // Reports the parent's rectangle string, or an empty string when the card has no ViewGroup
        // parent.
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup))
            return "";
        ViewGroup parentView = (ViewGroup) parent;
        return ViewHelper.getViewRectString(parentView);
    }

    @Override
    public String getAdAreaCover() {
        ViewParent parent = getParent();
        return ViewHelper.getCoveringViewsDesc((ViewGroup) parent);
    }

    @Override
    public String getAdAlpha() {
        // Returns ViewHelper.getViewHierarchy for this card as the alpha string.
        return ViewHelper.getViewHierarchy(FeedAdView.this);
    }

    @Override
    public String getBtnCoordinate() {
        // The button getters measure actionButton, which initViews recreates on each bind.
        return ViewHelper.getViewRectString(actionButton);
    }

    @Override
    public String getBtnAlpha() {
        return String.valueOf(ViewHelper.getAlphaPercent(actionButton));
    }

    @Override
    public String getCloseCoordinate() {
        // The close getters read the closeImage that addCloseButton created most recently.
        return ViewHelper.getViewRectString(closeImage);
    }

    @Override
    public String getCloseAreaCover() {
        return ViewHelper.getCoveringViewsDesc(closeImage);
    }

    @Override
    public int getCloseAlpha() {
        return ViewHelper.getAlphaPercent(closeImage);
    }

    @Override
    public void bindData(final AdConfig item, int displayModeIn) {
        adModel = item;
        initViews(getContext());

        // Video, GIF and text-only ads use the logo layouts; others depend on available images
        boolean useIntegratedContainer = item.isVideo() || item.isGifAd() || item.isTextOnly();
        if (useIntegratedContainer) {
            // Within the logo layouts, app ads get the detail layout with the progress view, and
            // other ads get the rating layout.
            if (AdTypeUtils.isAppAd(item)) {
                buildDetailLayout(item);
            } else {
                buildRatingLayout(item);
            }
        } else {
            AdDownloadInfo appInfo = item.getAppInfo();
            // A non-empty image list selects the image-backed layout; otherwise the plain text
            // layout is used.
            if (appInfo != null && appInfo.getImageUrls() != null && appInfo.getImageUrls().size() > 0) {
                buildImageBackgroundLayout(item);
            } else {
                buildTextOnlyLayout(item);
            }
        }
        // These steps must follow the layout. addCloseButton creates the closeImage that
        // addCloseAdWidget resizes, and addInteractiveWidget adds to the rightLayout that the
        // layout has placed.
        addCloseButton();
        addInteractiveWidget(item);
        addCloseAdWidget(item);
        // Clears the inherited pendingItem before notifyBound is called with this view and the
        // item.
        pendingItem = null;
        notifyBound(this, item);
    }

    /**
     * Adds a 16dp close icon with an 8dp left and 2.33dp top margin. Its container is added after
     * the layout's root, so it is drawn over the card.
     */
    private void addCloseButton() {
        closeLayout = new RelativeLayout(getContext());
        closeImage = new ImageView(getContext());
        FrameLayout.LayoutParams closeImageParams = new FrameLayout.LayoutParams(DensityUtils.dip2px(getContext(), 16f), DensityUtils.dip2px(getContext(), 16f));
        closeImage.setLayoutParams(closeImageParams);
        closeImage.setImageDrawable(DrawableUtil.getDrawable(getContext(), StringDecryptor.decrypt(new byte[]{}, 80)));
        closeImage.setOnClickListener(closeClickListener);
        FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        closeLayoutParams.leftMargin = DensityUtils.dip2px(getContext(), 8);
        closeLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 2.33f);
        closeLayout.addView(closeImage);
        addView(closeLayout, closeLayoutParams);
    }

    /**
     * When getPolicyFallback returns parameters, the close icon is resized from them, and
     * interactive parameters add a widget that handles closing.
     */
    private void addCloseAdWidget(AdConfig item) {
        AdLayoutParams interaction = item.getPolicyFallback();
        if (interaction != null) {
            this.adWidgetView = new AdIconView(getContext());
            ViewGroup.LayoutParams layoutParams = closeImage.getLayoutParams();
            closeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // RelativeLayout converts foreign params when a child is added, so closeImage's
            // FrameLayout params have become RelativeLayout params by now and this branch runs.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                // Width and height are resolved from the interaction parameters, with 16f passed
                // in as the base size.
                params.width = interaction.resolveWidth(getContext(), 16f);
                params.height = interaction.resolveHeight(getContext(), 16f);
                closeImage.setLayoutParams(params);
            }

            // In the interactive case the icon's own listener is dropped, and taps on the added
            // widget reach closeClickListener instead.
            if (interaction.isInteractive()) {
                closeImage.setOnClickListener(null);
                adWidgetView.setDataToView(interaction);
                adWidgetView.setOnClickListener(closeClickListener);
                closeLayout.addView(adWidgetView);
            }
        }
    }
}
