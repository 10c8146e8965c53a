/*
 * Builds a white ending card for an ad: app icon, title, a description of up to two lines, a row
 * of score, download count and app size, a full-width install button and, in landscape only, a
 * five-element info view pinned to the bottom. Orientation is read from the context whenever
 * isLandscape runs, but margins, sizes and the presence of the five-element view are fixed once at
 * construction. Callers fill content through the setters and bind data afterwards. The last
 * touch-release position is stored by onTouchEvent and read by the card's click listener to build
 * click details. Several methods overwrite the stored ad, and the most recent one decides whether
 * the five-element view is returned or wired.
 */
package com.vivo.ad.appinfo;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.unified.base.view.click.AdClickContextView;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.AdButtonView;
import com.vivo.ad.endcard.FiveElementView;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdViewCheckUtil;
import com.vivo.mobilead.util.CommonUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtil;
import com.vivo.mobilead.util.StringUtil;
import com.vivo.mobilead.util.ViewIdUtil;

import java.io.File;

public class EndingCardView extends RelativeLayout implements S15View {
    private String presetText = XorDecoder.decode(new byte[]{}, 230);
    private String presetSubText = XorDecoder.decode(new byte[]{}, 177);
    private String presetExtraText = XorDecoder.decode(new byte[]{}, 218);
    /**
     * Install button shown in the button row; its text comes from setBtnText and its clicks go
     * through setBtnClick.
     */
    private AdButtonView adInstallView;
    private AdClickContextView iconView;
    /**
     * Touch-release coordinates, raw screen values and view-local values, written on ACTION_UP and
     * read when the card click builds its click details.
     */
    private int lastRawTouchX;
    private int lastRawTouchY;
    private int lastTouchX;
    private int lastTouchY;
    private LinearLayout.LayoutParams installLayoutParams;
    private Context context;
    private TextView descView;
    private TextView titleView;
    private LinearLayout scoreLayout;
    private ImageView scoreIconView;
    private TextView scoreView;
    private View scoreDivider;
    private TextView downloadCountView;
    private View downloadDivider;
    private TextView appSizeView;
    private LinearLayout btnLayout;
    /**
     * Kept as a field so setDesc can change the button row's top margin once the description's
     * line count is known.
     */
    private RelativeLayout.LayoutParams btnLayoutParams;
    /**
     * Created only when the card is built in landscape; in portrait it stays null.
     */
    private FiveElementView fiveElementView;
    /**
     * Last ad passed to any binding or setter method; it decides whether the five-element view is
     * offered or wired.
     */
    private AdConfig adModel;


    public EndingCardView(Context context) {
        super(context);
        initViews(context);
    }

    public AdButtonView getAdInstallView() {
        return adInstallView;
    }

    public LinearLayout getEndingCardBtnLayout() {
        return btnLayout;
    }

    /**
     * Returns null in portrait or when the ad cannot show its info, so callers must check for null
     * before using it.
     */
    public FiveElementView getEndingCardFiveElementView() {
        if (isLandscape() && AdTypeUtils.canShowAdInfo(adModel)) {
            return fiveElementView;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Remember where the touch was released for click reporting.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The fields are written before super.onTouchEvent, which is where the click is
            // dispatched on release, so a click listener reads the coordinates of the very touch
            // that triggered it.
            lastTouchX = (int) event.getX();
            lastTouchY = (int) event.getY();
            lastRawTouchX = (int) event.getRawX();
            lastRawTouchY = (int) event.getRawY();
        }
        return super.onTouchEvent(event);
    }

    public void setAppSize(long appSize) {
        try {
            // Integer division by 1024 drops the remainder before a fixed suffix is added:
            // 5,242,880 gives 5120, and anything under 1024 gives 0. The size and the divider
            // before it become visible together, and a failure leaves both as they were.
            String size = appSize / 1024 + StringDecryptor.decryptString(new byte[]{}, 44);
            appSizeView.setText(size);
            appSizeView.setVisibility(View.VISIBLE);
            downloadDivider.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    public void setBtnClick(AdWidgetClickListener listener) {
        adInstallView.setOnAWClickListener(listener);
    }

    public void setBtnText(AdConfig adItem) {
        this.adModel = adItem;
        adInstallView.setText(adItem);
    }

    /**
     * The button row's spacing depends on how many lines the description takes, which is only
     * known after layout, so the check waits for the next global layout pass.
     */
    public void setDesc(String descStr) {
        descView.setText(descStr);
        ViewTreeObserver observer = descView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One line keeps the 42 dp gap set in initViews; two lines (the maximum) shrink it
                // to 23 dp, so the button row moves up by 19 dp to make room.
                int topMargin = 42;
                if (descView.getLineCount() > 1) {
                    topMargin = 23;
                }
                btnLayoutParams.topMargin = DensityUtils.dip2px(context, topMargin);
                btnLayout.setLayoutParams(btnLayoutParams);
                // The listener removes itself after its first run, so later layout passes do not
                // reset the margin; each call to setDesc adds a new one-shot listener.
                descView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    public void setDownloadCount(String downloadCountStr) {
        downloadCountView.setText(downloadCountStr);
    }


    public void setIcon(Bitmap iconBitmap) {
        iconView.setImageBitmap(iconBitmap);
    }

    public void setScore(float score) {
        scoreView.setText(String.valueOf(score));
    }

    public void setScoreState(boolean hasScore) {
        // Hides or shows the whole row, so the download count and app size disappear along with
        // the score.
        scoreLayout.setVisibility(hasScore ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String titleStr) {
        titleView.setText(titleStr);
    }


    /**
     * Stacks each view below the previous one by id, so each id is generated before the next
     * view's BELOW rule reads it. Icon, title and description are centered; landscape uses wider
     * side margins (43 dp against 28 dp) and a deeper icon top margin (50 dp against 32 dp).
     */
    private void initViews(Context context) {
        this.context = context;
        int size = DensityUtils.dip2px(context, 60);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        iconParams.topMargin = DensityUtils.dip2px(this.context, isLandscape() ? 50 : 32);
        iconParams.bottomMargin = DensityUtils.dip2px(this.context, 16);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        iconView = new AdClickContextView(this.context, 14);
        iconView.setId(ViewIdUtil.generateViewId());
        addView(iconView, iconParams);

        int margin = DensityUtils.dip2px(this.context, 28);
        int landscapeMargin = DensityUtils.dip2px(this.context, 43);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = isLandscape() ? landscapeMargin : margin;
        titleParams.rightMargin = isLandscape() ? landscapeMargin : margin;
        titleParams.bottomMargin = DensityUtils.dip2px(this.context, 13.33f);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        titleParams.addRule(RelativeLayout.BELOW, iconView.getId());
        titleView = new TextView(this.context);
        titleView.setId(ViewIdUtil.generateViewId());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, titleParams);

        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descParams.leftMargin = isLandscape() ? landscapeMargin : margin;
        descParams.rightMargin = isLandscape() ? landscapeMargin : margin;
        descParams.bottomMargin = DensityUtils.dip2px(this.context, 10);
        descParams.addRule(RelativeLayout.BELOW, titleView.getId());
        descParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        descView = new TextView(this.context);
        descView.setId(ViewIdUtil.generateViewId());
        descView.setMaxLines(2);
        descView.setLineSpacing(10, 1);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setIncludeFontPadding(false);
        descView.setGravity(Gravity.CENTER);
        descView.setTextColor(Color.GRAY);
        descView.setGravity(Gravity.CENTER);
        addView(descView, descParams);

        RelativeLayout.LayoutParams scoreParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scoreParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        scoreParams.addRule(RelativeLayout.BELOW, descView.getId());
        scoreLayout = new LinearLayout(this.context);
        scoreLayout.setId(ViewIdUtil.generateViewId());
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayout.setLayoutParams(scoreParams);
        // The score row holds an 11 dp score icon, the score, a divider, the download count, a
        // second divider and the app size, with the divider height and side margins shared by both
        // dividers.
        Bitmap scoreBitmap = DrawableUtil.getBitmap(context, XorDecoder.decode(new byte[]{}, 147));
        scoreIconView = new ImageView(context);
        int scoreIconSize = DensityUtils.dp2px(context, 11.0f);
        LinearLayout.LayoutParams scoreIconParams = new LinearLayout.LayoutParams(scoreIconSize, scoreIconSize);
        scoreIconView.setImageBitmap(scoreBitmap);
        scoreLayout.addView(scoreIconView, scoreIconParams);
        scoreView = new TextView(this.context);
        scoreView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 29)));
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        LinearLayout.LayoutParams scoreTextViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scoreTextViewParams.setMargins(DensityUtils.dip2px(this.context, 1), 0, 0, 0);
        scoreLayout.addView(scoreView, scoreTextViewParams);
        int dividerHeight = DensityUtils.dip2px(this.context, 8);
        int dividerHorizontalMargin = DensityUtils.dip2px(this.context, 6);
        scoreDivider = new View(this.context);
        scoreDivider.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 195)));
        LinearLayout.LayoutParams scoreDividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(this.context, 1), dividerHeight);
        scoreDividerParams.setMargins(dividerHorizontalMargin, 0, dividerHorizontalMargin, 0);
        scoreLayout.addView(scoreDivider, scoreDividerParams);
        downloadCountView = new TextView(this.context);
        downloadCountView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 240)));
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        downloadCountView.setLines(1);
        Drawable drawable = DrawableUtil.getDrawable(context, StringDecryptor.decryptString(new byte[]{}, 85));
        if (drawable != null) {
            // setCompoundDrawables uses the bounds set on the drawable, so they are set here
            // first; the drawable's own width and height are treated as dp values and converted to
            // pixels.
            drawable.setBounds(0, 0, DensityUtils.dip2px(this.context, drawable.getMinimumWidth()), DensityUtils.dip2px(this.context, drawable.getIntrinsicHeight()));
            downloadCountView.setCompoundDrawables(drawable, null, null, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(this.context, 2));
        }
        scoreLayout.addView(downloadCountView);
        downloadDivider = new View(this.context);
        downloadDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 91)));
        // The second divider and the app size start hidden and appear only once setAppSize
        // succeeds.
        downloadDivider.setVisibility(View.GONE);
        LinearLayout.LayoutParams downloadDividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(this.context, 1), dividerHeight);
        downloadDividerParams.setMargins(dividerHorizontalMargin, 0, dividerHorizontalMargin, 0);
        scoreLayout.addView(downloadDivider, downloadDividerParams);
        appSizeView = new TextView(this.context);
        appSizeView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 172)));
        appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        appSizeView.setLines(1);
        appSizeView.setVisibility(View.GONE);
        scoreLayout.addView(appSizeView);

        addView(scoreLayout, scoreParams);

        // By their values, the portrait side margin is 22 dp and the landscape one 37 dp; the 22
        // dp value also serves as the bottom margin of the button row and as the margins of the
        // five-element view.
        int btnLayoutSizeLarge = DensityUtils.dip2px(this.context, 22);
        int btnLayoutSizeSmall = DensityUtils.dip2px(this.context, 37);
        btnLayout = new LinearLayout(this.context);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The button row spans the card's width at 48 dp high and sits below the score row; its 42
        // dp top margin is only the starting value that setDesc may later change.
        btnLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 48));
        btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnLayoutParams.addRule(RelativeLayout.BELOW, scoreLayout.getId());

        btnLayoutParams.leftMargin = isLandscape() ? btnLayoutSizeSmall : btnLayoutSizeLarge;
        btnLayoutParams.rightMargin = isLandscape() ? btnLayoutSizeSmall : btnLayoutSizeLarge;
        btnLayoutParams.bottomMargin = btnLayoutSizeLarge;
        btnLayoutParams.topMargin = DensityUtils.dip2px(this.context, 42);
        installLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        adInstallView = new AdButtonView(this.context);
        adInstallView.setGravity(Gravity.CENTER);
        adInstallView.setId(ViewIdUtil.generateViewId());
        adInstallView.initStyle();
        btnLayout.addView(adInstallView, installLayoutParams);
        addView(btnLayout, btnLayoutParams);
        if (isLandscape()) {
            // Wrap-content size, stretched between the left and right edges and pinned to the
            // bottom; it starts hidden until showFiveElementView makes it visible.
            RelativeLayout.LayoutParams fiveElementViewParams = new RelativeLayout.LayoutParams(-2, -2);
            fiveElementViewParams.bottomMargin = btnLayoutSizeLarge;
            fiveElementViewParams.leftMargin = btnLayoutSizeLarge;
            fiveElementViewParams.rightMargin = btnLayoutSizeLarge;
            fiveElementViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            fiveElementViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            fiveElementViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fiveElementView = new FiveElementView(this.context);
            addView(fiveElementView, fiveElementViewParams);
            fiveElementView.setVisibility(View.GONE);
        }
        GradientDrawable contentBg = new GradientDrawable();
        contentBg.setShape(GradientDrawable.RECTANGLE);
        contentBg.setColor(Color.WHITE);
        // The radius is 30 dp; the corner array holds x and y pairs in the order top-left,
        // top-right, bottom-right, bottom-left.
        int radius = DensityUtils.dp2px(context, 30.0f);
        if (isLandscape()) {
            // Only the left corners are rounded in landscape.
            contentBg.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        } else {
            contentBg.setCornerRadius(radius);
        }
        setBackground(contentBg);
    }

    public void bindAdData(AdConfig adItem, String adTag) {
        this.adModel = adItem;
        // Passes the title, install button and card to the view check along with an orientation
        // style and an extra value that is 2 in landscape and 0 in portrait.
        AdViewCheckUtil.checkViews(context, adItem, titleView, adTag, adInstallView, this, isLandscape() ? AdViewCheckUtil.Style.LANDSCAPE : AdViewCheckUtil.Style.PORTRAIT, isLandscape() ? 2 : 0);
    }

    public void setDefaultDesc() {
        descView.setText(StringUtil.getText(StringDecryptor.decryptString(new byte[]{}, 17),
                StringDecryptor.decryptString(new byte[]{}, 145),
                StringDecryptor.decryptString(new byte[]{}, 152),
                XorDecoder.decode(new byte[]{}, 186)));
    }

    private boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void showFiveElementView(AdConfig adItem, String adTag) {
        this.adModel = adItem;
        // The view is bound and shown only in landscape and only when the ad can show its info;
        // otherwise the call just stores the ad.
        if (isLandscape() && AdTypeUtils.canShowAdInfo(adItem)) {
            fiveElementView.bindData(adItem, adTag);
            fiveElementView.setVisibility(View.VISIBLE);
        }
    }

    public void loadIcon(byte[] bitmapData, File bitmapFile) {
        iconView.setImageData(bitmapData, bitmapFile);

    }

    /**
     * A null listener leaves the icon unwired and turns card taps into no-ops.
     */
    public void setAdClickListener(AdConfig adItem, final AdWidgetClickListener listener) {
        this.adModel = adItem;
        if (listener != null && iconView != null) {
            iconView.setOnADWidgetClickListener(listener);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Starts from an empty click info, so if building the full details throws, the
                    // listener is still called with this blank object.
                    AdClickInfo info = new AdClickInfo();
                    try {
                        info = AdClickInfo.create(lastRawTouchX, lastRawTouchY, lastTouchX,
                                lastTouchY, false, ClickType.CLICK)
                                .setArea(NativeManager.getInstance().getArea(v))
                                .setJumpInfo(NativeManager.getInstance().handlerJump(v));
                        CommonUtil.attachViewInfo(v, info);
                    } catch (Throwable e) {
                    }
                    listener.onClick(v, info);
                }
            }
        });

        // Uses the ad stored just above, so the five-element view receives the listener under the
        // same conditions in which getEndingCardFiveElementView would return it.
        if (isLandscape() && AdTypeUtils.canShowAdInfo(this.adModel)) {
            fiveElementView.setOnADWidgetClickListener(listener);
        }
    }
}
