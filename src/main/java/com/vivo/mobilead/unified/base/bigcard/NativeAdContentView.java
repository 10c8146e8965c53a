/*
 * A rounded ad card that lays out an icon, a title, a one-line description and an action button in
 * a RelativeLayout, then fills them from an AdConfig. bindData stores the config, runs buildLayout
 * and then fills the text, icon and button label. buildLayout reads scene, so setScene has to be
 * called before bindData. onTouchEvent records where the finger lifted. The card click listener
 * installed by setBtnClick later reads those coordinates to build the click info it reports.
 */
package com.vivo.mobilead.unified.base.bigcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.endcard.ShapeDrawableFactory;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdItemInfo;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.widget.NativeClickView2;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.ClickableRelativeLayout;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.AdConfigUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.TitleViewUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class NativeAdContentView extends ClickableRelativeLayout implements S1View {

    private TextView titleView;
    private TextView descView;
    private AdIconView iconView;
    private NativeClickView2 actionButton;
    private AdConfig adConfig;
    private int scene;
    private String placeholderText;
    private String hintText;
    private String labelText;
    /**
     * Touch position stored on ACTION_UP, both view-relative (downX/downY) and screen-relative
     * (downRawX/downRawY), truncated to int; read back through the static getters when a click is
     * reported.
     */
    private int downX;
    private int downY;
    private int downRawX;
    private int downRawY;
    /**
     * Set by buildLayout on every bind; true only for a large screen with policy limit 104 in
     * scene 1, and then switches every size below to its smaller value.
     */
    public boolean compact = false;
    public NativeAdContentView(Context context) {
        super(context);
        placeholderText = StringDecoder.decode(new byte[]{}, 77);
        hintText = StringDecoder.decode(new byte[]{}, 47);
        labelText = StringDecoder.decode(new byte[]{}, 54);
    }

        /**
         * Builds the children, and the card's own size and position. Compact mode shrinks the
         * padding (8 instead of 10dp), title height (48 vs 60dp), corner radius (6 vs 16), icon
         * (32 vs 40dp) and text sizes.
         */
        private void buildLayout() {
        int strokeWidth2 = DensityUtils.dip2px(getContext(), 10.0f);
        int strokeWidth = DensityUtils.dip2px(getContext(), 8.0f);

        int space = DensityUtils.dip2px(getContext(), 10.0f);
        int imgSize2 = DensityUtils.dip2px(getContext(), 40.0f);
        int imgSize = DensityUtils.dip2px(getContext(), 32.0f);
        // isTv and the compact field receive the same value in one assignment, so the branches
        // below may test either of them.
        boolean isTv = this.compact = AdConfigUtils.isLargeScreen(getContext()) && adConfig.getPolicyLimit() == 104 && scene == 1;
        if (isTv){
            space = strokeWidth;
        }

        this.setPadding(space, space, space, space);

        // Width 0 is only a placeholder: each branch of the following if/else chain replaces it.
        int mTitleHeight = DensityUtils.dip2px(getContext(),this.compact ? 48f : 60f);
        RelativeLayout.LayoutParams mNameLayoutParams = new RelativeLayout.LayoutParams(0, mTitleHeight);
        // Width choice: orientation 1 fills the parent with 13.3dp side margins; policy 103 gets
        // 251dp; compact takes 30% of the screen width minus 33.33dp; anything else gets 333dp.
        if (DensityUtils.getOrientation(getContext()) == 1) {
            mNameLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mNameLayoutParams.leftMargin = DensityUtils.dip2px(getContext(), 13.3f);
            mNameLayoutParams.rightMargin = DensityUtils.dip2px(getContext(),13.3f);
        } else if (adConfig.getPolicyLimit() == 103) {
            mNameLayoutParams.width = DensityUtils.dip2px(getContext(), 251f);
            mNameLayoutParams.topMargin = strokeWidth2;
        } else if (compact) {
            // With a 1920 px wide screen, 30% is 576 px; if 33.33dp converts to 67 px, the width
            // is 576 - 67 = 509 px.
            mNameLayoutParams.width = (int) (AdConfigUtils.getScreenWidth(getContext()) * 0.3f  - DensityUtils.dip2px(getContext(),33.33f));
            mNameLayoutParams.topMargin = strokeWidth2;
        }else {
            mNameLayoutParams.width = DensityUtils.dip2px(getContext(),333f);
            mNameLayoutParams.topMargin = strokeWidth2;
        }

        // The special style is right-aligned with a 390dp right margin only in scenes 4 and 2. In
        // any other scene, or without the special style, the card is centred horizontally.
        if(isSpecialStyle()){
            if(scene == 4 || scene == 2){
                mNameLayoutParams.rightMargin = DensityUtils.dip2px(getContext(), 390f);
                mNameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }else{
                mNameLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
        }else{
            mNameLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        // These are RelativeLayout params, so the alignment rules added above only take effect
        // when the parent is a RelativeLayout.
        setLayoutParams(mNameLayoutParams);

        setBackground(ShapeDrawableFactory.createRoundRect(getContext(),compact ? 6f : 16f, StringDecoder.decode(new byte[]{}, 221)));

        // Each child gets its id right after creation, so the RIGHT_OF, LEFT_OF and BELOW rules
        // below can refer to it. Without setId, getId would return NO_ID and the rules would not
        // resolve.
        actionButton = new NativeClickView2(getContext());
        actionButton.setId(IdGenerator.nextId());
        actionButton.initStyle();
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(actionButton, buttonParams);

        /** 图标 */
        int radius;
        if (compact){
            radius = DensityUtils.dip2px(this.getContext(),6.00f);
        }else{
            radius = DensityUtils.dip2px(this.getContext(),8.00f);
        }

        iconView = new AdIconView(getContext(), radius);
        // Not clickable, so a tap on the icon is not consumed by it and reaches this layout's
        // onTouchEvent and click listener.
        iconView.setClickable(false);
        iconView.setId(IdGenerator.nextId());
        int mImgSize2 = compact ? imgSize  : imgSize2;
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(mImgSize2,mImgSize2);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(iconView,iconParams);

        /** 标题 */
        titleView = new TextView(getContext());
        titleView.setId(IdGenerator.nextId());
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps 8dp between the title and the icon and 10dp before the button; compact mode adds a
        // small top and bottom gap.
        titleParams.leftMargin = DensityUtils.dip2px(getContext(),8.0f);
        titleParams.rightMargin = DensityUtils.dip2px(getContext(),10.0f);

        if(compact){
            titleParams.topMargin = DensityUtils.dip2px(getContext(),2.67f);
            titleParams.bottomMargin = DensityUtils.dip2px(getContext(),2f);
        }

        titleParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        titleParams.addRule(RelativeLayout.LEFT_OF, actionButton.getId());
        // One line, cut with an ellipsis at the end, and no extra font padding, so the text fits
        // the fixed card height.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,compact ? 10 :16);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.create(StringDecoder2.decode(new byte[]{}, 79), Typeface.NORMAL));
        addView(titleView, titleParams);

        /** 详情 */
        descView = new TextView(getContext());
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The description sits below the title and shares its left and right edges, so both lines
        // truncate at the same width.
        descParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        descParams.addRule(RelativeLayout.LEFT_OF, actionButton.getId());
        descParams.addRule(RelativeLayout.BELOW, titleView.getId());
        descParams.addRule(RelativeLayout.ALIGN_LEFT, titleView.getId());
        descParams.addRule(RelativeLayout.ALIGN_RIGHT, titleView.getId());
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,compact ? 8f : 13.0f);
        descView.setGravity(Gravity.LEFT);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setSingleLine();
        descView.setIncludeFontPadding(false);
        descView.setTextColor(compact?Color.parseColor(StringDecoder2.decode(new byte[]{}, 22)):Color.parseColor(StringDecoder2.decode(new byte[]{}, 56)));
        addView(descView, descParams);
    }

    /**
     * True only when adConfig and its policy are both non-null, the screen is large and the
     * policy's track level is 101 or 102. The local adConfig shadows the field.
     */
    private boolean isSpecialStyle() {
        boolean isLandingBar = false;
        if (adConfig != null){
            AdConfig2 adConfig = this.adConfig.getPolicy();
            if (adConfig != null && AdConfigUtils.isLargeScreen(getContext()) && (adConfig.getTrackLevel() == 101 || adConfig.getTrackLevel() == 102)){
                isLandingBar = true;
            }
        }

        return isLandingBar;
    }

    /**
     * Static accessor through which other code reaches the private icon view.
     */
    public static AdIconView getIconViewOf(NativeAdContentView dialogView) {
        return dialogView.iconView;
    }

    /**
     * A null config is ignored, leaving the card unbuilt. App ads take the title from the report
     * info, and the title stays empty when that is null. Other ads use AdBackgroundUtils. Title
     * decoration is skipped in compact mode. The button text is set by actionButton.setText, then
     * bindButtonText is applied with the current scene.
     */
    public void bindData(AdConfig adConfig) {
        if (adConfig == null) return;
        this.adConfig = adConfig;

        buildLayout();

        if (AdTypeUtils.isAppAd(this.adConfig)) {
            AdItemInfo itemInfo = this.adConfig.getReportInfo();
            if (itemInfo != null) {
                titleView.setText(itemInfo.getTitle());
            }
        } else {
            titleView.setText(AdBackgroundUtils.getTitle(adConfig));
        }

        if (!compact){
            TitleViewUtils.decorate(getContext(), adConfig, titleView, titleView.getText().toString());
        }

        descView.setText(AdBackgroundUtils.getDescription(adConfig));

        String iconUrl = AdBackgroundUtils.getIconUrl(adConfig);
        // An icon URL ending in the checked suffix is loaded asynchronously and shown as GIF data.
        // Any other URL, including an empty one, is looked up synchronously in DiskCache as a
        // bitmap.
        if (!TextUtils.isEmpty(iconUrl) && iconUrl.endsWith(StringDecoder2.decode(new byte[]{}, 252))) {
            ImageLoader.getInstance().loadWith(iconUrl, new ImageLoadCallback() {
                @Override
                public void onFileLoaded(String key, byte[] image, File file) {
                    // Runs the interface's default handling before updating the view.
                    ImageLoadCallback.super.onFileLoaded(key, image, file);

                    // post queues the update on this view's message queue, so iconView is only
                    // changed on the UI thread whatever thread the loader calls back on.
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            iconView.setGifData(image,file);
                        }
                    });
                }
            });
        } else {
            iconView.setImageBitmap(DiskCache.getInstance().getBitmap(iconUrl));
        }

        actionButton.setText(adConfig);

        AdReportUtils.bindButtonText(getContext(),scene,adConfig,actionButton);
    }

    /**
     * JSON description of the action button as built by ViewPropertyUtil.
     */
    public JSONObject getBtnCompntInfo(){
        return ViewPropertyUtil.buildViewInfo(actionButton);
    }

    public static int getDownX(NativeAdContentView dialogView ) {
        return dialogView.downX;
    }
    public static int getDownY(NativeAdContentView dialogView ) {
        return dialogView.downY;
    }
    public static int getDownRawX(NativeAdContentView dialogView ) {
        return dialogView.downRawX;
    }
    public static int getDownRawY(NativeAdContentView dialogView ) {
        return dialogView.downRawY;
    }

    public static NativeAdContentView create(Context context) {
        return new NativeAdContentView(context);
    }

    /**
     * Coordinates are captured before super.onTouchEvent runs the click handling, so the listener
     * from setBtnClick sees the release point of the current tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP) {
            downRawX = (int) event.getRawX();
            downRawY = (int) event.getRawY();
            downX = (int) event.getX();
            downY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Does nothing until bindData has created the button, or when the listener is null. The button
     * receives the listener directly. A tap elsewhere on the card builds AdClickInfo from the last
     * recorded coordinates, with false and the default click config, and attaches the tapped view.
     */
    public void setBtnClick(final AdWidgetClickListener listener) {
        if (actionButton != null && listener != null) {
            actionButton.setOnAWClickListener(listener);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdClickInfo adClickInfo = AdClickInfo.create(getDownRawX(NativeAdContentView.this), getDownRawY(NativeAdContentView.this),
                            getDownX(NativeAdContentView.this) , getDownY(NativeAdContentView.this), false, AdModelType.ClickConfig.DEFAULT_VALUE).withView(v);
                    listener.onClick(v, adClickInfo);

                }
            });
        }
    }

    /**
     * Read by buildLayout and bindButtonText during bindData, so a change only takes effect on the
     * next bind.
     */
    public void setScene(int scene) {
        this.scene = scene;
    }
}
