/*
 * Builds the end-card panel for a reward ad: an app-info block (icon, title, description, score
 * row) above a download button, plus an optional action row that a layout variant adds. The
 * constructor builds the info block and the button. A host then calls one of showFirstLayout,
 * showSecondLayout or showCompactLayout, and calls bindAd after it, because bindAd only fills the
 * action views those methods create. Touch handling stores coordinates and timing in fields that
 * onClick and the click-status methods read back. On the first pre-draw after attach, the title
 * and button go to a view check whose style depends on layoutMode.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.ShapeDrawableFactory;
import com.vivo.ad.appinfo.AppInfoView;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdTag;
import com.vivo.ad.dialog.AdDialog;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.popup.AdInfoHorizontalView;
import com.vivo.mobilead.unified.base.popup.AdInfoVerticalView;
import com.vivo.mobilead.unified.base.view.click.AdButtonView;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.AppUtils;
import com.vivo.mobilead.util.CommonUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.AdViewCheckUtil;
import com.vivo.mobilead.util.ViewIdUtil;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

public class EndCardInfoView extends LinearLayout implements View.OnClickListener, S1View, ClickStatusCallback {
    /**
     * Vertical column that holds the info block, the button and any action view; each layout
     * variant changes its gravity and padding.
     */
    private LinearLayout contentLayout;
    private AppInfoView infoView;
    private AdButtonView scrollView;
    private String title;
    /**
     * Position of the last ACTION_UP, written in dispatchTouchEvent: local values are relative to
     * this view, raw values are relative to the screen. onClick copies all four into the click
     * info.
     */
    private int localTouchX = 0;
    private int localTouchY = 0;
    private int rawTouchX = 0;
    private int rawTouchY = 0;
    private String label = XorDecoder.decode(new byte[]{}, 104);
    private String hint = StringDecryptor.decryptString(new byte[]{}, 217);

    private String suffix = XorDecoder.decode(new byte[]{}, 75);
    /**
     * Created only by showFirstLayout or showCompactLayout and null otherwise, which is why bindAd
     * checks it before passing data.
     */
    private AdInfoHorizontalView firstActionView;
    /**
     * Created only by showSecondLayout; null in the other variants.
     */
    private AdInfoVerticalView secondActionView;
    /**
     * Scene code that setDownloadBtn passes to the button-text report; RewardEndCardView sets 3
     * for landscape and 1 otherwise.
     */
    private int scene;
    /**
     * Marker that applyDescription uses to split the tag text into three colored parts.
     */
    private String separator = StringDecryptor.decryptString(new byte[]{}, 84);
    /**
     * Ad stored by bindAd; the pre-draw check reads it, so a draw before binding passes null.
     */
    private AdConfig adModel;

    /**
     * Also installs the listener on the info block's icon, so icon taps and panel-background taps
     * reach the same handler.
     */
    public void setBgClick(AdWidgetClickListener aWClickListener) {
        this.bgClickCallback = aWClickListener;
        if (infoView != null) {
            infoView.setIconClick(bgClickCallback);
        }
    }

    private AdWidgetClickListener bgClickCallback;

    public EndCardInfoView(Context context) {
        this(context, null);
    }


    public EndCardInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initViews runs once per instance whichever
     * constructor is used.
     */
    public EndCardInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Registering this view as its own click listener sends taps on the panel background to
        // onClick; a host may replace the generated id, as RewardEndCardView does.
        setId(ViewIdUtil.generateViewId());
        setOnClickListener(this);
        initContentView();
    }

    /**
     * The info block is added before the button, so in the vertical column it sits above the
     * button; action views added later go below both.
     */
    private void initContentView() {
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.gravity = Gravity.CENTER_VERTICAL;
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(contentLayout);

        initInfoView(contentLayout);

        initScrollView(contentLayout);
    }


    private void initInfoView(LinearLayout contentLinear) {
        infoView = new AppInfoView(getContext());

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLinear.addView(infoView, relativeParams);
    }

    // 刷新默认描述
    public void refreshInfo() {
        infoView.setDefaultDesc();
    }

    /**
     * Side-panel variant: adds a horizontal action row below the button with an 18dp top margin
     * and bottom-aligns the content. It also limits the description to one ellipsized line at most
     * 247dp wide.
     */
    public void showFirstLayout() {
        firstActionView = new AdInfoHorizontalView(getContext());
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = DensityUtils.dip2px(getContext(), 18);
        contentLayout.addView(firstActionView, actionParams);

        // Value 2 is the only one that makes the pre-draw check use the SIDE style.
        layoutMode = 2;
        contentLayout.setGravity(Gravity.BOTTOM);
        this.setBackground(ShapeDrawableFactory.createRoundRect(getContext(), 16, XorDecoder.decode(new byte[]{}, 83)));
        // dip2px turns density-independent sizes into pixels for the current screen; for example,
        // 16dp becomes 32px at density 2.
        int paddingH = DensityUtils.dip2px(getContext(), 23.3f);
        int paddingBottom = DensityUtils.dip2px(getContext(), 16);
        contentLayout.setPadding(paddingH, 0, paddingH, paddingBottom);

        TextView descView = infoView.getDescView();
        if (descView != null) {
            descView.setMaxWidth(DensityUtils.dip2px(getContext(), 247f));
            descView.setEllipsize(TextUtils.TruncateAt.END);
            descView.setSingleLine();
        }

        firstActionView.useNarrowLayout();
    }

    /**
     * Bottom-card variant: adds the vertical action view after the button and keeps layoutMode 1
     * (BOTTOM style). Pads the content 46.3dp on each side and 29.6dp on top, and leaves the
     * description lines unchanged.
     */
    public void showSecondLayout() {
        secondActionView = new AdInfoVerticalView(getContext());
        LayoutParams actionParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(secondActionView, actionParams);

        layoutMode = 1;

        contentLayout.setGravity(Gravity.BOTTOM);
        this.setBackground(ShapeDrawableFactory.createRoundRect(getContext(), 16, StringDecryptor.decryptString(new byte[]{}, 46)));
        int paddingH = DensityUtils.dip2px(getContext(), 46.3f);
        int paddingTop = DensityUtils.dip2px(getContext(), 29.6f);
        int paddingBottom = DensityUtils.dip2px(getContext(), 16);
        contentLayout.setPadding(paddingH, paddingTop, paddingH, paddingBottom);
    }

    // 修改背景样式、调整内容位置
    public void showCompactLayout() {
        // Uses the same horizontal action row as showFirstLayout but keeps layoutMode 1, so the
        // pre-draw check uses the BOTTOM style instead of SIDE.
        firstActionView = new AdInfoHorizontalView(getContext());
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(firstActionView, actionParams);


        layoutMode = 1;
        contentLayout.setGravity(Gravity.BOTTOM);
        this.setBackground(ShapeDrawableFactory.createRoundRect(getContext(), 16, XorDecoder.decode(new byte[]{}, 67)));
        int paddingH = DensityUtils.dip2px(getContext(), 30f);
        int paddingBottom = DensityUtils.dip2px(getContext(), 18f);
        contentLayout.setPadding(paddingH, 0, paddingH, paddingBottom);

        // The cast holds because initScrollView added the button with LinearLayout params; the
        // margins shrink from the default 21.3dp/18dp to 17dp/14dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 17f);
        layoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 14f);

        TextView descView = infoView.getDescView();
        if (descView != null) {
            descView.setMaxLines(1);
            descView.setEllipsize(TextUtils.TruncateAt.END);
            descView.setSingleLine();
        }

        firstActionView.useCompactLayout();
    }

    /**
     * Selects the pre-draw check style: 1 gives BOTTOM and any other value gives SIDE. The default
     * of 1 covers a panel with no variant applied.
     */
    private int layoutMode = 1;

    /**
     * The button is built once in the constructor, with its scroll-click setting turned off. Its
     * 21.3dp top and 18dp bottom margins are defaults that showCompactLayout overrides.
     */
    private void initScrollView(LinearLayout contentLinear) {
        scrollView = new AdButtonView(getContext());
        scrollView.initStyle();
        scrollView.setScrollClcikEnable(false);

        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeParams.topMargin = DensityUtils.dip2px(getContext(), 21.3f);
        relativeParams.bottomMargin = DensityUtils.dip2px(getContext(), 18);

        contentLinear.addView(scrollView, relativeParams);
    }



    /**
     * Fills the panel from the ad: title, description, icon, score row, button text, and data for
     * any action view a variant created. For app ads that have a detail, the title from
     * AdBackgroundUtils is replaced by the app name.
     */
    public void bindAd(@NonNull AdConfig adModel, String posId) {
        this.adModel = adModel;

        String desc;

        AdDetail adDetail;

        Bitmap bitmap = null;

        title = AdBackgroundUtils.getTitle(adModel);
        if (AdTypeUtils.isAppAd(adModel)) {
            adDetail = adModel.getDetail();
            if (adDetail != null) {
                title = adDetail.getAppName();
            }
        }
        desc = AdBackgroundUtils.getDescription(adModel);
        adDetail = adModel.getDetail();
        String icon = AdBackgroundUtils.getIconUrl(adModel);
        // Icons whose URL ends with the checked suffix load through ImageLoader and reach the info
        // block later via cacheIcon. Other icons are read at once from DiskCache. In the loader
        // branch, bitmap stays null, so setIcon(null) runs first.
        if (!TextUtils.isEmpty(icon) && icon.endsWith(XorDecoder.decode(new byte[]{}, 203))) {
            ImageLoader.getInstance().loadWith(icon, new ImageLoadCallback() {
                @Override
                public void onFileLoaded(final String url, final byte[] bytes, final File file) {
                    ImageLoadCallback.super.onFileLoaded(url, bytes, file);
                    // post runs cacheIcon on this view's UI-thread message queue, whichever thread
                    // delivers the file.
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            infoView.cacheIcon(bytes, file);
                        }
                    });
                }
            });
        } else {
            bitmap = DiskCache.getInstance().getBitmap(icon);
        }

        infoView.setIcon(bitmap);
        infoView.setTitle(title);
        infoView.setDesc(desc);

        // 是否有分数、 分数为-1则没有分数
        float score = -1;
        // Without a detail, score stays -1, so an app ad hides its score row; size and download
        // count keep these empty defaults.
        long appSize = 0;
        String downloadCount = "";
        if (adDetail != null) {
            score = adDetail.getScore();
            downloadCount = adDetail.getLabel();
            appSize = adDetail.getFileSize();
        }
        // Non-app ads always hide the score layout. App ads show score, count and size unless the
        // score is exactly -1; for example, 4.5 shows the row and -1 hides it.
        if (AdTypeUtils.isAppAd(adModel)) {
            if (score == -1) {
                infoView.setLlScoreState(false);
            } else {

                infoView.setLlScoreState(true);
                infoView.setScore(score);
                infoView.setDownloadCount(downloadCount);
                infoView.setAppSize(appSize);
            }
        } else {
            infoView.hideScoreLayout();
        }

        setDownloadBtn(adModel);

        if (firstActionView != null) {
            firstActionView.setData(adModel, true, posId);
        }

        if (secondActionView != null) {
            secondActionView.setData(adModel, true, posId);
        }
    }

    /**
     * Shows the first policy tag as a three-color tip. If the tag is missing or its text is null
     * or empty, nothing is shown. If the ad's package is installed, the tip uses a fixed text, and
     * the tag itself is changed to type 10 with new text, so later readers of the tag see the
     * change.
     */
    public void applyDescription(AdConfig adModel) {
        if (adModel.getPolicy() != null && adModel.getPolicy().getTags() != null) {
            List<AdTag> tagList = adModel.getPolicy().getTags();
            // 判断是否有标签
            if (tagList != null && tagList.size() > 0) {
                AdTag adTag = tagList.get(0);
                if (adTag != null && adTag.getText() != null && !adTag.getText().isEmpty()) {
                    String tipText = adTag.getText();

                    if (adModel.getDetail() != null && adModel.getPolicy() != null && AppUtils.isInstalled(getContext(), adModel.getDetail().getPackageName())) {
                        tipText = XorDecoder.decode(new byte[]{}, 117);
                        adTag.setType(10);
                        adTag.setText(XorDecoder.decode(new byte[]{}, 197));
                    }

                    // Appending the marker when absent means indexOf always finds it, so the
                    // branch below always runs for a shown tag.
                    if (!tipText.contains(separator)) {
                        tipText += separator;
                    }


                    SpannableStringBuilder spannableLabel = new SpannableStringBuilder(tipText);
                    // indexOf gives the first occurrence. For example, with the marker at index 4,
                    // the colors cover 0–4, 4–6 and 6 to the end.
                    int separatorIndex = tipText.indexOf(separator);

                    if (separatorIndex != -1) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(XorDecoder.decode(new byte[]{}, 248)));
                        spannableLabel.setSpan(colorSpan, 0, separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan separatorColor = new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 63)));
                        spannableLabel.setSpan(separatorColor, separatorIndex, separatorIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 176)));
                        spannableLabel.setSpan(colorSpan, separatorIndex + 2, tipText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        infoView.showTip(spannableLabel);
                    }
                }
            }
        }
    }

    /**
     * Y of the last ACTION_DOWN; onTouchEvent compares the UP position against it to tell a tap
     * from a vertical drag.
     */
    private float startY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Records the touch start, end and time in touchInfo, which getTouchTime, isClicked and
        // isTouchable read back. An UP more than 1px away vertically from the DOWN is consumed
        // before super, so no click fires. For example, down at 100 and up at 100.8 clicks, but up
        // at 101.5 does not.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still counts as a touch and updates the touch time.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());

                float deltaY = Math.abs(event.getY() - startY);
                if (deltaY > 1.0F) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener removes itself on its first pre-draw, so the check runs once per attach.
        // Removal on detach covers a view that never drew.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            getViewTreeObserver().removeOnPreDrawListener(this);

            // The check receives the title view, the expected title, the button, this panel and
            // the style picked from layoutMode. Returning true lets the frame draw.
            AdViewCheckUtil.checkViews(getContext(), adModel, infoView.getTvTitle(), title, scrollView, EndCardInfoView.this, layoutMode == 1 ? AdViewCheckUtil.Style.BOTTOM : AdViewCheckUtil.Style.SIDE, 2);
            return true;
        }
    };

    /**
     * Builds click info from the coordinates captured in dispatchTouchEvent, with source DEFAULT,
     * and forwards it to the background listener; with no listener set, the tap does nothing.
     */
    @Override
    public void onClick(View v) {

        if (bgClickCallback != null) {
            AdClickInfo adClickInfo = AdClickInfo.create(rawTouchX, rawTouchY,
                    localTouchX, localTouchY, false, ApiConfig.ClickSource.DEFAULT).withView(v);

            CommonUtil.attachViewInfo(v, adClickInfo);
            bgClickCallback.onClick(v, adClickInfo);
        }

    }

    /**
     * Sets the listener only on the download button; background taps use the listener given to
     * setBgClick.
     */
    public void setBtnClick(AdWidgetClickListener buttonClickListener) {

        if (scrollView != null) {
            scrollView.setOnAWClickListener(buttonClickListener);
        }
    }

    public void setDialogListener(AdDialog.DialogStateListener listener) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Capturing here instead of in onTouchEvent records the UP position even when a child view
        // consumes the event.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            rawTouchX = (int) ev.getRawX();
            rawTouchY = (int) ev.getRawY();
            localTouchX = (int) ev.getX();
            localTouchY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

    /**
     * Instance field initializers run before the constructor body, so touchInfo exists before any
     * touch can arrive.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    /**
     * Sets the button text from the ad and reports it with the current scene; bindAd calls this,
     * so setScene must come before binding.
     */
    public void setDownloadBtn(AdConfig adModel) {
        if (scrollView != null) {
            scrollView.setText(adModel);
            AdReportUtils.bindButtonText(getContext(), scene, adModel, scrollView);
        }

    }

    public void setScene(int scene) {
        this.scene = scene;
    }



}
