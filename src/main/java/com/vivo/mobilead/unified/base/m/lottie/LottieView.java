/*
 * Android virtual-view widget that plays an animation ad and turns shakes, slides and taps on it
 * into ad click callbacks. The view engine first passes template attributes through the
 * setAttribute, setPXAttribute and setRPAttribute overloads, which either fill plain fields or
 * register expression values in the view cache. onParseValueFinished then folds those fields into
 * an AdInfo with ShakeParams, starts a one-time background download of the animation and, for
 * shake types, creates a ShakeManager. bindAd must run after that: it loads the animation from the
 * disk cache, installs the touch listener and, for touch types, a TouchTracker on a sibling view.
 * The click listener should be set before bindAd, because bindAd hands its current value to
 * ShakeAction and TouchTracker.
 */
package com.vivo.mobilead.unified.base.m.lottie;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.PaddingInfo;
import com.vivo.ad.model.ShakeParams;
import com.vivo.ad.dialog.AdLottieView;
import com.vivo.ad.view.ShakeAction;
import com.vivo.ad.dialog.ShakeManager;
import com.vivo.advv.TextUtils;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.lottie.TextDelegate;
import com.vivo.mobilead.net.MaterialRequest;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.unified.base.vaf.AdClickListener;
import com.vivo.mobilead.unified.base.vaf.TouchTracker;
import com.vivo.mobilead.unified.base.vaf.VafLayoutUtils;
import com.vivo.mobilead.util.WorkExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class LottieView extends NativeViewBase {

    /**
     * Stays -1 until an int adType attribute arrives; isShakeAd, isTouchAd and isButtonAd all
     * classify this value, and bindAd compares it against 3, 5, 1 and 2.
     */
    private int adType = -1;
    private String source;
    /**
     * These defaults apply when the template gives no value; durationMs and delayMs are
     * overwritten only by the int setter, the offsets only by the float setter.
     */
    private long durationMs = 500;
    private long delayMs = 500;
    private float startOffset = 10;
    private float endOffset = 15;
    /**
     * Always stored in pixels: PX values are kept as they are, RP values go through rp2px and
     * float values through dp2px.
     */
    private float scaledWidth = 10;
    /**
     * Makes sure the background download is queued at most once per view, even if
     * onParseValueFinished runs again.
     */
    private boolean preloaded = false;
    /**
     * Replaced on every onParseValueFinished and null before the first one, which makes the
     * download task return early and bindAd loop the animation.
     */
    private AdInfo adInfo;
    /**
     * Set only by bindAd for touch ads that have a sibling view; every use checks it for null.
     */
    private TouchTracker touchTracker;
    private AdClickListener clickListener;
    /**
     * Clickable rectangle parsed from the adModel attribute; while it is null, taps are accepted
     * anywhere on the view.
     */
    private PaddingInfo adModel;
    /**
     * String ids of the template attribute names, looked up once in the constructor; the setter
     * overloads match incoming keys against these ids.
     */
    private int attrAdType;
    private int attrSource;
    private int attrDuration;
    private int attrDelay;
    private int attrStartOffset;
    private int attrEndOffset;
    private int attrWidth;
    private int attrAdModel;
    private int attrShake;
    private int attrScale;
    /**
     * verticalOffset is written by the float value of attrShake and horizontalOffset by the float
     * value of attrScale.
     */
    private float verticalOffset = 5;
    private float horizontalOffset = 5;
    /**
     * Created only for shake types in onParseValueFinished; while null, startShake and stopShake
     * do nothing and the offset getters return 0.
     */
    private ShakeManager shakeManager;
    private AdLottieView animationView;

    public LottieView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        // The animation view also serves as the native view that the engine lays out and draws.
        animationView = new AdLottieView(context.forViewConstruction());
        __mNative = animationView;
        StringLoader stringLoader = context.getStringLoader();
        attrAdType = stringLoader.getStringId(XorDecoder.decode(new byte[]{}, 195), false);
        attrSource = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 229), false);
        attrDuration = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 186), false);
        attrDelay = stringLoader.getStringId(XorDecoder.decode(new byte[]{}, 61), false);
        attrStartOffset = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 15), false);
        attrEndOffset = stringLoader.getStringId(XorDecoder.decode(new byte[]{}, 41), false);
        attrWidth = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 183), false);
        attrAdModel = stringLoader.getStringId(XorDecoder.decode(new byte[]{}, 170), false);
        attrShake = stringLoader.getStringId(XorDecoder.decode(new byte[]{}, 122), false);
        attrScale = stringLoader.getStringId(StringDecryptor.decryptString(new byte[]{}, 162), false);
    }

    public String getSource() {
        return source;
    }

    public boolean isShakeAd() {
        return AdInfo.isShakeType(adType);
    }

    public boolean isTouchAd() {
        return AdInfo.isTouchType(adType);
    }

    public void pause() {
        animationView.pauseAnimation();
    }

    public void stop() {
        animationView.cancelAnimation();
    }

    public void resume() {
        animationView.resumeAnimation();
    }

    @Override
    public void onParseValueFinished(float factor) {
        super.onParseValueFinished(factor);

        // The current mScaleFactor is pushed into both the padding model and the shake parameters,
        // so each receives the view's scale.
        int type = adType;
        AdInfo adInfo = new AdInfo();
        adInfo.setAdType(type);
        adInfo.setSource(source);
        if (adModel != null) {
            adModel.setScaleFactor(mScaleFactor);
            adInfo.setAdModel(adModel);
        }
        ShakeParams shakeParams = new ShakeParams();
        shakeParams.setScaleFactor(mScaleFactor);
        shakeParams.setEndOffset(endOffset);
        shakeParams.setDuration(durationMs);
        shakeParams.setStartOffset(startOffset);
        shakeParams.setDelay(delayMs);
        shakeParams.setWidth(scaledWidth);
        shakeParams.setVerticalOffset(verticalOffset);
        shakeParams.setHorizontalOffset(horizontalOffset);
        adInfo.setShakeParams(shakeParams);
        this.adInfo = adInfo;
        if (!preloaded) {
            preloaded = true;
            // download the animation resource once in the background unless it is already cached
            WorkExecutor.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // Reads adInfo when the task runs rather than when it was queued, so it uses
                    // the newest AdInfo built for this view.
                    AdInfo info = getAdInfo(LottieView.this);
                    if (info == null) {
                        return;
                    }
                    String deeplink = info.getSourceUrl();
                    boolean shouldPreCache = info != null && !TextUtils.isEmpty(deeplink);
                    if (shouldPreCache) {
                        DiskCache diskCache = DiskCache.getInstance();
                        // A URL that is already in the secondary disk cache is not fetched again.
                        boolean hasCache = diskCache.hasSecondaryCache(deeplink);
                        if (hasCache) {
                            shouldPreCache = false;
                        }
                    }
                    if (shouldPreCache) {
                        MaterialRequest r = new MaterialRequest(deeplink, null);
                        HttpRequest httpRequest = new HttpRequest(r);
                        try {
                            // A RequestException is caught and ignored, so the task simply ends
                            // when the fetch fails.
                            httpRequest.execute();
                        } catch (RequestException e) {
                        }
                    }
                }
            });
        }
        // Runs on every call, even when the download was queued by an earlier call.
        animationView.setType(adInfo.getAdType());
        if (isShakeAd()) {
            // Each parse of a shake ad builds a new ShakeManager, replacing any earlier one on
            // this view.
            shakeManager = new ShakeManager(mContext.forViewConstruction());
            shakeManager.setShakeSensitivity(shakeParams.getShakeSensitivity());
            shakeManager.setShakeCount(shakeParams.getShakeCount());
            shakeManager.setShakeInterval(shakeParams.getShakeInterval());
            shakeManager.setAcceleration(shakeParams.getAcceleration());
            shakeManager.setRotationAngle(shakeParams.getRotationAngle());
            shakeManager.setShakeDuration(shakeParams.getShakeDuration());

            animationView.setShakeManager(shakeManager);
        }

    }



    @Override
    public boolean setAttribute(int key, String value) {
        // Only source is kept as a plain string. For the numeric keys a string is accepted only as
        // an expression, which is put in the view cache with a code that matches the overload
        // storing that key: 0 for keys kept by the int setter, 1 for those kept by the float
        // setter and 2 for source. Plain strings for those keys are dropped but still return true.
        boolean ret = super.setAttribute(key, value);
        if (ret == false) {
            ret = true;
            if (key == attrAdType) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, attrAdType, value, 0);
                }
            } else if (key == attrSource) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, attrSource, value, 2);
                } else {
                    this.source = value;
                }
            } else if (key == attrDuration) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, attrDuration, value, 0);
                }
            } else if (key == attrDelay) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, attrDelay, value, 0);
                }
            } else if (key == attrStartOffset) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, attrStartOffset, value, 1);
                }
            } else if (key == attrEndOffset) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, attrEndOffset, value, 1);
                }
            } else if (key == attrAdModel) {
                // The rectangle is parsed right away, yet false is returned, so the key still
                // counts as unhandled.
                PaddingInfo adModel = loadAdModel(value);
                this.adModel = adModel;
                ret = false;
            } else if (key == attrShake) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, attrShake, value, 1);
                }
            } else if (key == attrScale) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, attrScale, value, 1);
                }
            } else {
                ret = false;
            }
        }
        return ret;
    }


    @Override
    public boolean setPXAttribute(int key, int value) {
        if (super.setPXAttribute(key, value)) {
            return true;
        }
        if (key == attrWidth) {
            // Pixel values are taken as they are, with no scaling.
            this.scaledWidth = value;
            return true;
        }
        return false;
    }

    @Override
    public boolean setRPAttribute(int key, int value) {
        if (super.setRPAttribute(key, value)) {
            return true;
        }
        if (key == attrWidth) {
            // Responsive units are converted to pixels before they are stored.
            this.scaledWidth = rp2px(value);
            return true;
        }
        return false;
    }

    @Override
    public boolean setRPAttribute(int key, float value) {
        if (super.setRPAttribute(key, value)) {
            return true;
        }
        if (key == attrWidth) {
            this.scaledWidth = rp2px(value);
            return true;
        }
        return false;
    }

    private int getAdType() {
        return adType;
    }

    /**
     * Static accessors that the anonymous touch listener and the download task use to read this
     * view's fields.
     */
    public static AdInfo getAdInfo(LottieView lottieView) {
        return lottieView.adInfo;
    }

    public static int getAdTypeOf(LottieView lottieView) {
        return lottieView.getAdType();
    }

    public static TouchTracker getTouchTracker(LottieView lottieView) {
        return lottieView.touchTracker;
    }

    public static AdClickListener getClickListener(LottieView lottieView) {
        return lottieView.clickListener;
    }

    public static PaddingInfo getAdModel(LottieView lottieView) {
        return lottieView.adModel;
    }

    public void setClickListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Always returns 0; with no shake manager, calling it has no effect.
     */
    public int startShake() {
        if (shakeManager != null) {
            shakeManager.start();
        }
        return 0;
    }

    /**
     * Reports the tracker's slide progress, or 0.0 when no tracker was attached by bindAd.
     */
    public double getClickProgress() {
        if (touchTracker != null) {
            return touchTracker.getSlideProgress();
        }
        return 0.0;
    }

    public int stopShake() {
        if (shakeManager != null) {
            shakeManager.stop();
        }
        return 0;
    }

    private PaddingInfo loadAdModel(String rectParam) {
        // Turns the adModel attribute text into the clickable rectangle, using the VafContext.
        return VafLayoutUtils.parseRectParam(mContext, rectParam);
    }



    public void bindAd(AdConfig ad, ViewBase siblingView) {
        // A null config leaves the view unbound, with no listeners set and nothing marked as
        // rendered.
        if (ad == null) {
            return;
        }
        try {
            // The cache path for source is looked up at bind time; an exception here or in any
            // later step hides both this view and the sibling.
            animationView.loadAnimation(DiskCache.getInstance().getSecondaryCachePath(mContext.forViewConstruction(), source), source);
            // Only ads of type 7 play once; every other type, and a missing adInfo, loops the
            // animation.
            if(getAdInfo(LottieView.this)!=null&&getAdInfo(LottieView.this).getAdType()==7){
                animationView.loop(false);
            }else{
                animationView.loop(true);
            }
            if (shakeManager != null) {
             // The shake manager receives the click listener as it stands now, so a listener set
             // later does not reach it.
             shakeManager.setMotionHelper(new ShakeAction(mContext.forViewConstruction(), shakeManager,animationView, null,LottieView.this, clickListener, false));
            }
            TextDelegate textDelegate = new TextDelegate(animationView);
            animationView.setTextDelegate(textDelegate);
            // Text caching is switched on after the delegate has been attached to the animation
            // view.
            textDelegate.setCacheText(true);
            animationView.setOnTouchListener(new View.OnTouchListener() {
                public float downX;
                public float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean handled = false;
                    // Type 5, and type 3 unless the policy click mode is 2, return false so
                    // Android treats the touch as not consumed.
                    if (getAdTypeOf(LottieView.this) == 5 || ((getAdTypeOf(LottieView.this) == 3 && ad.getPolicy().getClickMode() != 2))) {
                        return handled;
                    }
                    // A new press resets the tracker and records the starting point, so progress
                    // is measured from this press only.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getRawX();
                        downY = event.getRawY();
                        if (getTouchTracker(LottieView.this) != null) {
                            getTouchTracker(LottieView.this).reset();
                            getTouchTracker(LottieView.this).addTouchPoint(new Pair<Float, Float>(downX, downY));
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float currX = event.getRawX();
                        float currY = event.getRawY();
                        if (getTouchTracker(LottieView.this) != null) {
                            getTouchTracker(LottieView.this).addTouchPoint(new Pair<Float, Float>(currX, currY));
                        }
                        // a move of more than 24px counts as a slide, anything shorter as a tap
                        if (Math.sqrt(Math.pow((double) (currX - downX), 2.0d) + Math.pow((double) (currY - downY), 2.0d)) > 24.0d) {

                            // Slides on ads that are not touch types are consumed without firing
                            // any callback.
                            if (!LottieView.this.isTouchAd()) {
                                return true;
                            }
                            if (getTouchTracker(LottieView.this) != null) {
                                double p = getTouchTracker(LottieView.this).getSlideProgress();
                                // An incomplete slide falls through to the final return true, so
                                // it is consumed without a callback.
                                if (getTouchTracker(LottieView.this).isSlideComplete(p)) {
                                    int slideDirection;
                                    // Types 1 and 2 report a slide direction of 1; every other
                                    // touch type reports -1.
                                    if (getAdTypeOf(LottieView.this) == 1 || getAdTypeOf(LottieView.this) == 2) {
                                        slideDirection = 1;
                                    } else {
                                        slideDirection = -1;
                                    }
                                    if (getClickListener(LottieView.this) != null) {
                                        getClickListener(LottieView.this).onGestureClick(LottieView.this, isAutoDL(), VafLayoutUtils.getActionParamString(LottieView.this), slideDirection, p, (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                                    }
                                    handled = true;
                                    return handled;
                                }
                            }
                        } else {
                            // Taps on ads that are not button types are consumed without firing
                            // any callback.
                            if (!LottieView.this.isButtonAd()) {
                                return true;
                            }
                            if (getAdModel(LottieView.this) != null) {
                                float x = event.getX();
                                float y = event.getY();
                                // ignore taps outside the configured clickable area
                                if (y < getAdModel(LottieView.this).getTop() || y > getComMeasuredHeight()
                                        || y > getAdModel(LottieView.this).getBottom() + getAdModel(LottieView.this).getTop() || x < getAdModel(LottieView.this).getLeft()
                                        || x > getComMeasuredWidth() || x > getAdModel(LottieView.this).getRight() + getAdModel(LottieView.this).getLeft()) {
                                    return true;
                                }
                            }
                            if (getClickListener(LottieView.this) != null) {
                                getClickListener(LottieView.this).onClick(LottieView.this, isAutoDL(), VafLayoutUtils.getActionParamString(LottieView.this), (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
                            }
                        }

                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Move events only add points to the tracker; the slide is judged when the
                        // finger lifts.
                        float currX = event.getRawX();
                        float currY = event.getRawY();
                        if (getTouchTracker(LottieView.this) != null) {
                            getTouchTracker(LottieView.this).addTouchPoint(new Pair<Float, Float>(currX, currY));
                        }
                    }
                    handled = true;
                    return handled;
                }
            });

            // For touch ads the gestures are read on the sibling's native view, so the tracker is
            // attached there.
            if (LottieView.this.isTouchAd()) {
                if (siblingView != null) {
                    View targetView = siblingView.getNativeView();
                    TouchTracker touch = new TouchTracker(LottieView.this, targetView, ad);
                    touch.setAutoDownload(isAutoDL());
                    touch.setActionParam(VafLayoutUtils.getActionParamString(LottieView.this));
                    touch.setAdType(adType);
                    if (adInfo != null) {
                        ShakeParams params = adInfo.getShakeParams();
                        if (params != null) {
                            // The slide distance is multiplied by the view's scale factor so it
                            // follows the scaled layout.
                            touch.setSlideDistance(params.getSlideDistance() * mScaleFactor);
                        }
                    }
                    if (targetView != null) {
                        targetView.setOnTouchListener(touch);
                    }
                    touch.setClickListener(clickListener);
                    touchTracker = touch;
                } else {
                    // A touch ad without a sibling view sets its own visibility to 2.
                    setVisibility(2);
                }
            }
            // For ads that are not touch types, a sibling view that is present gets visibility 2.
            if (LottieView.this.isTouchAd() || siblingView == null) {
            } else {
                siblingView.setVisibility(2);
            }
            // The config is marked as rendered only when every step above completed without an
            // exception.
            ad.setRendered(true);
        } catch (Exception e) {
            // On any failure both the sibling and this view get visibility 2, and the config is
            // not marked as rendered.
            if (siblingView != null) {
                siblingView.setVisibility(2);
            }
            setVisibility(2);
        }
    }







    public boolean isButtonAd() {
        // Button ads are the ones whose taps, inside the optional rectangle, reach onClick.
        return AdInfo.isClickType(adType);
    }

    @Override
    public boolean setAttribute(int key, float value) {
        // Float values feed the offsets, the width converted from dp, and the two offsets keyed by
        // attrScale and attrShake; any other key returns false.
        boolean ret = super.setAttribute(key, value);
        if (ret == false) {
            ret = true;
            if (key == attrStartOffset) {
                this.startOffset = value;
            } else if (key == attrEndOffset) {
                this.endOffset = value;
            } else if (key == attrWidth) {
                // Float widths are taken as dp and converted to pixels.
                this.scaledWidth = Utils.dp2px(value);
            } else if (key == attrScale) {
                this.horizontalOffset = value;
            } else if (key == attrShake) {
                this.verticalOffset = value;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, int value) {
        // Int values set the ad type and the two millisecond timings; onParseValueFinished reads
        // them later, so they must arrive before that call.
        boolean ret = super.setAttribute(key, value);
        if (ret == false) {
            ret = true;
            if (key == attrAdType) {
                this.adType = value;
            } else if (key == attrDuration) {
                this.durationMs = value;
            } else if (key == attrDelay) {
                this.delayMs = value;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Factory through which the view engine creates a new LottieView for each use of this widget
     * in a template.
     */
    public static class Builder implements IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new LottieView(context, cache);
        }
    }

    /** The widget's id in the reports: its animation's source. */
    public String getWidgetId() {
        return getSource();
    }

    /** The shake the widget measured on each axis (0 while it has no shake). */
    public double getOffsetX() {
        return shakeManager == null ? 0 : shakeManager.getShakeX();
    }

    public double getOffsetY() {
        return shakeManager == null ? 0 : shakeManager.getShakeY();
    }

    public double getOffsetZ() {
        return shakeManager == null ? 0 : shakeManager.getShakeZ();
    }
}
