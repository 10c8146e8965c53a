/*
 * Builds one interactive ad widget at a time, either a cached animation view or a text button, and
 * turns touches on it into click callbacks. The constructor builds the animation view only when
 * the ad item is valid and the disk cache holds a secondary entry for its title. createButtonView
 * can build a styled button instead, and adView keeps whichever view was built last. The touch
 * listener reads paused, actionMode, scale and the GestureTracker on every event, so those setters
 * change behaviour at once. setPaused passes the pause state on to the shake manager, tracker,
 * animation view and motion helper.
 */
package com.vivo.ad.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdSizeInfo;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.ButtonStyle;
import com.vivo.ad.model.TouchAreaConfig;
import com.vivo.ad.endcard.ShapeDrawableFactory;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.lottie.TextDelegate;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.widget.AdWidgetTextView;
import com.vivo.mobilead.unified.base.view.listener.AdClickListener;
import com.vivo.mobilead.unified.base.view.interact.GestureTracker;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.AdCacheUtil;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.AppUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.VADLog;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * One controller serves one ad item; the shake getters and animation controls return 0 or do
 * nothing until a matching view or shake manager exists.
 */
public class AdInteractionController {

    /**
     * Shared by every instance; getLogTag returns it, and the tap path logs touch coordinates
     * under it.
     */
    private static final String logTag = StringDecoder2.decode(new byte[]{}, 25);
    private AdClickListener         clickListener;
    private AdWidgetClickListener   widgetClickListener;
    private ShakeManager            shakeManager;
    private Context                 context;
    /**
     * Records the touch path and answers the price checks; when null, no points are recorded and a
     * swipe ends without calling clickListener.
     */
    private GestureTracker          adCallback;
    /**
     * Set by setupAnimationView or createButtonView, whichever ran last; getAdView, isStaticView
     * and the animation controls read it.
     */
    private View adView;
    private BaseAdInfo              adItem;

    private MotionHelper motionHelper;
    /**
     * Read at the start of each touch; while true, every touch returns false, so the listener
     * consumes nothing.
     */
    private boolean paused;
    /**
     * Stays -1 until setActionMode; with entrance mode 5, the value 2 turns off touch handling for
     * types 7 and 4.
     */
    private int                     actionMode = -1;
    private int                     sceneType  = -1;
    /**
     * Multiplies the hot-area geometry; setScale ignores values at or below zero, so it stays
     * positive.
     */
    private float                   scale      = 1;

    /**
     * entrance is passed on as the touch mode; if adItem is null, invalid or not cached, no view
     * is built and getAdView returns null until createButtonView runs.
     */
    public AdInteractionController(Context context, BaseAdInfo adItem, int entrance, AdWidgetClickListener widgetClickListener,
                                   AdClickListener listener) {
        this.context = context;
        this.widgetClickListener = widgetClickListener;
        this.clickListener = listener;
        this.adItem = adItem;
        if (null != adItem && adItem.isValid()) {
            if (DiskCache.getInstance().hasSecondaryCache(adItem.getTitle())) {
                setupAnimationView(adItem, entrance);
            }
        }

    }

    /**
     * Builds the button style from the configured styles, falling back to the defaults.
     *
     * @param config the ad configuration
     * @param isVivo selects the installed text instead of the normal text
     * @return the button style
     */
    private ButtonStyle createButtonInfo(AdConfig config, boolean isVivo) {
        // The outer map is keyed by an int and only key 2 is read; the inner map is keyed by a
        // template string.
        HashMap<Integer, HashMap<String, ButtonStyle>> buttonMap = ConfigManager.getInstance().buttonStyleMap;
        // Defaults of size 18, vertical padding 16 and horizontal padding 24 remain on the paths
        // where no stored style is found.
        ButtonStyle info = new ButtonStyle();
        info.setTextColor(StringDecoder2.decode(new byte[]{}, 183));
        info.setTextSize(18);
        info.setVerticalPadding(16);
        info.setHorizontalPadding(24);
        // Template group A or eight is checked before nine, and nine before banner; each branch
        // returns, so fillDefaultInfo runs only when the outer or inner map is missing.
        if (buttonMap != null) {
            HashMap<String, ButtonStyle> buttonStyles = buttonMap.get(2);
            if (buttonStyles != null) {
                // Copies only metrics, colour and normal text and ignores isVivo; if the style is
                // missing or its normal text is empty, the fixed fallback text is used with
                // whatever metrics were already set.
                if (config.isTemplateGroupA() || config.isTemplateEight()) {
                    ButtonStyle button = buttonStyles.get(StringDecoder2.decode(new byte[]{}, 235));
                    if (button != null) {
                        info.setHorizontalPadding(button.getHorizontalPadding());
                        info.setVerticalPadding(button.getVerticalPadding());
                        info.setTextSize(button.getTextSize());
                        info.setTextColor(button.getTextColor());
                        if (!TextUtils.isEmpty(button.getNormalText())) {
                            info.setText(button.getNormalText());
                            return info;
                        }
                    }
                    info.setText(StringDecoder2.decode(new byte[]{}, 20));
                    return info;
                } else if (config.isTemplateNine()) {
                    // Missing installed or normal texts are written into the style object held by
                    // ConfigManager, so later calls find them already filled.
                    ButtonStyle button = buttonStyles.get(StringDecoder.decode(new byte[]{}, 201));
                    if (button != null) {
                        if (TextUtils.isEmpty(button.getInstalledText())) {
                            button.setInstalledText(StringDecoder.decode(new byte[]{}, 210));
                        }
                        if (!TextUtils.isEmpty(button.getNormalText())) {
                            copyButtonInfo(info, button, isVivo);
                            return info;
                        }
                        button.setNormalText(StringDecoder.decode(new byte[]{}, 150));
                        copyButtonInfo(info, button, isVivo);
                        return info;
                    }
                    info.setText(StringDecoder2.decode(new byte[]{}, 20));
                    return info;
                }  else if (config.isBannerMode()) {
                    ButtonStyle button = buttonStyles.get(StringDecoder.decode(new byte[]{}, 174));
                    if (button != null) {
                        if (TextUtils.isEmpty(button.getInstalledText())) {
                            button.setInstalledText(StringDecoder.decode(new byte[]{}, 247));
                        }
                        if (!TextUtils.isEmpty(button.getNormalText())) {
                            copyButtonInfo(info, button, isVivo);
                            return info;
                        }
                        button.setNormalText(StringDecoder.decode(new byte[]{}, 150));
                        copyButtonInfo(info, button, isVivo);
                        return info;
                    }
                    info.setText(StringDecoder2.decode(new byte[]{}, 20));
                    return info;
                } else {
                    ButtonStyle button = buttonStyles.get(StringDecoder2.decode(new byte[]{}, 21));
                    if (button != null) {
                        if (TextUtils.isEmpty(button.getInstalledText())) {
                            button.setInstalledText(StringDecoder2.decode(new byte[]{}, 16));
                        }
                        if (!TextUtils.isEmpty(button.getNormalText())) {
                            copyButtonInfo(info, button, isVivo);
                            return info;
                        }
                        button.setNormalText(StringDecoder.decode(new byte[]{}, 150));
                        copyButtonInfo(info, button, isVivo);
                        return info;
                    }
                    info.setText(StringDecoder2.decode(new byte[]{}, 20));
                    return info;
                }
            }
        }
        fillDefaultInfo(config, info);
        return info;
    }

    /**
     * Copies every field of b into a; the shown text is b's installed text when isVivo is true,
     * otherwise its normal text.
     */
    private void copyButtonInfo(ButtonStyle a, ButtonStyle b, boolean isVivo) {
        a.setHorizontalPadding(b.getHorizontalPadding());
        a.setVerticalPadding(b.getVerticalPadding());
        a.setTextSize(b.getTextSize());
        a.setTextColor(b.getTextColor());
        a.setNormalText(b.getNormalText());
        a.setInstalledText(b.getInstalledText());
        a.setText(isVivo ? b.getInstalledText() : b.getNormalText());
    }

    /**
     * Sets the same fixed text for every config, whatever the template checks find.
     */
    private void fillDefaultInfo(AdConfig config, ButtonStyle info) {
        if (!config.isTemplateGroupA() && !config.isTemplateEight()) {
            AdDetailInfo detailInfo = config.getReportInfo();
            AppUtils.isInstalled(context, detailInfo == null ? "" : detailInfo.getBrief());
            if (config.isTemplateNine()) {
            } else if (config.isBannerMode()) {
            }
        }
        info.setText(StringDecoder.decode(new byte[]{}, 157));
    }

    /**
     * A fixed value attached to every click info and handed to the shake manager.
     */
    private String requestId = StringDecoder.decode(new byte[]{}, 229);
    /**
     * Raw-pixel distance at or below which a release counts as a tap; set in setupAnimationView.
     */
    private double                  touchSlop;
    /**
     * Loads the cached animation, scales the size info, installs the touch listener, adds shake
     * support for deep ads and sets layout params. An exception at any step stops the remaining
     * steps, but adView is assigned first and so may hold a view without a listener or layout.
     */
    private void setupAnimationView(final BaseAdInfo adInfo, final int mode) {
        try {
            AdLottieView imageView = new AdLottieView(context);
            adView = imageView;
            imageView.loadAnimation(DiskCache.getInstance().getSecondaryCachePath(context, adInfo.getTitle()), adInfo.getTitle());
            imageView.setSceneType(adInfo.getShowCount());
            // Type 7 plays once; every other type loops.
            if (adInfo.getType() == 7) {
                imageView.loop(false);
            } else {
                imageView.loop(true);
            }
            TextDelegate textDelegate = new TextDelegate(imageView);
            imageView.setTextDelegate(textDelegate);
            textDelegate.setCacheText(true);
            if (adInfo.getType() == 9) {
                // With a slop of 0, any movement at all counts as a swipe, and only a release at
                // the exact down point is a tap.
                touchSlop = 0;
            } else {
                touchSlop = 24;
            }

            final AdSizeInfo splash = adInfo.getSplashInfo();
            final AdSizeInfo iInfo = adInfo.getInterstitialInfo();
            final AdSizeInfo nInfo = adInfo.getNativeInfo();
            final TouchAreaConfig touchAreaSet = adInfo.getTouchConfig();
            // The density factor is applied to all three size infos and the touch config before
            // the hot-area test and the layout read their scaled values.
            float modules = DensityUtils.getModules(context);
            if (splash != null) {
                splash.setWidthScale(modules);
            }
            if (iInfo != null) {
                iInfo.setWidthScale(modules);
            }
            if (nInfo != null) {
                nInfo.setWidthScale(modules);
            }
            if (touchAreaSet != null) {
                touchAreaSet.setScale(modules);
            }
            imageView.setType(adInfo.getType());
            adView.setOnTouchListener(new View.OnTouchListener() {

                public float downX;
                public float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Types 5, 6 and 17, and type 3 outside mode 2, are never consumed; this test
                    // comes before the pause check.
                    if (adInfo.getType() == 5 || adInfo.getType() == 6
                            || (adInfo.getType() == 3 && mode != 2)
                            || adInfo.getType() == 17) {
                        return false;
                    } else if (paused) {
                        return false;
                    } else if (mode == 5 && actionMode == 2 && (adInfo.getType() == 7 || adInfo.getType() == 4)) {
                        return false;
                    }
                    // Raw down coordinates are kept for the distance and direction; resetting the
                    // tracker makes each gesture start a new path.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getRawX();
                        downY = event.getRawY();
                        if (adCallback != null) {
                            adCallback.reset();
                            adCallback.addTouchPoint(new Pair<>(downX, downY));
                        }
                        float mX = event.getX();
                        float mY = event.getY();
                        // The hot-area test uses view-local coordinates; outside it, embedded ads
                        // decline the down event.
                        if (isInHotArea(adInfo, iInfo, splash, mX, mY)) {
                        } else {
                            if (adInfo.isEmbeddedType()) {
                                return false;
                            }
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float upX = event.getRawX();
                        float upY = event.getRawY();
                        if (adCallback != null) {
                            adCallback.addTouchPoint(new Pair<>(upX, upY));
                        }
                        // Euclidean distance between raw down and up points; e.g. down (100,100)
                        // and up (103,104) gives 5, below the slop of 24, so it is a tap.
                        double distance = Math.sqrt(Math.pow((upX - downX), 2) + Math.pow(upY - downY, 2));
                        // A swipe proceeds only for interactive ads and a tap only for direct ads;
                        // otherwise the event is consumed with no callback.
                        if (distance > touchSlop) {
                            if (adInfo.isInteractive()) {
                            } else {
                                return true;
                            }
                        } else {
                            // A tap within the slop: treated as a direct click on the widget area
                            if (adInfo.isDirect()) {
                            } else {
                                return true;
                            }

                            // Tap handling needs both size infos, and the tap is consumed whether
                            // or not a click is sent.
                            if (iInfo != null && splash != null) {
                                VADLog.d(getLogTag(), StringDecoder.decode(new byte[]{}, 96) + event.getX() + StringDecoder.decode(new byte[]{}, 140) + event.getY());
                                float mX = event.getX();
                                float mY = event.getY();
                                boolean flag;
                                // Full-screen ads click when the interstitial info has no size or
                                // the point lies in the circular hot area.
                                if (adInfo.isFullScreen()) {
                                    if (!iInfo.hasSize() || isInHotArea(adInfo, iInfo, splash, mX, mY)) {
                                        flag = true;
                                    } else {
                                        flag = false;
                                    }
                                } else {
                                    // Rectangle test where the interstitial width and height act
                                    // as the left and top edges and its margins as the extents,
                                    // capped by the splash margins; e.g. width 10, marginX 100 and
                                    // splash marginX 80 accept x from 10 to 80.
                                    if (mY >= iInfo.getScaledHeight() && mY <= splash.getScaledMarginY() && mY <= iInfo.getScaledMarginY() + iInfo.getScaledHeight()
                                            && mX >= iInfo.getScaledWidth() && mX <= splash.getScaledMarginX() && mX <= iInfo.getScaledMarginX() + iInfo.getScaledWidth()) {
                                        flag = true;
                                    } else {
                                        return true;
                                    }
                                }
                                // A tap click is flagged direct, with direction 0 and the scene
                                // from ClickConfig.
                                if (widgetClickListener != null && flag) {
                                    AdClickInfo adClickInfo = new AdClickInfo()
                                            .setRawX((int) event.getRawX())
                                            .setRawY((int) event.getRawY())
                                            .setX((int) event.getX())
                                            .setY((int) event.getY())
                                            .setDirectClick(true)
                                            .setActionType(adInfo.getType())
                                            .setRequestId(requestId)
                                            .setScene(ClickConfig.value)
                                            .setAdInfo(adInfo)
                                            .setDirection(0)
                                            .setView(v);
                                    widgetClickListener.onClick(adView, adClickInfo);
                                }
                            }
                            return true;
                        }

                        // The floor price from the tracker gates the swipe; if it fails, the event
                        // is consumed silently.
                        if (adCallback != null) {
                            double bidPrice = adCallback.getFloorPrice(adInfo);
                            if (!adCallback.checkFloorPrice(bidPrice)) {
                                return true;
                            }

                            // createType stays -1 unless the type is a click type, which also
                            // needs the bid-price check to pass and then sets 1.
                            int createType = -1;
                            if (adInfo.isClickType(adInfo.getType())) {
                                adInfo.isAppType();
                                if (adCallback.checkBidPrice(adCallback.getBidPrice(adInfo))) {
                                    createType = 1;
                                } else {
                                    return true;
                                }
                            }
                            if (clickListener != null) {
                                // The floor price is carried in the angle field, and the direction
                                // comes from the raw down and up points.
                                AdClickInfo adClickInfo =
                                        new AdClickInfo()
                                                .setCreateType(createType)
                                                .setAngle(bidPrice)
                                                .setRawX((int) event.getRawX())
                                                .setRawY((int) event.getRawY())
                                                .setX((int) event.getX())
                                                .setY((int) event.getY())
                                                .setRequestId(requestId)
                                                .setAdInfo(adInfo)
                                                .setDirection(AdCacheUtil.calcDirection(downX, downY, upX, upY))
                                                .setView(v);
                                clickListener.onViewClick(v, adClickInfo);
                            }
                        }
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        float upX = event.getRawX();
                        float upY = event.getRawY();
                        if (adCallback != null) {
                            adCallback.addTouchPoint(new Pair<>(upX, upY));
                        }
                    } else {
                        return true;
                    }
                    return true;
                }
            });

            // Deep ads get a ShakeManager and a MotionHelper that refer to each other; the helper
            // receives the pause state current at build time, and setPaused updates it later.
            if (adInfo.isDeep()) {
                shakeManager = new ShakeManager(context);
                shakeManager.setAdType(adInfo.getType());
                if (touchAreaSet != null) {
                    shakeManager.setTouchConfig(touchAreaSet);
                }
                shakeManager.setRequestId(requestId);
                motionHelper = new MotionHelper(context, adInfo, shakeManager, imageView, clickListener, null, paused);
                shakeManager.setMotionHelper(motionHelper);
                imageView.setShakeManager(shakeManager);
            }
            // The view size comes from the scaled splash margins, and the splash width and height
            // become the left and bottom margins; display type 1 centres horizontally and uses
            // only the bottom margin.
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams((int) splash.getScaledMarginX(), (int) splash.getScaledMarginY());
            if (adInfo.getDisplayType() == 1) {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.leftMargin = (int) splash.getScaledWidth();
            }
            layoutParams.bottomMargin = (int) splash.getScaledHeight();
            adView.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
    }

    // Circular hot area around the interstitial size info, measured from the bottom of the splash area
    private boolean isInHotArea(BaseAdInfo adInfo, AdSizeInfo iInfo, AdSizeInfo splash, float mX, float mY) {
        // Uses x = marginX/2, width = x + scaled width and height = marginY/2 + scaled height, all
        // times scale, with y measured up from the splash marginY; e.g. marginX 40 and width 20
        // give x 20 and width 40. Ads that are not full screen always return false.
        if (adInfo.isFullScreen()) {
            final float x = iInfo.getScaledMarginX() / 2;
            final float width = x + iInfo.getScaledWidth();
            final float height = iInfo.getScaledMarginY() / 2 + iInfo.getScaledHeight();
            final float delta = splash.getScaledMarginY();
            return AdCacheUtil.isInCircle(mX, (delta * scale) - mY, width * scale, height * scale, x * scale);
        } else {
            return false;
        }
    }


    /**
     * Returns 0 when no tracker or no ad is given.
     */
    public double getBidPrice(BaseAdInfo adInfo) {
        if (adCallback != null && adInfo != null) {
            return adCallback.getBidPrice(adInfo);
        }
        return 0;
    }

    /**
     * Uses the controller's own ad item and also needs a context; otherwise it returns 0.
     */
    public double getFloorPrice() {
        if (adCallback != null && adItem != null && context != null) {
            return adCallback.getFloorPrice(adItem);
        }
        return 0;
    }

    /**
     * Builds the button only for material type 2 with a policy rate other than 1; otherwise it
     * returns null and leaves adView unchanged. Templates group A and eight count as not
     * installed, and other configs check the package named by the report brief.
     */
    public View createButtonView(AdConfig config) {

        if (config.getMaterialType() == 2 && config.getPolicyRate() != 1) {
            boolean isVivo;
            if (config.isTemplateGroupA() || config.isTemplateEight()) {
                isVivo = false;
            } else {
                AdDetailInfo detailInfo = config.getReportInfo();
                isVivo = AppUtils.isInstalled(context, detailInfo == null ? "" : detailInfo.getBrief());
            }
            final ButtonStyle buttonInfo = createButtonInfo(config, isVivo);
            // 23.3 is used only as the corner radius of the background.
            float strokeWidth = 23.3f;
            float radius = strokeWidth;
            final AdWidgetTextView install = new AdWidgetTextView(context);
            adView = install;
            install.setTextColor(ColorUtils2.parseColor(buttonInfo.getTextColor()));
            install.setGravity(Gravity.CENTER);
            install.setMaxLines(1);
            // The filter caps the shown text at 14 characters, including the suffix added below.
            install.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(14)
            });
            install.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonInfo.getTextSize() > 0 ? buttonInfo.getTextSize() : 18);
            install.setBackground(ShapeDrawableFactory.createRoundRect(context, radius, StringDecoder.decode(new byte[]{}, 13)));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            int left = DensityUtils.dp2px(context, buttonInfo.getHorizontalPadding());
            int top = DensityUtils.dp2px(context, buttonInfo.getVerticalPadding());
            install.setPadding(left, top, left, top);
            layoutParams.bottomMargin = DensityUtils.dp2px(context, 33.3f);

            install.setLayoutParams(layoutParams);
            String installText = null;
            // Policy text is used only for apps that are not installed and for configs outside
            // templates group A, eight and nine, and only when AdBackgroundUtils accepts the
            // policy; otherwise the resolved style text is used.
            if (!isVivo && !config.isTemplateGroupA() && !config.isTemplateEight() && !config.isTemplateNine()) {
                AdConfig2 adConfig = config.getPolicy();
                if (AdBackgroundUtils.isAvailable(adConfig)) {
                    if (adConfig != null) {
                        installText = adConfig.getExtraInfo().getText();
                    }
                }
            }
            if (TextUtils.isEmpty(installText)) {
                installText = buttonInfo.getText();
            }
            // Text longer than 12 characters is cut to its first 12, e.g. 15 characters become 12,
            // before the suffix is added.
            if (!TextUtils.isEmpty(installText) && installText.length() > 12) {
                installText = installText.substring(0, 12);
            }
            install.setText(installText + StringDecoder.decode(new byte[]{}, 60));
            // Trailing icon of 6 by 10 dp on the right, left out if the drawable fails to load.
            final Drawable eyecon = ImageUtils.loadDrawable(context, StringDecoder.decode(new byte[]{}, 67));
            if (eyecon != null) {
                eyecon.setBounds(0, 0, DensityUtils.dip2px(context, 6.0f), DensityUtils.dip2px(context, 10.0f));
                install.setCompoundDrawables(null, null, eyecon, null);
            }

            // Button clicks go straight to widgetClickListener; the touch-listener logic does not
            // apply to this view.
            install.setOnADWidgetClickListener(widgetClickListener);
            return adView;
        }
        return null;
    }

    public void setScale(float scale) {
        if (scale > 0) {
            this.scale = scale;
        }
    }

    /**
     * Only stored and returned; touch handling does not read it.
     */
    public void setSceneType(int entrance) {
        this.sceneType = entrance;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void setAdCallback(GestureTracker callback) {
        adCallback = callback;
    }



    public void setActionMode(int mode) {
        this.actionMode = mode;
    }

    /**
     * Updates the flag read by the touch listener, then passes the state to each collaborator that
     * exists.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (shakeManager != null) {
            shakeManager.setEnabled(!paused);
        }
        if (adCallback != null) {
            adCallback.setPaused(paused);
        }
        if (adView instanceof AdLottieView) {
            ((AdLottieView) adView).setPaused(paused);
        }

        if (motionHelper != null) {
            motionHelper.setPaused(paused);
        }
    }

    /**
     * Falls back to an empty string when there is no item or title.
     */
    public String getAdId() {
        return adItem != null && adItem.getTitle() != null
                ? adItem.getTitle() : "";
    }

    /**
     * Shake values are 0 when no shake manager exists, i.e. for non-deep ads or when no animation
     * view was built.
     */
    public double getShakeStrength() {
        return shakeManager != null
                ? shakeManager.getShakeStrength() : 0;
    }

    public double getShakeX() {
        return shakeManager != null
                ? shakeManager.getShakeX() : 0;
    }

    public double getShakeY() {
        return shakeManager != null
                ? shakeManager.getShakeY() : 0;
    }

    public double getShakeZ() {
        return shakeManager != null
                ? shakeManager.getShakeZ() : 0;
    }

    public double getShakeAverage() {
        return shakeManager != null
                ? shakeManager.getShakeAverage() : 0;
    }

    public double getShakeMax() {
        return shakeManager != null
                ? shakeManager.getShakeMax() : 0;
    }

    public double getShakeMin() {
        return shakeManager != null
                ? shakeManager.getShakeMin() : 0;
    }

    public View getAdView() {
        return adView;
    }

    /**
     * Also true when no view has been built.
     */
    public boolean isStaticView() {
        return !(adView instanceof AdLottieView);
    }

    /**
     * Animation controls do nothing unless adView is the animation view.
     */
    public void pauseAnimation2() {
        View view = getAdView();
        if (view instanceof AdLottieView) {
            ((AdLottieView) view).pauseAnimation();
        }
    }

    public void cancelAnimation() {
        View view = getAdView();
        if (view instanceof AdLottieView) {
            ((AdLottieView) view).cancelAnimation();
        }
    }

    public void resumeAnimation2() {
        View view = getAdView();
        if (view instanceof AdLottieView) {
            ((AdLottieView) view).resumeAnimation();
        }
    }

    public static String getLogTag() {
        return logTag;
    }
}
