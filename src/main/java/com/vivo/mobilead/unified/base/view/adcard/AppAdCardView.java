/*
 * Builds an ad card: a rounded vertical panel that stacks an app icon, a row of name, version and
 * size texts, a colored title line, an action button and a permission link. The constructor
 * creates the child views in a fixed order, and setAdData then fills them from an AdConfig, loads
 * the icon in the background and appends the permission view at the bottom. onInterceptTouchEvent
 * stores the coordinates of the last ACTION_UP in shared public fields. The icon and panel click
 * handlers wrap those coordinates into an AdClickInfo and pass it to the listener given to
 * setBtnClick. A pre-draw listener registered on attach checks the drawn views once, and
 * setLayoutOrientation switches between a full-width card and a fixed-width card.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdTag;
import com.vivo.ad.endcard.ShapeDrawableFactory;
import com.vivo.ad.dialog.AdDialog;
import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.nnative.NativeManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.AdButtonView;
import com.vivo.mobilead.unified.base.popup.PermissionLinkView;
import com.vivo.mobilead.unified.base.view.click.TouchTrackLinearLayout;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdViewCheckUtil;
import com.vivo.mobilead.util.AppUtils;
import com.vivo.mobilead.util.CommonUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.ViewIdUtil;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.io.File;
import java.util.List;

public class AppAdCardView extends LinearLayout {
    /**
     * Null until setAdData runs; every click handler passes this object on, and
     * ClickUtils.isClickable decides from it whether a click is reported at all.
     */
    private AdConfig adData;
    private TouchTrackLinearLayout contentLayout;
    private AdIconView iconView;
    private LinearLayout infoLayout;
    private TextView nameView;
    private TextView versionView;
    private TextView sizeView;
    private TextView titleView;
    /**
     * Title text before styling. setAdData replaces it with the first tag's text, an installed app
     * replaces it with another text, and actionText is appended to it when missing.
     */
    private String descText = StringDecryptor.decryptString(new byte[]{}, 231);
    /**
     * 0 makes the panel match the parent width with an 18dp title; 1 gives a 233dp panel with a
     * 16dp title; any other value leaves the last width and size in place.
     */
    private int layoutOrientation;
    private AdButtonView actionButton;
    /**
     * Suffix that updateTitleSpans looks for in descText; the two characters from its first match
     * get their own color.
     */
    private String actionText = XorDecoder.decode(new byte[]{}, 6);
    private PermissionLinkView permissionView;
    private AdDialog.DialogStateListener permissionDialogListener;
    /**
     * Passed to AdReportUtils.bindButtonText inside setAdData, so setScene must be called before
     * setAdData to affect the button text.
     */
    private int scene;

    /**
     * Created in the constructor and removed on its first call, so the view check runs once per
     * attachment.
     */
    private android.view.ViewTreeObserver.OnPreDrawListener preDrawListener;

    private com.vivo.ad.view.AdViewClickListener clickListener;

    /**
     * The three texts are 13dp and limited to one line. Name is capped at 5 ems and version at 9
     * ems, both ellipsized at the end, while size has no cap. 5dp right margins separate them.
     * This runs after initIconView, so the row sits directly below the icon.
     */
    private void initInfoViews(Context context) {
        nameView = new TextView(context);
        versionView = new TextView(context);
        sizeView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        nameView.setMaxLines(1);
        nameView.setMaxEms(5);
        nameView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        versionView.setMaxLines(1);
        versionView.setMaxEms(9);
        versionView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        nameView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 161)));
        versionView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 70)));
        sizeView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 139)));
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameParams.rightMargin = DensityUtils.dip2px(context, 5.0F);
        LinearLayout.LayoutParams versionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        versionParams.rightMargin = DensityUtils.dip2px(context, 5.0F);
        LinearLayout.LayoutParams sizeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoLayout = new LinearLayout(context);
        infoLayout.addView(nameView, nameParams);
        infoLayout.addView(versionView, versionParams);
        infoLayout.addView(sizeView, sizeParams);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        infoLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParams.gravity = Gravity.CENTER;
        infoParams.topMargin = DensityUtils.dip2px(getContext(), 10.0F);
        if (contentLayout != null) {
            contentLayout.addView(infoLayout, infoParams);
        }
    }

    /**
     * Written only on ACTION_UP and read by the icon and panel click handlers. The raw pair holds
     * screen coordinates and the other pair holds coordinates relative to this view.
     */
    public int rawTouchX;
    public int rawTouchY;
    public int touchX;
    public int touchY;

    /**
     * Calls updateTitleSpans before adding the view, so the title already has text at
     * construction. At that point adData is still null, so only the actionText part of that method
     * runs.
     */
    private void initTitleView() {
        titleView = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.topMargin = DensityUtils.dip2px(getContext(), 10.0F);
        titleView.setLayoutParams(lp);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
        titleView.setLines(1);
        titleView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        titleView.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        titleView.setPadding(DensityUtils.dip2px(getContext(), 10.0F), 0, DensityUtils.dip2px(getContext(), 10.0F), 0);
        updateTitleSpans();
        contentLayout.addView(titleView, lp);
    }

    /**
     * Builds a 50dp square icon, 15dp below the panel top; the second constructor argument is 12dp
     * converted to pixels.
     */
    private void initIconView() {
        iconView = new AdIconView(getContext(), DensityUtils.dip2px(getContext(), 12.0F));
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        int iconSize = DensityUtils.dip2px(getContext(), 50.0f);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.gravity = Gravity.CENTER;
        iconParams.topMargin = DensityUtils.dip2px(getContext(), 15.0F);
        if (contentLayout != null) {
            contentLayout.addView(iconView, iconParams);
        }
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && com.vivo.mobilead.util.ClickUtils.isClickable(adData)) {
                    AdClickInfo info = new AdClickInfo();
                    // If building the click info throws, the empty AdClickInfo created above is
                    // still sent, so the click is reported anyway.
                    try {
                        info = AdClickInfo.create(rawTouchX, rawTouchY,
                                touchX, touchY, false, ApiConfig.ClickSource.DEFAULT)
                                .setJump(NativeManager.getInstance().handlerJump(v))
                                .setArea(NativeManager.getInstance().getArea(v));
                        CommonUtil.attachViewInfo(v, info);
                    } catch (Exception e) {

                    }
                    // The icon reports code 4, the same as a panel click, while the action button
                    // reports 3.
                    clickListener.onViewClick(adData, info, 4);
                }
            }
        });
    }

    /**
     * The init calls run in order, and that order sets the vertical stacking: icon, info row,
     * title, then button. The 16dp rounded background goes on the inner panel, not on this view,
     * so the padding set in setAdData shows around it.
     */
    private void initViews() {
        setId(ViewIdUtil.generateViewId());
        contentLayout = new TouchTrackLinearLayout(getContext());
        DensityUtils.dip2px(getContext(), 199.33333F);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackground(ShapeDrawableFactory.createRoundRect(getContext(), 16.0F,
                XorDecoder.decode(new byte[]{}, 23)));
        addView(contentLayout);
        initIconView();
        initInfoViews(getContext());
        initTitleView();
        initActionButton();
        // A click on the panel itself reports exactly like an icon click, with the same
        // coordinates and code 4.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && com.vivo.mobilead.util.ClickUtils.isClickable(adData)) {
                    AdClickInfo info = new AdClickInfo();
                    try {
                        info = AdClickInfo.create(rawTouchX, rawTouchY,
                                touchX, touchY, false, ApiConfig.ClickSource.DEFAULT)
                                .setJump(NativeManager.getInstance().handlerJump(v))
                                .setArea(NativeManager.getInstance().getArea(v));
                        CommonUtil.attachViewInfo(v, info);
                    } catch (Exception e) {

                    }
                    clickListener.onViewClick(adData, info, 4);
                }
            }
        });
        // Created here but not attached; setAdData binds it and adds it last, so it ends up below
        // the button.
        permissionView = new PermissionLinkView(getContext());
    }

    /**
     * The button fills the width minus 15dp side margins, is 41.33dp tall and has 10dp above and
     * below. AdButtonView supplies its own AdClickInfo. The listener forwards it with code 3 only
     * when adData and that info are both non-null.
     */
    private void initActionButton() {
        actionButton = new AdButtonView(getContext());
        int btnHeight = DensityUtils.dp2px(getContext(), 41.33f);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, btnHeight);
        int verticalMargin = DensityUtils.dip2px(getContext(), 10.0F);
        int horizontalMargin = DensityUtils.dip2px(getContext(), 15.0F);
        btnParams.topMargin = verticalMargin;
        btnParams.leftMargin = horizontalMargin;
        btnParams.rightMargin = horizontalMargin;
        btnParams.bottomMargin = verticalMargin;
        contentLayout.addView(actionButton, btnParams);
        actionButton.setOnAWClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo clickInfo) {
                if (clickListener != null && adData != null && clickInfo != null) {
                    clickListener.onButtonClick(adData, clickInfo, 3);
                }
            }
        });
    }

    /**
     * Colors descText in three ranges and sets it on titleView. For example, with a 10-character
     * text and actionText first found at index 6, the ranges are [0,6), [6,8) and [8,10), each
     * with its own color.
     */
    private void updateTitleSpans() {
        // An already installed app switches the title and the first tag to another text.
        if (adData != null && adData.getDetail() != null &&
                adData.getPolicy() != null &&
                AppUtils.isInstalled(getContext(), adData.getDetail().getPackageName())) {
            // The first tag is changed in place to type 10 with new text. That tag object belongs
            // to adData's policy, so any later reader of those tags sees the change.
            descText = StringDecryptor.decryptString(new byte[]{}, 129);
            List<AdTag> tags = adData.getPolicy().getTags();
            if (tags != null && tags.size() > 0) {
                AdTag tag = tags.get(0);
                if (tag != null && tag.getText() != null && !tag.getText().isEmpty()) {
                    tag.setType(10);
                    tag.setText(StringDecryptor.decryptString(new byte[]{}, 4));
                }
            }
        }
        // Appends actionText only when it is missing, so repeated calls (once at construction,
        // again from setAdData) do not stack copies of it.
        if (!descText.contains(actionText)) {
            descText = descText + actionText;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(descText);
        int actionStart = descText.indexOf(actionText);
        if (actionStart != -1) {
            ForegroundColorSpan span1 =
                    new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 253)));
            spannableString.setSpan(span1, 0, actionStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span2 =
                    new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 127)));
            // The second color always covers exactly two characters, whatever the length of
            // actionText; the third color covers everything after them.
            int actionEnd = actionStart + 2;
            spannableString.setSpan(span2, actionStart, actionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span3 =
                    new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 217)));
            spannableString.setSpan(span3, actionEnd, descText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableString);
        }
    }

    /**
     * The listener removes itself before anything else, so the check runs only once even if more
     * frames follow. It then checks the name text, button and panel in CARD style, and returns
     * true so the current frame is still drawn.
     */
    private android.view.ViewTreeObserver.OnPreDrawListener initPreDrawListener() {
        return new android.view.ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                AdViewCheckUtil.checkViews(getContext(), adData, nameView,
                        String.valueOf(nameView.getText()),
                        actionButton, contentLayout, AdViewCheckUtil.Style.CARD, 1);
                return true;
            }
        };
    }

    /**
     * Chains to the three-argument constructor, as does the two-argument one.
     */
    public AppAdCardView(@NonNull Context context) {
        this(context, null);
    }

    public AppAdCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppAdCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adData = null;
        contentLayout = null;
        layoutOrientation = 0;
        // The listener has to exist before the view can be attached, because onAttachedToWindow
        // registers it.
        preDrawListener = initPreDrawListener();
        initViews();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the one-shot check on each attach. The removal in onDetachedFromWindow covers
        // a view that was detached before it ever drew.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        // Remember where the last touch ended, for the click reports.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width is written into the panel's existing params after the layout pass, so it takes
        // effect when the panel is measured again; setLayoutOrientation requests that pass.
        super.onLayout(changed, l, t, r, b);
        if (contentLayout != null && contentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            if (layoutOrientation == 0) {
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
            } else if (layoutOrientation == 1) {
                params.width = DensityUtils.dip2px(getContext(), 233.0F);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
            }
        }
    }

    /**
     * data must be non-null, since getMainAd is called on it first. A full-screen main ad drops
     * the top padding, and every other case gets 15dp on all sides. Call this once per view: the
     * last step adds permissionView to the panel, and Android refuses to add a view that already
     * has a parent.
     */
    public void setAdData(AdConfig data) {
        adData = data;
        int padding = DensityUtils.dip2px(getContext(), 15.0F);
        BaseAdInfo info = adData.getMainAd();
        if (info != null && info.isFullScreen()) {
            setPadding(padding, 0, padding, padding);
        } else {
            setPadding(padding, padding, padding, padding);
        }
        if (iconView != null) {
            com.vivo.mobilead.util.image.loader.ImageLoader.getInstance().loadWith(
                    AdBackgroundUtils.getIconUrl(adData), new ImageLoadCallback() {
                        @Override
                        public void onBitmapLoaded(String url, Bitmap bitmap) {
                            // Posting to this view makes the image update run on the UI thread,
                            // whatever thread the loader calls back on.
                            post(new com.vivo.mobilead.util.thread.SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    if (bitmap != null) {
                                        iconView.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFileLoaded(String url, byte[] gifData, File file) {
                            // Runs the interface's default handling first, then shows the animated
                            // data with an overlay color set before the data is applied.
                            ImageLoadCallback.super.onFileLoaded(url, gifData, file);
                            post(new com.vivo.mobilead.util.thread.SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    if (gifData != null || file != null) {
                                        iconView.setGifRoundWithOverlayColor(ColorUtils2.parseColor(XorDecoder.decode(new byte[]{}, 200)));
                                        iconView.setGifData(gifData, file);
                                    }
                                }
                            });
                        }
                    });
        }
        // The name, version and size texts are filled only for app ads; for other ads they keep
        // whatever text they had. Exceptions are swallowed, so a bad detail leaves those texts
        // partly filled.
        if (AdTypeUtils.isAppAd(adData)) {
            try {
                AdDetail detail = adData.getDetail();
                if (detail != null) {
                    nameView.setText(detail.getAppName());
                    versionView.setText(StringDecryptor.decryptString(new byte[]{}, 159) + detail.getVersionName());
                    // Integer division drops the fraction, so 2,500,000 bytes shows as 2441.
                    long sizeKb = detail.getFileSize() / 1024L;
                    sizeView.setText(sizeKb + StringDecryptor.decryptString(new byte[]{}, 35));
                }
            } catch (Exception e) {
            }
        }
        // The text is set, then rebound by the report helper for the scene, and then styled. The
        // color, background, size and typeface set after initStyle are the values the button ends
        // up with here.
        actionButton.setText(adData);
        AdReportUtils.bindButtonText(getContext(), scene, adData, actionButton);
        actionButton.initStyle();
        actionButton.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 240)));
        // Without a configured button color the background is a two-color gradient; with one, it
        // is a solid rounded rectangle in that color. Both use a 30dp radius.
        if (TextUtils.isEmpty(AdTypeUtils.getButtonColor(adData))) {
            actionButton.setBackground(ShapeDrawableFactory.createGradientRoundRect(getContext(), 30.0F,
                    XorDecoder.decode(new byte[]{}, 124),
                    StringDecryptor.decryptString(new byte[]{}, 136)));
        } else {
            actionButton.setBackground(ShapeDrawableFactory.createRoundRect(getContext(), 30.0F, AdTypeUtils.getButtonColor(adData)));
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and style 1 is Typeface.BOLD.
        actionButton.setTextSize(1, 16.0F);
        actionButton.setTypeface(android.graphics.Typeface.defaultFromStyle(1));
        if (data != null && data.getPolicy() != null && data.getPolicy().getTags() != null) {
            List<AdTag> tags = data.getPolicy().getTags();
            if (tags != null && tags.size() > 0) {
                AdTag tag = tags.get(0);
                if (tag != null && tag.getText() != null && !tag.getText().isEmpty()) {
                    // A non-empty first tag becomes the title. Without one, the title keeps the
                    // text built at construction and is not rebuilt for an installed app.
                    descText = tag.getText();
                    updateTitleSpans();
                }
            }
        }
        // An orientation value of 1 passes true to the permission view and any other value passes
        // false. The view is then added at the bottom of the panel with a 13dp bottom margin.
        if (DensityUtils.getOrientation(getContext()) == 1) {
            permissionView.bindAdInfo(adData, true, "");
        } else {
            permissionView.bindAdInfo(adData, false, "");
        }
        LinearLayout.LayoutParams permissionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        permissionParams.gravity = Gravity.CENTER;
        permissionParams.bottomMargin = DensityUtils.dip2px(getContext(), 13.0F);
        contentLayout.addView(permissionView, permissionParams);
    }

    /**
     * One listener serves all three click sources: icon and panel clicks with code 4, and the
     * button with code 3. With no listener set, clicks are ignored.
     */
    public void setBtnClick(com.vivo.ad.view.AdViewClickListener listener) {
        clickListener = listener;
    }

    /**
     * Requests a layout only when the value actually changes; onLayout then applies the matching
     * width and title size.
     */
    public void setLayoutOrientation(int orientation) {
        if (layoutOrientation != orientation) {
            layoutOrientation = orientation;
            requestLayout();
        }
    }

    /**
     * The listener is kept in a field and also passed to the permission view, which the
     * constructor always creates.
     */
    public void setPermissionDialogListener(AdDialog.DialogStateListener listener) {
        permissionDialogListener = listener;
        if (permissionView != null) {
            permissionView.setPermissionDialogListener(listener);
        }
    }

    /**
     * Read only by setAdData when it binds the button text, so set it first.
     */
    public void setScene(int scene) {
        this.scene = scene;
    }
}
