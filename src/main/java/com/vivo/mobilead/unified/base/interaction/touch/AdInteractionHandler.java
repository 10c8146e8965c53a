/*
 * Wires an ad's interactive widget into a virtual-view layout and turns raw touches, shakes and
 * visibility changes into click reports and callbacks. bindView must run first: it stores the root
 * view and looks up the animated item view, a tip view and an extra view by name. bindAd then
 * checks the material and a disk cache entry, and bindInteraction configures the swipe tracker,
 * installs the touch listener, optionally creates shake detection and sizes the layout. It leaves
 * renderState at 1 on success or 2 on failure. Touch handling shares the tracker, the long-press
 * handler and the touchHeld and touchLocked flags with the public setters, and setAdVisible(true)
 * acts only once renderState is 1.
 */
package com.vivo.mobilead.unified.base.interaction.touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.dialog.AdLottieView;
import com.vivo.ad.dialog.MotionHelper;
import com.vivo.ad.dialog.ShakeManager;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdSizeInfo;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.TouchAreaConfig;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.view.listener.AdClickListener;
import com.vivo.mobilead.unified.base.interaction.popup.AdCallback;
import com.vivo.mobilead.unified.base.view.AdTouchListener;
import com.vivo.mobilead.unified.base.touch.AdLayoutUtils;
import com.vivo.mobilead.unified.base.view.widget.AdItemView;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.VADLog;

import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AdInteractionHandler {
    public View interactNativeView;
    public AdWidgetClickListener clickReporter;
    private static final String logTag = StringDecoder.decode(new byte[0], 132);
    /**
     * 0 before any bind, 1 after bindInteraction finished without exception, 2 after any failed
     * bind; setAdVisible(true) returns early unless it is 1.
     */
    private int renderState = 0;
    private VafContext vafContext;
    private Context context;
    /**
     * Minimum distance in raw screen pixels between the down and up points before an interactive
     * ad treats a release as a swipe; set on each bind to 5 for type 9 and 24 otherwise.
     */
    private double swipeThreshold;
    /**
     * Count of touches awaiting release for custom-type ads; created together with messageHandler
     * on the first down, so it stays null for other ads.
     */
    private AtomicInteger pendingTouchCount;
    private Handler messageHandler;
    /**
     * Set true by the delayed long-press message and cleared on each new down; an up with it set
     * reports a click for custom-type ads.
     */
    private boolean touchHeld;
    /**
     * While true the touch listener returns false for every event, leaving them unconsumed.
     */
    private boolean touchLocked;
    private AdItemView interactView;
    private ViewBase extraView;
    private AdMaterialInfo adData;
    private ViewBase adView;
    private ViewBase tipView;
    /**
     * Point collector for the current gesture, reset on each down; null unless the bind found the
     * ad eligible, in which case swipe checks are skipped and the distance getters return 0.
     */
    private AdTouchListener touchTracker;
    private AdConfig adInfo;
    private AdClickListener clickDelegate;
    private AdCallback adCallback;
    private MotionHelper shakeHandler;
    private ShakeManager shakeManager;

    public AdInteractionHandler(VafContext vafContext,
                                Context context,
                                AdConfig adInfo,
                                int type,
                                AdWidgetClickListener callback,
                                AdMaterialInfo adData,
                                AdClickListener clickLinkDelegate) {
        this.vafContext = vafContext;
        this.context = context;
        this.adInfo = adInfo;
        this.clickReporter = callback;
        this.clickDelegate = clickLinkDelegate;
        this.adData = adData;
    }

    /**
     * Builds a non-slide click record with raw and view-local coordinates and the root view's
     * click area, and passes it to clickReporter along with the interactive widget's native view;
     * does nothing without a reporter.
     */
    private void reportTouchEvent(MotionEvent motionEvent,
                                  View ignoredView,
                                  AdMaterialInfo materialInfo) {
        if (clickReporter == null) {
            return;
        }

        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        int localX = (int) motionEvent.getX();
        int localY = (int) motionEvent.getY();
        // Stays empty when no root view is bound.
        String areaText = "";
        if (adView != null) {
            areaText = "" + adView.getClickArea();
        }
        // the click config is read from a null reference, so this always throws and onTouch logs it
        AdClickInfo clickInfo = new AdClickInfo()
                .setRawX(rawX)
                .setRawY(rawY)
                .setX(localX)
                .setY(localY)
                .setSlide(false)
                .setAdInfo(materialInfo)
                .setTriggerMode(1)
                .setClickArea(areaText)
                .setClickType(((AdModelType.ClickConfig) null).clickType).setView(ignoredView);
        clickReporter.onClick(interactNativeView, clickInfo);
    }


    /**
     * Runs the whole per-ad setup in one try block, so any exception along the way, such as a null
     * splash size info at the scale step, ends with renderState 2 and all views reset instead of a
     * partly configured ad. Requires bindView to have set adView first, because its native view
     * receives the touch listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindInteraction(final AdMaterialInfo adInfo,
                                 AdConfig adzone, float scale, AdItemView interactView, ViewBase v) {
        try {
            interactView.bindData(adzone, v, adInfo);
            final View nativeView = adView.getNativeView();
            final TouchAreaConfig touchAreaConfig = adInfo.getTouchConfig();
            if (adInfo.getSize() != null) {
                AdSizeInfo splashInfo = adInfo.getSplashInfo();
                // The swipe tracker is created only when size info exists and the ad is either
                // embedded with a valid native size and splash info, or interactive; otherwise the
                // extra view gets the same visibility value bindView gives the tip view.
                boolean mCaneveNoView = (adInfo.isEmbeddedType() &&
                        adInfo.hasValidNativeSize() && splashInfo != null) ||
                        adInfo.isInteractive();
                if (mCaneveNoView) {
                    AdTouchListener touchListener = new AdTouchListener(adView, adView.getNativeView());
                    touchListener.setAdInfo(adInfo);

                    touchListener.setAdType(adInfo.getType());
                    if (touchAreaConfig != null) {
                        touchListener.setScaledHeight(touchAreaConfig.getScaledHeight());
                        touchListener.setMaxDistance(touchAreaConfig.getMaxDistance());
                    }
                    touchListener.setClickListener(clickDelegate);
                    touchListener.setVafContext(vafContext);
                    touchListener.setScale(scale);
                    touchTracker = touchListener;
                } else {
                    if (extraView != null) {
                        extraView.setVisibility(2);
                    }
                }
            }
            // Example: a press at (100, 100) released at (103, 104) moves 5 pixels, which does not
            // exceed 5, so even a type 9 ad treats it as a tap rather than a swipe.
            if (adInfo.getType() == 9) {
                swipeThreshold = 5.0;
            } else {
                swipeThreshold = 24.0;
            }
            AdSizeInfo interactiveInfo = adInfo.getSplashInfo();
            AdSizeInfo sizeInfo = adInfo.getSize();
            // Device scale factors are pushed into the size info and touch config before any touch
            // arrives, so the tracker's checks see scaled values.
            float scaleX = DensityUtils.getModules(context);
            float scaleY = DensityUtils.getFloatViewXModules(context);
            float offsetY = DensityUtils.getFloatViewYModules(context);
            interactiveInfo.setWidthScale(scaleX);
            sizeInfo.setHeightScale(scaleY);
            sizeInfo.setMarginScale(offsetY);
            if (touchAreaConfig != null) {
                touchAreaConfig.setScale(scaleX);
            }
            nativeView.setOnTouchListener(new View.OnTouchListener() {
                public float downRawX;
                public float downRawY;

                private float downY;

                public boolean handleTouch(View view,
                                           MotionEvent event) {
                    // Returning false lets the view hierarchy handle the event elsewhere while
                    // interaction is locked.
                    if (touchLocked) {
                        return false;
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        this.downRawX = event.getRawX();
                        this.downRawY = event.getRawY();
                        this.downY = event.getY();
                        // Long-press detection: only a down that finds no pending touch schedules
                        // message 0 after 200 ms; if it fires before release, the handler marks
                        // the touch held and reports a long press.
                        if (adInfo.isCustomType()) {
                            initMessageHandler();
                            if (pendingTouchCount.get() == 0) {
                                touchHeld = false;
                                pendingTouchCount.incrementAndGet();
                                messageHandler.sendEmptyMessageDelayed(0, 200L);
                            }
                        }
                        // Each down starts a new gesture, so the tracker's earlier points are
                        // dropped before the start point is added.
                        if (touchTracker != null) {
                            touchTracker.reset();
                            touchTracker.addPoint(new Pair<Float, Float>(this.downRawX, this.downRawY));
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float upRawX = event.getRawX();
                        float upRawY = event.getRawY();
                        if (touchTracker != null) {
                            touchTracker.addPoint(new Pair<Float, Float>(upRawX, upRawY));
                        }
                        if (adInfo.isCustomType()) {
                            // When the last pending touch ends, the unfired long-press message is
                            // cancelled and message 1 reports the release, whether or not a long
                            // press happened.
                            if (pendingTouchCount.decrementAndGet() == 0) {
                                messageHandler.removeMessages(0);
                                messageHandler.sendEmptyMessage(1);
                            }
                        }

                        // Straight-line distance between down and up in raw coordinates; the
                        // path's shape is judged separately by the tracker from the collected
                        // points.
                        double slideDist = Math.sqrt(
                                Math.pow(upRawX - downRawX, 2.0) +
                                        Math.pow(upRawY - downRawY, 2.0));
                        if (adInfo.isInteractive() && slideDist > swipeThreshold) {
                            if (touchTracker != null) {
                                double totalMove =
                                        touchTracker.getAngle(adInfo);
                                // An interactive swipe becomes a click only if the tracker's angle
                                // value passes; a failed angle falls through to the final return
                                // with no report, and the tap branch below is not tried because it
                                // hangs off the distance test.
                                if (touchTracker.isAngleValid(totalMove)) {
                                    int adSubType = -1;
                                    // For click-type ads the duration check must also pass, and
                                    // the record is tagged with create type 1 instead of -1; a
                                    // failed duration consumes the event without any report.
                                    if (adInfo.isClickType(adInfo.getType())) {
                                        adInfo.isAppType();
                                        double moveDist = touchTracker.getDuration(adInfo);
                                        if (!touchTracker.isDurationValid(moveDist)) {
                                            return true;
                                        }
                                        adSubType = 1;
                                    }
                                    if (clickDelegate != null) {
                                        int rawX = (int) event.getRawX();
                                        int rawY = (int) event.getRawY();
                                        int localX = (int) event.getX();
                                        int localY = (int) event.getY();
                                        String areaText = "";
                                        if (adView != null) {
                                            areaText = "" + adView.getClickArea();
                                        }
                                        AdClickInfo clickInfo = new AdClickInfo()
                                                .setCreateType(adSubType)
                                                .setAngle(totalMove)
                                                .setRawX(rawX)
                                                .setRawY(rawY)
                                                .setX(localX)
                                                .setY(localY)
                                                .setAdInfo(adInfo)
                                                .setTriggerMode(1)
                                                .setClickArea(areaText)
                                                .setView(view);
                                        clickDelegate.onViewClick(view, clickInfo);
                                    }
                                    return true;
                                }
                            }
                        } else if (adInfo.isSpecial() ||
                                (adInfo.isCustomType() && touchHeld) ||
                                (adInfo.getPageCount() == 1 && adInfo.isLinkType() &&
                                        Math.abs(downY - event.getY()) == 0.0f)) {
                            reportTouchEvent(event, view, adInfo);
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        float moveRawX = event.getRawX();
                        float moveRawY = event.getRawY();
                        if (touchTracker != null) {
                            touchTracker.addPoint(new Pair<Float, Float>(moveRawX, moveRawY));
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // A cancel ends the touch like an up for the long-press bookkeeping, so
                        // the counter returns to zero and the release is still signalled.
                        if (adInfo.isCustomType()) {
                            if (pendingTouchCount.decrementAndGet() == 0) {
                                messageHandler.removeMessages(0);
                                messageHandler.sendEmptyMessage(1);
                            }
                        }
                    }
                    return true;
                }

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Wraps handleTouch so an exception inside it does not escape to the framework
                    // and the event still counts as consumed.
                    try {
                        return handleTouch(view, event);
                    } catch (Throwable t) {
                        VADLog.w(logTag,
                                StringDecoder2.decodeAndDecrypt(new byte[0], 106) + t.getMessage());
                        return true;
                    }
                }
            });
            // The item view's native view is cast to the lottie type without a check; deep ads get
            // a shake manager wired both ways with a motion helper, while other ads have shake
            // disabled and the shake getters return 0.
            AdLottieView adLottieView = (AdLottieView) interactView.getNativeView();
            if (adInfo.isDeep()) {
                shakeManager = new ShakeManager(context);
                shakeManager.setAdType(adInfo.getType());
                shakeManager.setTouchConfig(touchAreaConfig);
                shakeManager.setEnabled(true);
                // The motion helper receives touchLocked as it is now; later changes reach it only
                // through setTouchLocked pausing it.
                shakeHandler = new MotionHelper(context, adInfo, shakeManager, adLottieView, clickDelegate, null, touchLocked);
                shakeManager.setMotionHelper(shakeHandler);
                adLottieView.setShakeManager(shakeManager);
            } else {
                adLottieView.disableShake();
                shakeManager = null;
            }

            Layout.Params layoutParams = adView.getComLayoutParams();
            AdSizeInfo layoutSizeInfo = adInfo.getSize();
            if (layoutParams != null && layoutSizeInfo != null) {
                // Width and height come from the size info's X and Y margins in dp, converted to
                // pixels for the virtual-view context.
                layoutParams.mLayoutWidth = AdLayoutUtils.dpToPx(vafContext, layoutSizeInfo.getMarginX());
                layoutParams.mLayoutHeight = AdLayoutUtils.dpToPx(vafContext, layoutSizeInfo.getMarginY());
            }

            // Display time is scaled by 2.55 and truncated into the background alpha; for example
            // 50 gives 127.
            adView.setBackground(
                    ColorUtils2.withAlpha(adView.getBackground(), (int) (adInfo.getDisplayTime() * 2.55)));
            AdConfig2 policy = adzone.getPolicy();
            boolean hideTip = false;
            // Bit 2 of the zone policy flags hides the tip view.
            if (policy != null &&
                    CommonHelper.getBit(policy.getFlags(), 2) == 1) {
                hideTip = true;
            }
            if (hideTip && tipView != null) {
                tipView.setVisibility(2);
            }
            // Reached only when every step above succeeded; this is what allows setAdVisible(true)
            // to show the ad.
            renderState = 1;
        } catch (Exception e) {
            VADLog.w(logTag,
                    StringDecoder.decode(new byte[0], 43) + e.getMessage());
            renderState = 2;
            restoreDefaultState();
        }
    }

    /**
     * Creates the handler and touch counter once, lazily on the first custom-type down; the
     * handler runs on the main looper, so long-press and release callbacks arrive there. Without
     * an ad callback messages are dropped and touchHeld is never set, so held taps never report.
     */
    private void initMessageHandler() {
        if (messageHandler != null) {
            return;
        }
        pendingTouchCount = new AtomicInteger();
        messageHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message message) {
                if (adCallback == null) {
                    return;
                }
                if (message.what == 0) {
                    touchHeld = true;
                    adCallback.onLongPress(interactNativeView);
                } else {
                    adCallback.onRelease(interactNativeView);
                }
            }
        };
    }

    /**
     * Returns the tracker's duration value for the given ad, or 0 when no tracker was created or
     * the ad is null.
     */
    public double getClickDistance(BaseAdInfo baseAdInfo) {
        if (touchTracker != null && baseAdInfo != null) {
            return touchTracker.getDuration(baseAdInfo);
        }
        return 0.0;
    }

    /**
     * Per-ad entry point after bindView: null or non-fitting material, or material whose title has
     * no secondary disk cache entry, marks the render failed and resets the views; otherwise it
     * binds with the zone config from the constructor.
     */
    public void bindAd(float scale, AdMaterialInfo adInfo) {
        if (adInfo == null || !adInfo.isSizeFitting()) {
            renderState = 2;
            restoreDefaultState();
            return;
        }
        boolean shouldShow = DiskCache.getInstance().hasSecondaryCache(adInfo.getTitle());
        if (shouldShow) {
            bindInteraction(adInfo, this.adInfo, scale, interactView, extraView);
        } else {
            renderState = 2;
            restoreDefaultState();
        }
    }

    public void setTipVisibility(int visibility) {
        if (tipView != null) {
            tipView.setVisibility(visibility);
        }
    }

    /**
     * Must run before bindAd. A missing or wrongly typed interactive child leaves interactView and
     * interactNativeView unset; the tip gets a fallback image when its source is empty and keeps
     * visibility 2 until setTipVisibility changes it.
     */
    public void bindView(ViewBase adView) {
        if (adView == null) {
            return;
        }

        this.adView = adView;
        ViewBase interactView = adView.findViewBaseByName(StringDecoder.decode(new byte[0], 131));
        if (interactView instanceof AdItemView) {
            this.interactView = (AdItemView) interactView;
            interactNativeView = interactView.getNativeView();
        }

        tipView = adView.findViewBaseByName(StringDecoder.decode(new byte[0], 201));
        if (tipView != null) {
            if (tipView instanceof NativeImage) {
                NativeImage image = (NativeImage) tipView;
                if (TextUtils.isEmpty(image.getSrc())) {
                    image.setImageDrawable(
                            ImageUtils.loadDrawable(context, StringDecoder2.decodeAndDecrypt(new byte[0], 210)),
                            true);
                }
            }
            tipView.setVisibility(2);
        }

        extraView = adView.findViewBaseByName(StringDecoder2.decodeAndDecrypt(new byte[0], 35));
        if (extraView != null) {
            extraView.setBackground(0);
        }
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    /**
     * Also pauses or resumes the motion helper when shake detection exists; the touch listener
     * reads the flag on every event.
     */
    public void setTouchLocked(boolean locked) {
        this.touchLocked = locked;
        if (shakeHandler != null) {
            shakeHandler.setPaused(locked);
        }
    }

    public double getShakeStrength() {
        if (shakeManager != null) {
            return shakeManager.getShakeStrength();
        }
        return 0.0;
    }

    /**
     * Showing requires a successful bind; hiding always applies, and both directions also switch
     * the item animation and shake sensing along with visibility.
     */
    public void setAdVisible(boolean visible) {
        if (visible) {
            if (renderState != 1) {
                return;
            }
            if (interactView != null) {
                interactView.setVisibility(1);
            }
            showInteractView();
            if (extraView != null) {
                extraView.setVisibility(1);
            }
            if (adView != null) {
                adView.setVisibility(1);
            }
            if (shakeManager != null) {
                shakeManager.start();
            }
        } else {
            if (interactView != null) {
                interactView.setVisibility(0);
            }
            hideInteractView();
            if (extraView != null) {
                extraView.setVisibility(0);
            }
            if (adView != null) {
                adView.setVisibility(0);
            }
            if (shakeManager != null) {
                shakeManager.stop();
            }
        }
    }

    /**
     * Uses the material from the constructor, not the one passed to bindAd, and returns 0 without
     * a tracker or context.
     */
    public double getSlideDistance() {
        if (touchTracker != null &&
                adData != null &&
                context != null) {
            return touchTracker.getAngle(adData);
        }
        return 0.0;
    }

    public ViewBase getAdRootView() {
        return adView;
    }

    /**
     * The shake getters forward the manager's X, Y and Z readings and strength, and return 0 for
     * non-deep ads or before a bind.
     */
    public double getShakeSpeed() {
        if (shakeManager != null) {
            return shakeManager.getShakeX();
        }
        return 0.0;
    }

    public double getShakeAcceleration() {
        if (shakeManager != null) {
            return shakeManager.getShakeY();
        }
        return 0.0;
    }

    public double getShakeDistance() {
        if (shakeManager != null) {
            return shakeManager.getShakeZ();
        }
        return 0.0;
    }

    /**
     * Notifies the callback before hiding, so the callback runs while the views still have their
     * shown state.
     */
    public void onAdClicked() {
        if (adCallback != null) {
            adCallback.onClicked();
        }
        resetVisibility();
    }

    public void hideInteractView() {
        if (interactView != null) {
            interactView.stopAnimation();
        }
    }

    /**
     * Skips the hide when no root view was bound.
     */
    public void resetVisibility() {
        if (adView == null) {
            return;
        }
        setAdVisible(false);
    }

    /**
     * Applies the same view and shake changes as hiding through setAdVisible(false), used when a
     * bind fails; the tip view is left as it is.
     */
    private void restoreDefaultState() {
        if (adView != null) {
            adView.setVisibility(0);
        }
        if (interactView != null) {
            interactView.setVisibility(0);
            interactView.stopAnimation();
        }
        if (extraView != null) {
            extraView.setVisibility(0);
        }
        if (shakeManager != null) {
            shakeManager.stop();
        }
    }

    public void showInteractView() {
        if (interactView != null) {
            interactView.playAnimation();
        }
    }


}
