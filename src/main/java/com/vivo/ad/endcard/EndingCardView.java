/*
 * Builds a white end-card panel with rounded corners and stacks its parts vertically with relative
 * rules. From top to bottom it holds an icon, a one-line title, a description of up to two lines,
 * a horizontal score row and a 48dp install-button row. In landscape it also adds a five-element
 * bar anchored to the bottom. Every child is created once in the constructor and chained by
 * generated ids, so later setters only change text, visibility or margins. Callers attach the ad
 * config through bindAdAndListener, bindInstall and bindFiveElementView, then fill content through
 * the setters. Orientation is read from the live configuration each time it is checked.
 */
package com.vivo.ad.endcard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.strings.BaseAdView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.widget.NativeCallbackView;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.ad.dialog.AdSourceUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.TextStyleUtils;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class EndingCardView extends BaseAdView implements S15View {
    private AdConfig adData;
    private IconView icon;
    private TextView titleView;
    private Context context;
    private TextView descView;
    private LinearLayout btnLayout;
    private NativeCallbackView installView;
    private LinearLayout scoreLayout;
    private ImageView starView;
    private TextView scoreText;
    private View scoreDivider;
    private TextView downloadCountView;
    private View appSizeDivider;
    private TextView appSizeView;
    /**
     * Kept as a field so the layout listener in setDesc can change its top margin after layout and
     * reapply it to btnLayout.
     */
    private RelativeLayout.LayoutParams btnLayoutParams;
    private LinearLayout.LayoutParams installParams;
    /**
     * Created only in landscape and otherwise null, which is why every use below is guarded by
     * isLandscape().
     */
    private FiveElementView fiveElementView;
    private String labelText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 178);
    private String hintText = StringDecoder.decode(new byte[]{}, 144);
    private String tagText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 181);

    public EndingCardView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Children are created in top-to-bottom order because each BELOW rule needs the previous
     * view's id, which is generated just before.
     */
    private void initViews(Context context) {
        this.context = context;
        int iconSize = DensityUtils.dip2px(context, 60);
        // 广告 icon
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        // Landscape pushes the icon further down, 50dp of top margin against 32dp in portrait.
        iconParams.topMargin = DensityUtils.dip2px(this.context, isLandscape() ? 50 : 32);
        iconParams.bottomMargin = DensityUtils.dip2px(this.context, 16);
        iconParams.addRule(LayoutParams.CENTER_HORIZONTAL);
        icon = new IconView(this.context, 14);
        icon.setId(IdGenerator.generateId());
        addView(icon, iconParams);

        // 广告标题
        int marginHorizontal = DensityUtils.dip2px(this.context, 28);
        int marginHorizontalTablet = DensityUtils.dip2px(this.context, 43);
        LayoutParams titleParams = new LayoutParams(-2, -2);
        // Landscape uses the wider 43dp side margin and portrait uses 28dp; the description below
        // uses the same pair, so both texts wrap at the same width.
        titleParams.leftMargin = isLandscape() ? marginHorizontalTablet : marginHorizontal;
        titleParams.rightMargin = isLandscape() ? marginHorizontalTablet : marginHorizontal;
        titleParams.bottomMargin = DensityUtils.dip2px(this.context, 13.33f);
        titleParams.addRule(LayoutParams.CENTER_HORIZONTAL);
        titleParams.addRule(LayoutParams.BELOW, icon.getId());
        titleView = new TextView(this.context);
        titleView.setId(IdGenerator.generateId());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, titleParams);

        // 广告描述
        LayoutParams descParams = new LayoutParams(-2, -2);
        descParams.leftMargin = isLandscape() ? marginHorizontalTablet : marginHorizontal;
        descParams.rightMargin = isLandscape() ? marginHorizontalTablet : marginHorizontal;
        descParams.bottomMargin = DensityUtils.dip2px(this.context, 10);
        descParams.addRule(LayoutParams.BELOW, titleView.getId());
        descParams.addRule(LayoutParams.CENTER_HORIZONTAL);
        descView = new TextView(this.context);
        descView.setId(IdGenerator.generateId());
        // Capped at two lines; setDesc later reads the real line count to choose the gap above the
        // button row.
        descView.setMaxLines(2);
        descView.setLineSpacing(10f, 1f);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setIncludeFontPadding(false);
        descView.setGravity(Gravity.CENTER);
        descView.setTextColor(Color.GRAY);
        descView.setGravity(Gravity.CENTER);
        addView(descView, descParams);

        // 评分控件布局
        LayoutParams scoreParams = new LayoutParams(-2, -2);
        scoreParams.addRule(LayoutParams.CENTER_HORIZONTAL);
        scoreParams.addRule(RelativeLayout.BELOW, descView.getId());
        scoreLayout = new LinearLayout(this.context);
        scoreLayout.setId(IdGenerator.generateId());
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayout.setLayoutParams(scoreParams);
        // 评分星星控件
        Bitmap bitmapStar = ImageUtils.loadBitmap(context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 204));
        starView = new ImageView(context);
        int starSize = DensityUtils.dp2px(context,11f);
        LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(starSize, starSize);
        starView.setImageBitmap(bitmapStar);
        scoreLayout.addView(starView, starParams);
        // 评分
        scoreText = new TextView(this.context);
        scoreText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 6)));
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13f);
        LinearLayout.LayoutParams scoreTextParams = new LinearLayout.LayoutParams(-2, -2);
        scoreTextParams.setMargins(DensityUtils.dip2px(this.context, 1), 0, 0, 0);
        scoreLayout.addView(scoreText, scoreTextParams);
        // scoreTabMargin serves as the 8dp divider height, not as a margin, while scoreSpacing
        // puts 6dp on each side of a divider.
        int scoreTabMargin = DensityUtils.dip2px(this.context, 8f);
        int scoreSpacing = DensityUtils.dip2px(this.context, 6f);
        // 分割线
        LinearLayout.LayoutParams dividerParam;
        scoreDivider = new View(this.context);
        scoreDivider.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 172)));
        dividerParam = new LinearLayout.LayoutParams(DensityUtils.dip2px(this.context, 1), scoreTabMargin);
        dividerParam.setMargins(scoreSpacing, 0, scoreSpacing, 0);
        scoreLayout.addView(scoreDivider, dividerParam);
        // 下载量
        downloadCountView = new TextView(this.context);
        downloadCountView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 240)));
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13f);
        downloadCountView.setLines(1);
        Drawable dlIcon = ImageUtils.loadDrawable(context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 211));
        // The download icon is optional; if it fails to load, the count is shown with no leading
        // drawable.
        if (dlIcon != null) {
            dlIcon.setBounds(0, 0, DensityUtils.dip2px(this.context, dlIcon.getMinimumWidth()),
                    DensityUtils.dip2px(this.context, dlIcon.getIntrinsicHeight()));
            downloadCountView.setCompoundDrawables(dlIcon, null, null, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(this.context, 2));
        }
        scoreLayout.addView(downloadCountView);

        // 分割线
        appSizeDivider = new View(this.context);
        appSizeDivider.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{},
                136)));
        // The size divider and size text start hidden and appear only once setAppSize has set the
        // text.
        appSizeDivider.setVisibility(View.GONE);
        dividerParam = new LinearLayout.LayoutParams(DensityUtils.dip2px(this.context, 1), scoreTabMargin);
        dividerParam.setMargins(scoreSpacing, 0, scoreSpacing, 0);
        scoreLayout.addView(appSizeDivider, dividerParam);
        // 包体大小
        appSizeView = new TextView(this.context);
        appSizeView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 86)));
        appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13f);
        appSizeView.setLines(1);
        appSizeView.setVisibility(View.GONE);
        scoreLayout.addView(appSizeView);
        addView(scoreLayout, scoreParams);

        // 安装布局
        int btnLayoutMarginHorizontal = DensityUtils.dip2px(this.context, 22);
        int btnLayoutMarginHorizontalTablet = DensityUtils.dip2px(this.context, 37);
        btnLayout = new LinearLayout(this.context);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The row fills the width between its side margins at a fixed 48dp height, just below the
        // score row.
        btnLayoutParams = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 48));
        btnLayoutParams.addRule(LayoutParams.ALIGN_PARENT_LEFT);
        btnLayoutParams.addRule(LayoutParams.ALIGN_PARENT_RIGHT);
        btnLayoutParams.addRule(LayoutParams.BELOW, scoreLayout.getId());
        // Sides are 22dp in portrait and 37dp in landscape, while the bottom margin is always the
        // 22dp value.
        btnLayoutParams.leftMargin = isLandscape() ? btnLayoutMarginHorizontalTablet : btnLayoutMarginHorizontal;
        btnLayoutParams.rightMargin = isLandscape() ? btnLayoutMarginHorizontalTablet : btnLayoutMarginHorizontal;
        btnLayoutParams.bottomMargin = btnLayoutMarginHorizontal;
        // 设置较大的外间距，desc 显示两行时在 setDesc 中改为 23DP
        btnLayoutParams.topMargin = DensityUtils.dip2px(this.context, 42);

        // 安装控件
        installParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        installView = new NativeCallbackView(this.context);
        installView.setGravity(Gravity.CENTER);
        installView.setId(IdGenerator.generateId());
        installView.init();
        btnLayout.addView(installView, installParams);
        addView(btnLayout, btnLayoutParams);

        //横屏时将五要素加到视图中
        if(isLandscape()) {
            // Anchored to the parent's bottom edge with 22dp at the sides and bottom, independent
            // of the vertical chain above.
            LayoutParams fiveEleParams = new LayoutParams(-2, -2);
            fiveEleParams.bottomMargin = btnLayoutMarginHorizontal;
            fiveEleParams.leftMargin = btnLayoutMarginHorizontal;
            fiveEleParams.rightMargin = btnLayoutMarginHorizontal;
            fiveEleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            fiveEleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            fiveEleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fiveElementView = new FiveElementView(this.context);
            addView(fiveElementView, fiveEleParams);
            // Starts hidden; bindFiveElementView shows it only when the ad has five elements.
            fiveElementView.setVisibility(View.GONE);
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.WHITE);
        // The radii array takes two values per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, so landscape rounds only the two left corners at 30dp.
        // Portrait rounds all four corners.
        int radius = DensityUtils.dp2px(context, 30);
        if (isLandscape()) {
            drawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        } else {
            drawable.setCornerRadius(radius);
        }
        setBackground(drawable);
    }

    /**
     * Queries the resources on every call rather than caching the orientation.
     */
    private boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Replaces the description with styled text that TextStyleUtils builds from four fixed
     * strings; unlike setDesc, it leaves the button-row margin as it is.
     */
    public void refreshDesc() {
        descView.setText(TextStyleUtils.build(StringDecoder.decode(new byte[]{}, 101), StringDecoder2.decodeAndDecrypt(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 231), StringDecoder2.decodeAndDecrypt(new byte[]{}, 86)));
    }

    /**
     * Stores the config, hands the listener to the icon, and routes a tap anywhere on the card to
     * the same listener.
     */
    public void bindAdAndListener(AdConfig adConfig, AdWidgetClickListener listener) {
        adData = adConfig;
        if (listener != null && icon != null) {
            icon.setOnADWidgetClickListener(listener);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps on the card do nothing.
                if (listener != null) {
                    AdClickInfo info = new AdClickInfo();
                    // The info holds the inherited down and up touch coordinates, an end-card
                    // model type, and NativeManager's area and jump values for the view. If
                    // building it throws, the default AdClickInfo is still delivered.
                    try {
                        info = AdClickInfo.create(downX, downY, upX, upY,
                                false, AdModelType.AD_END_CARD).setArea(NativeManager.getInstance().getArea(v))
                                .setHandlerJump(NativeManager.getInstance().handlerJump(v));
                    } catch (Throwable throwable) {
                        // 失败时沿用默认的点击信息
                    }

                    listener.onClick(v, info);
                }
            }
        });

        //five元素
        if (isLandscape() && AdTypeUtils.hasFiveElements(adData)) {
            fiveElementView.setOnADWidgetClickListener(listener);
        }
    }

    public void bindInstall(AdConfig adConfig, String adSource) {
        adData = adConfig;
        // Title and install-button binding are handed to AdSourceUtils together with the layout
        // mode, plus 2 in landscape or 0 in portrait as the last argument.
        AdSourceUtils.bindAdInfo(context, adConfig, titleView, adSource, installView, this, isLandscape() ? EndingCardStyle.Mode.LANDSCAPE : EndingCardStyle.Mode.PORTRAIT, isLandscape() ? 2 : 0);
    }

    public void loadIcon(byte[] b, File file) {
        // Passes both the byte data and the file straight to the icon view.
        icon.loadImage(b, file);
    }


    public void bindFiveElementView(AdConfig adConfig, String adSource) {
        adData = adConfig;
        //five元素
        if (isLandscape() && AdTypeUtils.hasFiveElements(adData)) {
            fiveElementView.bindData(adConfig, adSource);
            fiveElementView.setVisibility(View.VISIBLE);
        }
    }

    public NativeCallbackView getAdInstallView() {
        return installView;
    }

    public LinearLayout getEndingCardBtnLayout() {
        return btnLayout;
    }

    public FiveElementView getEndingCardFiveElementView() {
        // Returns null in portrait or when the ad has no five elements, so callers must check for
        // null. adData is whatever the most recent bind call or setBtnText stored.
        if(isLandscape() && AdTypeUtils.hasFiveElements(adData)) {
            return fiveElementView;
        }
        return null;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setAppSize(long appsize) {
        // Shows the value divided by 1024 with integer division, followed by a fixed suffix, so
        // 52428800 becomes 51200. If setText throws, the size text and its divider stay hidden.
        try {
            appSizeView.setText(appsize / 1024 + StringDecoder2.decodeAndDecrypt(new byte[]{}, 1));
            appSizeView.setVisibility(View.VISIBLE);
            appSizeDivider.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    public void setBtnClick(AdWidgetClickListener listener) {
        // Install-button taps use installView's own listener, separate from the card-wide listener
        // set in bindAdAndListener.
        installView.setOnAWClickListener(listener);
    }

    public void setBtnText(AdConfig info) {
        adData = info;
        // Also replaces adData, which getEndingCardFiveElementView reads.
        installView.setText(info);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
        // getLineCount() is only meaningful after layout, so the margin change waits for the next
        // global layout pass.
        ViewTreeObserver vto = descView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout() {
                //descView 多于 1 行时，btnLayout.topMargin 从 42 变成 23
                btnLayoutParams.topMargin = DensityUtils.dip2px(context, descView.getLineCount() > 1 ? 23 : 42);
                btnLayout.setLayoutParams(btnLayoutParams);
                // Removing itself makes the listener run once per setDesc call rather than
                // re-applying the margin on every later layout.
                descView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setDownloadCount(String count) {
        downloadCountView.setText(count);
    }

    public void setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    public void setScore(float score) {
        // Formatted with String.valueOf, so 4.5f shows as "4.5" and 4f shows as "4.0".
        scoreText.setText(String.valueOf(score));
    }

    public void setScoreState(boolean isVisible) {
        // Hides the whole row, including download count and app size, not only the score.
        scoreLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
