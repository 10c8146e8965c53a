/*
 * Builds a popup ad card inside the inherited container: an icon, a title, a star-rating row, a
 * row of app details and links, a label and an action button pinned to the bottom, with every
 * position depending on the inherited compact flag. The constructor creates the views in a fixed
 * order because later layout rules point at the ids of earlier views (icon, title, developer).
 * updateCloseVisibility is where data arrives: once the config passes its checks it stores the
 * item and source, starts the icon load, fills the title, rating and info texts, sets visibility
 * and configures the action button. Later button state changes come through onStateChanged or
 * setCommonActionText, and the size and radius getters tell the base class how big to make the
 * container.
 */
package com.vivo.mobilead.unified.base.bigcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.endcard.StarRatingView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDisplayConfig;
import com.vivo.ad.model.AdItemInfo;
import com.vivo.ad.model.AdViewConfig;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.AdLabelUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class BigCardView2 extends AdPopupView {

    private AdIconView iconView;
    private TextView titleView;
    private TextView developerView;
    private TextView sizeView;
    private TextView versionView;
    private TextView permissionView;
    private TextView policyView;
    private TextView privacyView;
    private BigCardView actionButton;
    private TextView adLabelView;
    /**
     * Row of stars plus a numeric rating; it stays INVISIBLE until updateCloseVisibility finds
     * report info on the item.
     */
    private LinearLayout ratingRow;
    private TextView ratingText;
    private StarRatingView ratingBar;

    /**
     * Places the label centered below the icon. In full mode the title (15.66dp), rating (42.66dp)
     * and info row (62dp) are all measured from the icon's bottom too, so 80.66dp puts this label
     * under all of them. In compact mode those views sit beside the icon, so 15.33dp is enough.
     */
    private void addDescView() {
        adLabelView = new TextView(getContext());
        adLabelView.setId(IdGenerator.generateId());
        adLabelView.setIncludeFontPadding(false);
        adLabelView.setText(StringDecoder.decodeAndDecrypt(new byte[]{}, 171));
        adLabelView.setTextColor(0xFF999999);
        adLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Both branches anchor BELOW the icon, so iconView must already have its generated id when
        // this runs.
        if (compact) {
            params.addRule(RelativeLayout.BELOW, iconView.getId());
            params.topMargin = DensityUtils.dip2px(getContext(), 15.33f);
        } else {
            params.addRule(RelativeLayout.BELOW, iconView.getId());
            params.topMargin = DensityUtils.dip2px(getContext(), 80.66f);
        }
        container.addView(adLabelView, params);
    }

    /**
     * Creates the six detail views and lays them out. Compact mode uses two rows of RelativeLayout
     * rules starting at the title's left edge, so titleView must exist first. Full mode puts all
     * six in one horizontal LinearLayout centered under the icon.
     */
    public void addInfoViews() {
        developerView = new TextView(getContext());
        developerView.setId(IdGenerator.generateId());
        developerView.setIncludeFontPadding(false);
        developerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
        developerView.setTextColor(0x59000000);
        developerView.setSingleLine(true);
        // A single line capped at 5 ems, ellipsized at the end, keeps a long developer name from
        // pushing the rest of the row off the card.
        developerView.setMaxEms(5);
        developerView.setEllipsize(TextUtils.TruncateAt.END);
        // The right-hand separator drawable draws the divider between neighbouring items, 4dp from
        // the text.
        developerView.setCompoundDrawables(null, null, createSeparator(), null);
        developerView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));

        sizeView = new TextView(getContext());
        sizeView.setId(IdGenerator.generateId());
        sizeView.setIncludeFontPadding(false);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
        sizeView.setTextColor(0x59000000);
        sizeView.setMaxLines(1);
        sizeView.setGravity(Gravity.CENTER);
        sizeView.setMaxEms(4);
        // Middle ellipsizing keeps both ends of the size text visible when it exceeds 4 ems.
        sizeView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        sizeView.setCompoundDrawables(null, null, createSeparator(), null);
        sizeView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));

        versionView = new TextView(getContext());
        versionView.setId(IdGenerator.generateId());
        versionView.setIncludeFontPadding(false);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
        versionView.setTextColor(0x59000000);
        versionView.setSingleLine(true);
        versionView.setMaxEms(4);
        versionView.setEllipsize(TextUtils.TruncateAt.END);
        // In compact mode the version ends the first row, so it gets no trailing separator; in
        // full mode more items follow it on the same line.
        if (!compact) {
            versionView.setCompoundDrawables(null, null, createSeparator(), null);
            versionView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        }

        permissionView = new TextView(getContext());
        permissionView.setId(IdGenerator.generateId());
        permissionView.setIncludeFontPadding(false);
        permissionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
        permissionView.setTextColor(0x59000000);
        permissionView.setText(StringDecoder.decodeAndDecrypt(new byte[]{}, 220));
        permissionView.setCompoundDrawables(null, null, createSeparator(), null);
        permissionView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        // The three link listeners report with the adItem and adSource fields that
        // updateCloseVisibility assigns, then call reportEvent with 0 for permissions, 1 for
        // policy and 2 for privacy.
        permissionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionUtils.reportInfoClick(adItem, adSource);
                reportEvent(0);
            }
        });

        policyView = new TextView(getContext());
        policyView.setId(IdGenerator.generateId());
        policyView.setIncludeFontPadding(false);
        policyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
        policyView.setTextColor(0x59000000);
        policyView.setText(StringDecoder.decodeAndDecrypt(new byte[]{}, 67));
        policyView.setCompoundDrawables(null, null, createSeparator(), null);
        policyView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        policyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionUtils.reportInfoClick(adItem, adSource);
                reportEvent(1);
            }
        });


        // Nothing anchors to this view (it is last in both layouts), so it gets no generated id
        // and no separator.
        privacyView = new TextView(getContext());
        privacyView.setIncludeFontPadding(false);
        privacyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
        privacyView.setTextColor(0x59000000);
        privacyView.setText(StringDecoder.decodeAndDecrypt(new byte[]{}, 72));
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionUtils.reportInfoClick(adItem, adSource);
                reportEvent(2);
            }
        });

        // This local shadows the container field, so the parent view is reached through
        // this.container below.
        RelativeLayout.LayoutParams container;
        if (compact) {
            container = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            container.addRule(RelativeLayout.ALIGN_LEFT, titleView.getId());
            container.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Fixed 74dp from the top. With the icon at 32dp and the rating row at 55dp, this puts
            // the first detail line under the rating, aligned with the title's left edge.
            container.topMargin = DensityUtils.dip2px(getContext(), 74f);
            this.container.addView(developerView, container);

            container = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            container.addRule(RelativeLayout.ALIGN_TOP, developerView.getId());
            container.addRule(RelativeLayout.RIGHT_OF, developerView.getId());
            container.leftMargin = DensityUtils.dip2px(getContext(), 4);
            this.container.addView(sizeView, container);

            container = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            container.addRule(RelativeLayout.ALIGN_TOP, developerView.getId());
            container.addRule(RelativeLayout.RIGHT_OF, sizeView.getId());
            container.leftMargin = DensityUtils.dip2px(getContext(), 4);
            this.container.addView(versionView, container);

            container = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Second line: permission, policy and privacy chain rightward from the developer
            // view's left edge, directly below it.
            container.addRule(RelativeLayout.ALIGN_LEFT, developerView.getId());
            container.addRule(RelativeLayout.BELOW, developerView.getId());
            this.container.addView(permissionView, container);

            container = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            container.addRule(RelativeLayout.RIGHT_OF, permissionView.getId());
            container.addRule(RelativeLayout.ALIGN_TOP, permissionView.getId());
            container.leftMargin = DensityUtils.dip2px(getContext(), 4);
            this.container.addView(policyView, container);

            container = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            container.addRule(RelativeLayout.RIGHT_OF, policyView.getId());
            container.addRule(RelativeLayout.ALIGN_TOP, policyView.getId());
            container.leftMargin = DensityUtils.dip2px(getContext(), 4);
            this.container.addView(privacyView, container);
        } else {
            // One params object is passed for five children, so changing it changes the 4dp left
            // gap for all of them. The developer view goes first with default params and no gap.
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            leftParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            LinearLayout infoLayout = new LinearLayout(getContext());
            infoLayout.setId(IdGenerator.generateId());
            infoLayout.setOrientation(LinearLayout.HORIZONTAL);

            infoLayout.addView(developerView);
            infoLayout.addView(sizeView, leftParams);
            infoLayout.addView(versionView, leftParams);
            infoLayout.addView(permissionView, leftParams);
            infoLayout.addView(policyView, leftParams);
            infoLayout.addView(privacyView, leftParams);

            container = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            container.addRule(RelativeLayout.CENTER_HORIZONTAL);
            container.addRule(RelativeLayout.BELOW, iconView.getId());
            container.topMargin = DensityUtils.dip2px(getContext(), 62);
            this.container.addView(infoLayout, container);
        }
    }

    /**
     * The button spans the card width with a 4dp margin all round and sits at the bottom. It is
     * 123.67dp tall in compact mode and 103dp in full mode, on a 14dp-radius rounded background in
     * black at 0x0D alpha (about 5%).
     */
    private void addActionButton() {
        actionButton = new BigCardView(getContext());
        actionButton.setBigCardMode(1);
        Drawable background = IdGenerator.createRoundDrawable(null, DensityUtils.dp2px(getContext(), 14), 0x0D000000);
        actionButton.setBackground(background);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                compact?DensityUtils.dip2px(getContext(), 123.67f):DensityUtils.dip2px(getContext(), 103f));
        params.setMargins(DensityUtils.dip2px(getContext(),4),
                DensityUtils.dip2px(getContext(),4),
                DensityUtils.dip2px(getContext(),4),
                DensityUtils.dip2px(getContext(),4));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.container.addView(actionButton, params);
    }

    /**
     * Rating starts at 0 and the row is INVISIBLE rather than GONE, so it keeps its space until
     * updateCloseVisibility shows it.
     */
    private void addRatingRow() {
        ratingRow = new LinearLayout(getContext());
        ratingRow.setOrientation(LinearLayout.HORIZONTAL);
        ratingRow.setGravity(Gravity.CENTER);
        ratingRow.setId(IdGenerator.generateId());
        ratingBar = new StarRatingView(getContext());
        ratingBar.setFirstNoMargin(true);
        ratingBar.setStarSize(10, 10);
        ratingBar.setRating(0);
        ratingRow.addView(ratingBar);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);
        ratingText = new TextView(getContext());
        ratingText.setIncludeFontPadding(false);
        ratingText.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[]{}, 183)));
        ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        ratingRow.addView(ratingText, layoutParams);
        RelativeLayout.LayoutParams container;
        if (compact) {
            container = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Compact: 9dp right of the icon and 55dp from the top. The title is aligned to the
            // icon top at 32dp and the details start at 74dp, so the rating sits between them.
            container.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            container.leftMargin = DensityUtils.dip2px(getContext(), 9);
            container.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            container.topMargin = DensityUtils.dip2px(getContext(), 55);
        } else {
            container = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Full mode fills the width but centers its stars and text through the row gravity set
            // above.
            container.addRule(RelativeLayout.CENTER_HORIZONTAL);
            container.addRule(RelativeLayout.BELOW, iconView.getId());
            container.topMargin = DensityUtils.dip2px(getContext(), 42.66f);
        }
        this.container.addView(ratingRow, container);
        ratingRow.setVisibility(View.INVISIBLE);
    }

    // Accessor used by the icon image load callback.
    public static AdIconView getIconView(BigCardView2 popupView) {
        return popupView.iconView;
    }

    /**
     * Icon is a 60dp square, 32dp down and 18dp in on the left in compact mode, or 16.16dp down
     * and centered otherwise. Its listener is cleared and it is made non-clickable so the icon
     * itself handles no taps.
     */
    private void addIconView() {
        int size = DensityUtils.dip2px(getContext(), 60);
        iconView = new AdIconView(getContext(), DensityUtils.dip2px(getContext(), 12));
        iconView.setId(IdGenerator.generateId());
        iconView.setOnClickListener(null);
        iconView.setClickable(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        if (compact) {
            params.topMargin = DensityUtils.dip2px(getContext(), 32);
            params.leftMargin = DensityUtils.dip2px(getContext(), 18);
        } else {
            params.topMargin = DensityUtils.dip2px(getContext(), 16.16f);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        container.addView(iconView, params);
    }

    /**
     * Title is capped at 8 ems in compact mode, where it shares a line with the icon, and at 11
     * ems in full mode. It is aligned to the icon's top 8dp to its right in compact mode, or
     * centered 15.66dp below it otherwise.
     */
    private void addTitleView() {
        titleView = new TextView(getContext());
        titleView.setId(IdGenerator.generateId());
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
        titleView.setTextColor(0xFF333333);
        titleView.setSingleLine(true);
        titleView.setMaxEms(compact?8:11);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (compact) {
            params.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
            params.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            params.leftMargin = DensityUtils.dip2px(getContext(), 8);
        } else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.BELOW, iconView.getId());
            params.topMargin = DensityUtils.dip2px(getContext(), 15.66f);
        }
        container.addView(titleView, params);
    }


    /**
     * The compact flag goes to the superclass and is read back by every add method. After
     * initViews returns, every view field is non-null, which the setters and overrides below rely
     * on.
     */
    public BigCardView2(Context context, boolean compact) {
        super(context, compact);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initViews();
    }

    /**
     * Order matters: the icon id is used by title, rating, info and label, and the title id is
     * used by the compact info layout. The button anchors only to the parent bottom.
     */
    private void initViews() {
        addIconView();
        addTitleView();
        addRatingRow();
        addInfoViews();
        addDescView();
        addActionButton();
    }

    public void setCommonActionText(int mode) {
        actionButton.setCommonActionText(mode);
    }


    @Override
    public void onStateChanged(int state, boolean actionCanBeClicked) {
        actionButton.setCountText(state, actionCanBeClicked);
    }

    @Override
    public void setOnAdWidgetClickListener(AdWidgetClickListener adWidgetClickListener) {
        super.setOnAdWidgetClickListener(adWidgetClickListener);
        actionButton.setOnADWidgetClickListener(this.adWidgetClickListener);
    }

    @Override
    public void updateCloseVisibility(AdConfig adItem, String source) {
        super.updateCloseVisibility(adItem, source);
        if (adItem == null || adItem.getPolicy() == null) {
            return;
        }
        AdViewConfig config = adItem.getPolicyConfig();
        if (config == null || !config.isModeAccepted()) {
            return;
        }
        this.adSource = source;
        this.adItem = adItem;
        int policy = adItem.getPolicyLevel();
        updateLabel(policy == 6, false);
        String iconUrl = AdBackgroundUtils.getIconUrl(adItem);
        if (!TextUtils.isEmpty(iconUrl)) {
            // Loads the icon asynchronously only for a non-empty URL. A decoded bitmap goes to
            // setImageBitmap; raw bytes with their file go to setGifData. Either way the icon is
            // reached through the static accessor from inside the anonymous callback.
            ImageLoader.getInstance().loadWith(iconUrl, new ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    getIconView(BigCardView2.this).setImageBitmap(bitmap);
                }

                @Override
                public void onFileLoaded(String url, byte[] imageData, File imageFile) {
                    getIconView(BigCardView2.this).setGifData(imageData, imageFile);
                }
            });
        }
        // INVISIBLE rather than GONE keeps the label's space, so the card layout does not shift
        // when it is hidden.
        adLabelView.setVisibility(adItem.isTemplateGroupB()&&AdLabelUtils.shouldShowLabel(adItem)?View.VISIBLE:View.INVISIBLE);
        titleView.setText(AdBackgroundUtils.getTitle(adItem));
        AdItemInfo adItemInfo = this.adItem.getReportInfo();
        LinearLayout ratingRow=this.ratingRow;
        // The same number drives the stars and the text; for example 4.5 shows as "4.5" via
        // String.valueOf. Without report info the row is hidden again, so a reused card does not
        // show an old rating.
        if (adItemInfo != null) {
            ratingRow.setVisibility(View.VISIBLE);

            float rating;
            rating = adItemInfo.getRatio();
            ratingBar.setRating(rating);
            ratingText.setText(String.valueOf(rating));
        } else {
            ratingRow.setVisibility(View.INVISIBLE);
        }
        // The info row needs all three conditions: template group B, non-null report info, and
        // AdTypeUtils allowing app info. If any one fails, all six views are hidden.
        if (!adItem.isTemplateGroupB() || adItemInfo==null|| !AdTypeUtils.shouldShowAppInfo(adItem)) {
            developerView.setVisibility(View.INVISIBLE);
            sizeView.setVisibility(View.INVISIBLE);
            versionView.setVisibility(View.INVISIBLE);
            this.permissionView.setVisibility(View.INVISIBLE);
            policyView.setVisibility(View.INVISIBLE);
            privacyView.setVisibility(View.INVISIBLE);
        } else {
            developerView.setText(adItemInfo.getContent());
            // Integer division truncates: 5242880 / 1024 gives 5120 and 1500 / 1024 gives 1, and
            // the decoded suffix is then appended.
            sizeView.setText(adItemInfo.getExpireTime()/1024+ StringDecoder2.decodeAndDecrypt(new byte[]{}, 62));
            versionView.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 77)+adItemInfo.getVideoUrl());
            this.permissionView.setVisibility(View.VISIBLE);
            policyView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
        }
        actionButton.setAdInfo(adItem);
        // An AdDisplayConfig drives the button through the count text with clicks disabled, using
        // its getMaxItems value as the state. Any other config gets the common text chosen by the
        // policy level.
        if (config instanceof AdDisplayConfig) {
            AdDisplayConfig adDisplayConfig = (AdDisplayConfig) config;
            onStateChanged(adDisplayConfig.getMaxItems(), false);
        } else {
            setCommonActionText(policy)    ;
        }
        // Only double-kind configs make the card body clickable. The wrapper reads
        // adWidgetClickListener at click time, so a listener set after this call is still used,
        // and a null listener or null click info is skipped rather than dereferenced.
        if (config.isDoubleKind()) {
            container.setOnADWidgetClickListener(new AdWidgetClickListener() {
                @Override
                public void onClick(View view, AdClickInfo adClickInfo) {
                    // Clicks on the card body are reported with click type 1001.
                    if (adClickInfo != null) {
                        adClickInfo.setClickType(1001);
                    }
                    if (adWidgetClickListener != null) {
                        adWidgetClickListener.onClick(view, adClickInfo);
                    }
                }
            });
        }
    }

    @Override
    public int getContainerHeight() {
        return DensityUtils.dip2px(getContext(), compact?269:301.33f);
    }

    @Override
    public int getContainerRadius() {
        return DensityUtils.dip2px(getContext(), 18);
    }

    @Override
    public int getContainerWidth() {
        return DensityUtils.dip2px(getContext(), 304);
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        return ViewPropertyUtil.buildViewInfo(actionButton);
    }
}
