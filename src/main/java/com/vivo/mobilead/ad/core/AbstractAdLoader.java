/*
 * Runs one ad request for subclasses that supply the ad type, the report key and startLoad. loadAd
 * records the request parameters, reports the request and submits an AdRequestTask with this
 * object as its listener. onAdListLoaded passes the first returned AdConfig to handleAdResponse,
 * which stores it as adData, preloads its materials in the background through preloadAll, and
 * submits a MaterialCheckTask, again with this object as listener. awaitLoad later waits, within
 * what is left of a timeout, on a caller-supplied future and then builds a DynamicAdView from a
 * cached template file through loadContainer. The state in adData, requestId, reportState,
 * reportable and exposed is written by these callbacks and read by the report calls, and bidding
 * results go through bidHelper.
 */
package com.vivo.mobilead.ad.core;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDownloadInfo;
import com.vivo.ad.model.AdSpec;
import com.vivo.ad.model.AdIconInfo;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.ResponseStatus;
import com.vivo.ad.model.AdError;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.Helper.ImageLoader;
import com.vivo.advv.vaf.virtualview.core.ELIllegalArgumentException;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.bridge.HostInterface;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.cache.MaterialDownloadCallback;
import com.vivo.mobilead.listener.AdLoadCallback;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.manager.AdPopupManager;
import com.vivo.mobilead.prefs.PrefsManager;
import com.vivo.mobilead.manager.WxAppManager;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.model.DynamicAdView;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.net.MaterialRequest;
import com.vivo.mobilead.net.ErrorListener;
import com.vivo.mobilead.net.ResourceRequest;
import com.vivo.mobilead.parser.ParserBase;
import com.vivo.mobilead.anticheat.AdStatePrefs;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestTask;
import com.vivo.mobilead.unified.base.MaterialCheckTask;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.view.DynamicCondition;
import com.vivo.mobilead.unified.base.view.widget.AdActionButton;
import com.vivo.mobilead.unified.base.view.widget.AdColorView;
import com.vivo.mobilead.unified.base.view.widget.AdItemView;
import com.vivo.mobilead.unified.base.view.widget.AdRootView;
import com.vivo.mobilead.unified.base.view.widget.AdTextView;
import com.vivo.mobilead.unified.base.m.lottie.NativeBitmapImage;
import com.vivo.mobilead.unified.base.view.widget.video.VideoViewBuilder;
import com.vivo.mobilead.unified.base.webbridge.AdRequestListener;
import com.vivo.mobilead.unified.base.webbridge.MaterialLoadListener;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdManager;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.AdCacheUtil;
import com.vivo.mobilead.util.AdConfigUtils;
import com.vivo.mobilead.util.AdLoadResult;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.HashUtil;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.ReportHelper;
import com.vivo.mobilead.util.TimeUtil;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.WorkExecutor;
import com.vivo.mobilead.util.broadcast.AdIdHelper;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for ad loaders: requests ads, preloads their materials, renders dynamic
 * templates and reports load statistics and bidding results.
 */
public abstract class AbstractAdLoader implements MaterialLoadListener, AdRequestListener, IBidding {

    /**
     * Log tag for every VADLog call in this class, also returned by getTag.
     */
    private static final String TAG = StringDecoder2.decodeAndDecrypt(new byte[]{}, 180);

    // true until the first request has been reported
    private volatile boolean firstRequest = true;

    // cached channel type, -1 while not yet resolved
    private int channelTypeCache = -1;

    // exposure is reported only once
    public volatile boolean exposed = false;

    // request errors are only reported while this is true
    private volatile boolean reportable = true;

    /**
     * Returned by isBidding and so passed into the request, request-error and ad-list reports. It
     * changes only through setBiddingFlag.
     */
    public boolean biddingFlag = false;

    /**
     * Starts at 1. It is sent with request and error reports, set on the AdRequestTask, and passed
     * as the isBidding text in both failure reports.
     */
    public int reportType = 1;

    /**
     * Used for the package name, screen metrics, drawable loading, the app-install check and
     * activity-tracker registration.
     */
    public Context context;
    /**
     * Source of the position id, source append, floor price, app id and ad count. loadAd and its
     * reports dereference it without a null check.
     */
    public AdParams adParams;
    /**
     * Receives AdLoadResult objects from reportLoadError (failure) and onAdShow (success). Both
     * skip the callback when this is null.
     */
    public AdLoadCallback adListener;

    /**
     * The ad being handled, assigned by handleAdResponse. loadContainer, awaitLoad and onAdShow
     * read it without a null check, so they have to run after an ad has arrived.
     */
    public AdConfig adData;

    /**
     * adPosition, requestType and showType are overwritten on every loadAd call and then copied
     * into the request task and the reports.
     */
    public int adPosition;
    public int requestType;
    public int showType;
    /**
     * Set by reportRequest: 1 for the first request of this loader and 2 for every later one.
     */
    public int reportState;

    /**
     * Stored only when bidHelper.onWin returns 2 in sendWinNotification.
     */
    public int winPrice;

    /**
     * Stamped in handleAdResponse just before dispatch. onAdReady and onAdFailed send it with the
     * material result.
     */
    public long requestTime;
    public long loadStartTime;

    /**
     * Created in the constructor and kept for the first request. Each later loadAd replaces it in
     * reportRequest before the request task copies it.
     */
    public String requestId;
    public String extraInfo;
    /**
     * Sent with every preload report made by preloadAll.
     */
    public String sessionId;

    public HashMap<Integer, String> cacheKeys;

    /**
     * Holds the bid state for adData. It is fed in handleAdResponse and answers price queries and
     * win or loss notices.
     */
    public AdBiddingHandler bidHelper;
    public Future<Object> loadFuture;

    /**
     * Creates request and session ids up front, so the first loadAd reports and sends the id made
     * here; only later requests get a new one.
     */
    public AbstractAdLoader(Context context, AdParams adParams) {
        this.context = context;
        this.adParams = adParams;
        this.requestId = HashUtil.createRequestId();
        this.sessionId = HashUtil.createSessionId();
        this.cacheKeys = TimeUtil.createKeyMap();
        this.bidHelper = new AdBiddingHandler();
    }

    /**
     * Builds a template view from the binary file at path, using containerId as the container
     * name, or returns null. Every failure is reported through reportTemplateRender with a status:
     * 1 for a missing or empty container or missing data, 3 when an image was not in the local
     * cache, 2 for ELIllegalArgumentException and 4 for any other Throwable, including malformed
     * label JSON. When ad is true, the action-button builder is registered and the container is
     * created on the main thread while this thread waits.
     */
    private DynamicAdView loadContainer(boolean ad, String path, String containerId) throws JSONException {
        try {
            // A new VafContext per call, so the image adapter and the shared imageIsCache flag
            // belong to this render only.
            VafContext vafContext = new VafContext(this.context);
            vafContext.setDynamicCondition(buildDynamicCondition());
            // set to true when an image is not available in the local cache
            final AtomicBoolean imageIsCache = new AtomicBoolean(false);
            // Routes every image request of the template to the disk cache, to a drawable lookup
            // or to the network image loader.
            vafContext.setImageLoaderAdapter(new ImageLoader.DefaultImageLoaderAdapter() {
                // Forwards the three outcomes of the network loader to the template listener:
                // bitmap, failure, or bytes with file. A null listener is ignored.
                public void loadFromNetwork(String path, ImageLoader.Listener listener) {
                    com.vivo.mobilead.util.image.loader.ImageLoader.getInstance().loadWith(path, new ImageLoadCallback() {

                        @Override
                        public void onBitmapLoaded(String url, Bitmap bitmap) {
                            if (listener != null) {
                                listener.onImageLoadSuccess(bitmap);
                            }
                        }

                        @Override
                        public void onError(GalbeTecError errIn) {
                            if (listener != null) {
                                listener.onImageLoadFailed();
                            }
                        }

                        @Override
                        public void onFileLoaded(String url, byte[] buffer, File file) {
                            if (listener != null) {
                                listener.onImageLoadSuccess(buffer, file);
                            }
                        }
                    });
                }

                @Override
                public boolean checkExist(String url, ViewBase viewBase) {
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }
                    if (url.startsWith(StringDecoder.decode(new byte[]{}, 25))) {
                        return true;
                    }
                    if (DiskCache.getInstance().getImageSize(url) == null) {
                        imageIsCache.set(true);
                        return false;
                    }
                    return true;
                }

                @Override
                public void getBitmap(final boolean localCacheOnly, String url, ViewBase viewBase, int width, int height, final ImageLoader.Listener listener) {
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    if (url.startsWith(StringDecoder.decode(new byte[]{}, 195))) {
                        try {
                            // Drops the first eight characters of the url before asking ImageUtils
                            // for the drawable. A null drawable or any exception is reported as a
                            // load failure.
                            final Drawable drawable = ImageUtils.loadDrawable(AbstractAdLoader.this.context, url.substring(8));
                            if (drawable != null) {
                                if (listener != null) {
                                    WorkExecutor.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onImageLoadSuccess(drawable);
                                        }
                                    });
                                }
                            } else {
                                if (listener != null) {
                                    WorkExecutor.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onImageLoadFailed();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            VADLog.w(TAG, "" + e.getMessage());
                            if (listener != null) {
                                WorkExecutor.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onImageLoadFailed();
                                    }
                                });
                            }
                        }
                        return;
                    }

                    try {
                        // In this branch a hit needs only one of the cached bytes or the cached
                        // file, and both are handed over as they are, with either one possibly
                        // null.
                        boolean loadGif = !TextUtils.isEmpty(url) && url.endsWith(StringDecoder2.decodeAndDecrypt(new byte[]{}, 30));
                        if (loadGif) {
                            final byte[] bytes = DiskCache.getInstance().readBytes(url);
                            final File cacheFile = DiskCache.getInstance().getCacheFile(url);
                            if (bytes != null || cacheFile != null) {
                                if (listener != null) {
                                    WorkExecutor.getInstance().execute(new SafeRunnable() {
                                        @Override
                                        public void safelyRun() {
                                            listener.onImageLoadSuccess(bytes, cacheFile);
                                        }
                                    });
                                }
                            } else {
                                // Local-only requests never go to the network. A miss marks
                                // imageIsCache so that loadContainer rejects the whole view;
                                // otherwise the image is fetched from the network.
                                if (localCacheOnly) {
                                    imageIsCache.set(true);
                                    if (listener != null) {
                                        WorkExecutor.getInstance().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onImageLoadFailed();
                                            }
                                        });
                                    }
                                } else {
                                    loadFromNetwork(url, listener);
                                }
                            }
                        } else {
                            // Downsampling needs a positive target size. For example, width 0 or
                            // height 0 gives sample size 1, the full-size bitmap.
                            int sampleSize = (width > 0 && height > 0) ? DiskCache.getInstance().getSampleSize(url, width, height) : 1;
                            final Bitmap bitmap = DiskCache.getInstance().getScaledBitmap(url, sampleSize);
                            if (bitmap != null) {
                                // Sets the view's auto dimensions to the decoded bitmap size
                                // before notifying, so the template can size the view from the
                                // image.
                                viewBase.setAutoDimX(bitmap.getWidth());
                                viewBase.setAutoDimY(bitmap.getHeight());
                                if (listener != null) {
                                    WorkExecutor.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onImageLoadSuccess(bitmap);
                                        }
                                    });
                                }
                            } else {
                                if (localCacheOnly) {
                                    imageIsCache.set(true);
                                    if (listener != null) {
                                        WorkExecutor.getInstance().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onImageLoadFailed();
                                            }
                                        });
                                    }
                                } else {
                                    loadFromNetwork(url, listener);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception is handled like a cache miss: it marks imageIsCache in
                        // local-only mode, or otherwise falls back to the network. The log comes
                        // after the fallback has started.
                        if (localCacheOnly) {
                            imageIsCache.set(true);
                            if (listener != null) {
                                WorkExecutor.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onImageLoadFailed();
                                    }
                                });
                            }
                        } else {
                            loadFromNetwork(url, listener);
                        }

                        VADLog.w(TAG, "" + e.getMessage());
                    }
                }

                @Override
                public void getBlurBitmap(Bitmap bitmap, ViewBase vb, float percent, int radius, final ImageLoader.Listener listener) {
                    // A percent of 0 does nothing and the listener is never called. Otherwise the
                    // blur sample size is its reciprocal; for example, percent 0.25 gives 4.0.
                    if (percent != 0.0f) {
                        float sampleSize = 1.0f / percent;
                        BlurUtils.blur(bitmap, sampleSize, radius, new BlurUtils.BlurCallback() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                if (listener != null) {
                                    listener.onImageLoadSuccess(bitmap);
                                }
                            }

                            @Override
                            public void onFailed() {
                                if (listener != null) {
                                    listener.onImageLoadFailed();
                                }
                            }
                        });
                    }
                }
            });

            ViewManager viewManager = vafContext.getViewManager();
            // The view manager is sized from getScreenWidth, with getScreenHeight as the design
            // screen height. The custom builders below map node type ids 8001 to 8007 to ad
            // widgets before the template file is loaded.
            viewManager.init(this.context, getScreenWidth());
            viewManager.setUedScreen(getScreenHeight());
            viewManager.getViewFactory().registerBuilder(8001, new AdRootView.RootViewBuilder());
            viewManager.getViewFactory().registerBuilder(8002, new VideoViewBuilder());
            viewManager.getViewFactory().registerBuilder(8003, new NativeBitmapImage.BitmapImageBuilder());
            viewManager.getViewFactory().registerBuilder(8004, new AdColorView.ColorViewBuilder());
            if (ad) {
                // Type 8005, the action button, is registered only when rendering an ad.
                viewManager.getViewFactory().registerBuilder(8005, new AdActionButton.ActionButtonBuilder());
            }
            viewManager.getViewFactory().registerBuilder(8006, new AdItemView.ItemViewBuilder());
            viewManager.getViewFactory().registerBuilder(8007, new AdTextView.TextViewBuilder());
            viewManager.loadBinFileSync(path);

            float densityRatio = getDensityRatio();
            View container = null;
            if (ad) {
                // The container is handed back from the main thread through containerRef, and the
                // latch makes this thread wait for it. With ad true this method therefore has to
                // run off the main thread, because the wait has no timeout.
                final AtomicReference<View> containerRef = new AtomicReference<>();
                final CountDownLatch latch = new CountDownLatch(1);
                // the container is built on the UI thread while this thread waits for it
                ThreadUtils.runOnMainThread(new SafeRunnable() {

                    @Override
                    public void safelyRun() {
                        try {
                            View container = vafContext.getContainerService().getContainer(containerId, true, densityRatio);
                            containerRef.set(container);
                        } finally {
                            // Counting down in finally releases the waiting thread even when
                            // getContainer throws; containerRef then stays null and is reported as
                            // a missing container.
                            latch.countDown();
                        }
                    }
                });

                try {
                    // If the wait is interrupted, the code goes on with whatever containerRef
                    // holds at that moment, possibly null.
                    latch.await();
                } catch (Exception ignored) {
                }

                container = containerRef.get();
            } else {
                try {
                    // Builds the container on the calling thread. Any Throwable leaves the
                    // container null, which is then reported with status 1.
                    container = vafContext.getContainerService().getContainer(containerId, true, densityRatio);
                } catch (Throwable ignored) {
                }
            }

            // The checks run in order: no container, a ViewGroup with no children, no shake info
            // or JSON, and an empty label. Each one reports status 1 with its own message and
            // returns null.
            if (container == null) {
                AdActionUtils.reportTemplateRender(getReportKey(), adData, 0, 1, "");
                return null;
            } else if (container instanceof ViewGroup && ((ViewGroup)container).getChildCount() == 0) {
                AdActionUtils.reportTemplateRender(getReportKey(), adData, 0, 1, StringDecoder2.decodeAndDecrypt(new byte[]{}, 121));
                return null;
            } else {
                AdSpec shakeInfo = adData.getShakeInfo();
                if (shakeInfo == null || shakeInfo.getJson() == null) {
                    AdActionUtils.reportTemplateRender(getReportKey(), adData, 0, 1, StringDecoder.decode(new byte[]{}, 122));
                    return null;
                } else {
                    String json = shakeInfo.getLabel();
                    if (TextUtils.isEmpty(json)) {
                        AdActionUtils.reportTemplateRender(getReportKey(), adData, 0, 1, StringDecoder2.decodeAndDecrypt(new byte[]{}, 74));
                        return null;
                    } else {
                        // The label text is parsed as the template's data. A JSONException here is
                        // caught by the Throwable handler below and reported with status 4.
                        JSONObject data = new JSONObject(json);
                        ((IContainer)container).getVirtualView().setVData(data);
                        // an image was missing from the local cache
                        if (imageIsCache.get()) {
                            AdActionUtils.reportTemplateRender(getReportKey(), adData, 0, 3, StringDecoder.decode(new byte[]{}, 102));
                            return null;
                        } else {
                            // Copies the template root's size and four margins into FrameLayout
                            // parameters, so the container keeps its template geometry when placed
                            // in a FrameLayout.
                            Layout.Params params = ((IContainer)container).getVirtualView().getComLayoutParams();
                            int width = params.mLayoutWidth;
                            int height = params.mLayoutHeight;
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                            layoutParams.leftMargin = params.mLayoutMarginLeft;
                            layoutParams.topMargin = params.mLayoutMarginTop;
                            layoutParams.rightMargin = params.mLayoutMarginRight;
                            layoutParams.bottomMargin = params.mLayoutMarginBottom;
                            container.setLayoutParams(layoutParams);
                            DynamicAdView rawAdView = new DynamicAdView(vafContext, container);
                            rawAdView.setDensityRatio(densityRatio);
                            return rawAdView;
                        }
                    }
                }
            }
        } catch (ELIllegalArgumentException e) {
            String msg = e.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                // Report messages are cut to 108 characters; for example, a 150-character message
                // keeps its first 108.
                msg = msg.length() > 108 ? msg.substring(0, 108) : msg;
            } else {
                msg = "";
            }
            AdActionUtils.reportTemplateRender(getReportKey(), adData, 0, 2, msg);
            VADLog.w(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 100) + e.getMessage());
            return null;
        } catch (Throwable e) {
            String msg = e.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                msg = msg.length() > 108 ? msg.substring(0, 108) : msg;
            } else {
                msg = "";
            }
            AdActionUtils.reportTemplateRender(getReportKey(), adData, 0, 4, msg);
            VADLog.w(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 175) + e.getMessage());
            return null;
        }
    }

    public static String getTag() {
        return TAG;
    }

    // downloads the material of the given ad info unless it is already cached
    private void preloadMaterial(BaseAdInfo ad) {
        // Skips null or invalid ads and anything already in the secondary cache, using getTitle as
        // the download url. The download runs synchronously on the calling thread, which in
        // preloadAll is a background thread.
        boolean isCanCache = ad != null && ad.isValid();
        if (isCanCache && !DiskCache.getInstance().hasSecondaryCache(ad.getTitle())) {
            long startRequestTime = System.currentTimeMillis();
            String url = ad.getTitle();
            MaterialRequest request = new MaterialRequest(url, new MaterialDownloadCallback(this.adData, url));
            HttpRequest requestManager = new HttpRequest(request);

            try {
                requestManager.execute();
            } catch (RequestException e) {
                // A failed download is reported against the loader's current adData with the start
                // time. It is reported only when adData is not null.
                AdConfig adObject = this.adData;
                if (adObject != null) {
                    String templateName = adObject.getTemplateName();
                    AdConfig encryptAdObject = this.adData;
                    AdActionUtils.reportMaterialDownloadFail(templateName, encryptAdObject, encryptAdObject.getSettingsText(), startRequestTime, 0, url, 0L);
                }
            }
        }

    }

    /**
     * Static entry point through which preloadAll's background runnable preloads each BaseAdInfo
     * of adData.
     */
    public static void preloadMaterialFor(AbstractAdLoader abstractAdLoader, BaseAdInfo ad) {
        abstractAdLoader.preloadMaterial(ad);
    }

    private boolean checkAppInstalled(String appId) {
        // Decides whether the request may claim app support. loadAd uses it to override the
        // default flag whenever an app id is set.
        return WxAppManager.getInstance(this.context).isSupported(appId);
    }

    private void reportRequest(int adPosition, int requestType) {
        // The first call keeps the constructor's requestId and uses state 1; every later call
        // makes a new id and uses state 2. For example, calling loadAd twice reports state 1 with
        // the original id, then state 2 with a new one.
        if (firstRequest) {
            firstRequest = false;
            reportState = 1;
        } else {
            refreshRequestId();
            reportState = 2;
        }
        AdActionUtils.reportRequest(getReportKey(), requestId, adParams.getPositionId(), adParams.getSourceAppend(), getChannelType(), adPosition, reportState, reportType, requestType, showType, adParams.getFloorPrice(), ParserBase.Source.DEFAULT.intValue(), isBidding());
    }

    /**
     * Collects failure fields for ReportHelper.reportFailure, using "" for each missing value and
     * "1" as the face flag only when the banner code is 1. The text named reportState carries
     * adPosition, and the text named isBidding carries reportType.
     */
    private void reportAdInfo(AdConfig adObject) throws JSONException {
        String templateType = adObject == null ? "" : String.valueOf(adObject.getTemplateType());
        String backUrl = adObject == null ? "" : adObject.getPackageName();
        String simpleUrl = adObject == null ? "" : adObject.getBackupUrl();
        String networkType = AdConfigUtils.getNetworkType();
        AdParams adParams = this.adParams;
        String positionId = adParams != null ? adParams.getPositionId() : "";
        AdIconInfo bannerInfo = adObject == null ? null : adObject.getBannerInfo();
        String isFaceAd = String.valueOf(bannerInfo != null && 1 == bannerInfo.getCode() ? 1 : 0);
        String requestId = this.requestId;
        String reportState = String.valueOf(this.adPosition);
        String requestType = String.valueOf(this.requestType);
        String isBidding = String.valueOf(this.reportType);
        String adType = String.valueOf(this.getAdType());
        ReportHelper.reportFailure(simpleUrl, positionId, networkType, templateType, isFaceAd, requestId, reportState, backUrl, StringDecoder.decode(new byte[]{}, 61), requestType, isBidding, adType);
    }

    private void reportError(@NonNull AdError err) {
        // The log line is written whenever an error is given. The report is sent only while
        // reportable is true, which onAdFailed clears and dispatchAd sets again.
        if (err != null) {
            VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 233) + this.requestId + StringDecoder.decode(new byte[]{}, 84) + err.getSubCode() + StringDecoder.decode(new byte[]{}, 126) + err.getSubMsg());
        }
        if (!this.reportable) {
            return;
        }
        AdActionUtils.reportRequestError(err, adParams.getPositionId(),
                adParams.getSourceAppend(), getReportKey(), getChannelType(), reportState, reportType, requestType, ParserBase.Source.DEFAULT.intValue(), adPosition, isBidding());
    }

    private int getAppCode() {
        // The installed version of one fixed package, sent as the app version of the request.
        return AdCacheUtil.getPackageVersion(this.context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 91));
    }

    private DynamicCondition buildDynamicCondition() {
        // Carries adData and, when shake info exists, its positions into the template renderer.
        // With a null adData the condition simply holds null ad data.
        DynamicCondition dCondition = new DynamicCondition();
        AdConfig adObject = this.adData;
        dCondition.setAdData(adObject);
        if (adObject != null) {
            AdSpec shakeInfo = adObject.getShakeInfo();
            if (shakeInfo != null) {
                dCondition.setPositions(shakeInfo.getPositions());
            }
        }
        return dCondition;
    }

    private void refreshRequestId() {
        this.requestId = HashUtil.createRequestId();
    }

    public DynamicAdView awaitLoad(boolean materialPreloaded, Future future, long timeout, long startTime) throws JSONException {
        // Needs adData to be set. Nothing is built unless both shake info and a future are
        // present, and then the show type is 1 for channel type 1 and 2 for any other.
        AdSpec shakeInfo = adData.getShakeInfo();
        DynamicAdView rawAdView = null;
        if (shakeInfo != null && future != null) {
            if (getChannelType() == 1) {
                shakeInfo.setShowType(1);
            } else {
                shakeInfo.setShowType(2);
            }

            long showInterval = shakeInfo.getTimestamp();
            // Waiting happens only for a positive timestamp. The wait is what is left of the
            // timeout, capped at that timestamp; for example, a timeout of 3000 with 1000 ms
            // already spent and a timestamp of 1500 gives 2000, capped to 1500.
            if (showInterval > 0L) {
                // wait no longer than what is left of the overall timeout
                timeout -= System.currentTimeMillis() - startTime;
                try {
                    if (timeout > showInterval) {
                        timeout = showInterval;
                    }

                    // A timeout is reported with status 1 and any other failure with status 2, but
                    // the view is built afterwards either way.
                    future.get(timeout, TimeUnit.MILLISECONDS);
                } catch (TimeoutException e) {
                    AdActionUtils.reportTemplateLoad(getReportKey(), adData, 0, 1, "");
                    VADLog.w(TAG, StringDecoder.decode(new byte[]{}, 77) + e.getMessage());
                } catch (Throwable e) {
                    String message = e.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        message = message.length() > 108 ? message.substring(0, 108) : message;
                    } else {
                        message = "";
                    }

                    AdActionUtils.reportTemplateLoad(getReportKey(), adData, 0, 2, message);
                    VADLog.w(TAG, StringDecoder.decode(new byte[]{}, 62) + e.getMessage());
                }
            }

            String templateName = shakeInfo.getDisplayText();
            String url = shakeInfo.getActionUrl();
            // The template file path comes from the tertiary cache, keyed by the display text, and
            // the action url serves as the container id. Both must be non-empty before
            // loadContainer is attempted.
            String htmlAdPath = DiskCache.getInstance().getTertiaryCachePath(this.context, templateName);
            if (!TextUtils.isEmpty(htmlAdPath) && !TextUtils.isEmpty(url)) {
                AdActionUtils.reportTemplateLoad(getReportKey(), adData, 1, -1, "");
                rawAdView = loadContainer(materialPreloaded, htmlAdPath, url);
            }

            // setSkipped records whether a template view was produced, and only success is
            // reported here; loadContainer has already reported its own failures.
            if (rawAdView == null) {
                shakeInfo.setSkipped(false);
            } else {
                shakeInfo.setSkipped(true);
                AdActionUtils.reportTemplateRender(getReportKey(), adData, 1, 1, "");
            }
        }

        return rawAdView;
    }

    public void loadAd(int adPosition) {
        // Defaults, in order: requestType 1, showType -1, cache allowed, and no custom data.
        loadAd(adPosition, 1);
    }

    public void loadAd(int adPosition, int reportState) {
        loadAd(adPosition, reportState, -1);
    }

    public void loadAd(int adPosition, int reportState, int showType) {
        loadAd(adPosition, reportState, showType, true);
    }

    public void loadAd(int adPosition, int reportState, int showType, boolean immediate) {
        loadAd(adPosition, reportState, showType, immediate, null);
    }

    /**
     * The second argument is stored as requestType, and reportBudget becomes the task's
     * allow-cache flag. reportRequest must run before the task is built, because it may replace
     * requestId, which the task and the log copy.
     */
    public void loadAd(int adPosition, int reportState, int showType, boolean reportBudget, Map<String, String> customData) {
        requestType = reportState;
        this.adPosition = adPosition;
        this.showType = showType;
        boolean needInit = AdCacheUtil.needInit();
        HostInterface hostCallback = AdCacheUtil.getHostInterface();
        if (hostCallback != null) {
            hostCallback.touchUpdatePlugin();
        }
        if (needInit) {
            // When the cache utility asks for initialisation, the activity tracker is registered
            // on a background thread, and only if the application context is an Application.
            ThreadUtils.runInBackground(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (context.getApplicationContext() instanceof Application) {
                        ActivityTracker.getInstance().register((Application) context.getApplicationContext());
                    }
                }
            });
        }
        reportRequest(adPosition, reportState);

        AdActionUtils.init();

        // The exit-float ad loads unless both conditions hold. For example, ad type 5 with show
        // type 43 skips it, while ad type 5 with show type -1 still loads it.
        if (this.getAdType() != 5 || showType != 43) {
            UnifiedVivoExitFloadAdManager.from().loadAd();
        }

        System.currentTimeMillis();
        AdRequestTask request = AdRequestTask.create()
                .setRequestId(this.requestId)
                .setAdType(this.getAdType())
                .setAdPosition(this.adPosition)
                .setPositionId(this.adParams.getPositionId())
                .setPackageName(this.context == null ? "" : this.context.getPackageName())
                .setTimeout(this.getTimeout())
                .setShowType(this.showType)
                .setSourceAppend(this.adParams.getSourceAppend())
                .setRequestType(this.requestType)
                .setWxSupported(AdCacheUtil.isWxSupported())
                .setAllowCache(reportBudget)
                .setFloorPrice(this.adParams.getFloorPrice())
                .setWxAppId(this.adParams.getWxAppId())
                .setAppVersion(this.getAppCode())
                .setExtraParams(customData)
                .setReportType(this.reportType)
                .setAdCount(this.adParams.getAdCount())
                .setListener(this);
        // A non-empty app id replaces the general support flag with the result of the install
        // check for that id.
        if (!TextUtils.isEmpty(this.adParams.getWxAppId())) {
            boolean installed = checkAppInstalled(this.adParams.getWxAppId());
            request.setWxSupported(installed);
        }

        VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 59) + this.requestId + StringDecoder2.decodeAndDecrypt(new byte[]{}, 226) + this.getAdType() + StringDecoder.decode(new byte[]{}, 155) + this.adParams.getPositionId());
        // The task runs asynchronously and reports back through this object's listener methods,
        // such as onAdListLoaded and onAdError.
        ThreadUtils.submit(request);
        AdStatePrefs.getInstance().startAntiCheatIfDue();
    }

    @Override
    public void onAdReady(@NonNull AdConfig adObject) throws JSONException {
        AdActionUtils.reportMaterialResult(this.getReportKey(), adObject, this.requestId, this.requestTime, 1);
        if (adObject != null) {
            VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 123) + this.requestId + StringDecoder2.decodeAndDecrypt(new byte[]{}, 0) + adObject.getUrl() + StringDecoder.decode(new byte[]{}, 185) + adObject.getAppName() + StringDecoder.decode(new byte[]{}, 16) + adObject.getMaterialType() + StringDecoder.decode(new byte[]{}, 234) + adObject.getTemplateType());
        }
        reportExposure();
    }

    public final void recordBidResult(AdConfig adObject, boolean hasWin, int reason, int winPrice, int lossCode, String lossDesc) {
        // Final so that subclasses cannot bypass bidHelper when recording bid outcomes.
        bidHelper.reportBidResult(adObject, hasWin, reason, winPrice, lossCode, lossDesc);
    }

    @Override
    public void onAdError(@NonNull AdError adError) {
        // Only reports the error. Delivering a failure to adListener is left to reportLoadError.
        this.reportError(adError);
    }

    public void setAdListener(AdLoadCallback adListener) {
        this.adListener = adListener;
    }

    /**
     * Hook, empty here, that preloadAll calls on the main thread when the dialog resource download
     * fails.
     */
    public void onNetError(RequestException adException) {
    }

    /** Called when the dialog resource has been loaded or was already cached. */
    public void onMaterialLoaded(ResourceRequest.ResponseInfo result) {
    }

    /** Reports every ad of the loaded list. */
    public void reportAdList(List<AdConfig> adList) {
        // Reports the whole returned list with the same channel, state and bidding values as the
        // request reports.
        AdActionUtils.reportAdList(adList, getReportKey(), this.adParams.getSourceAppend(), getChannelType(), reportState, reportType, ParserBase.Source.DEFAULT.intValue(), adPosition, isBidding());
    }

    @Override
    public void onAdListLoaded(@NonNull List<AdConfig> adList, long timeout) throws JSONException {
        // Only the first ad is handled. An empty list, or a null first element, becomes error
        // 40218 through onAdError, and the list is reported only when handleAdResponse returns
        // true.
        if (adList.size() != 0 && adList.get(0) != null) {
            AdConfig adObject = adList.get(0);
            VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 167) + adObject.getSettingsText() + StringDecoder.decode(new byte[]{}, 110) + adObject.getMaterialType() + StringDecoder.decode(new byte[]{}, 141) + adObject.getAppName() + StringDecoder.decode(new byte[]{}, 68) + adObject.getUrl() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 208) + adObject.getTemplateType());
            if (handleAdResponse(adObject, timeout)) {
                reportAdList(adList);
            }

        } else {
            String requestId = this.requestId;
            String errMsg = StringDecoder.decode(new byte[]{}, 138);
            this.onAdError(new AdError(40218, errMsg, requestId, (String)null, (int[])null));
        }
    }

    public void setBiddingFlag(boolean val) {
        biddingFlag = val;
    }

    /** Starts material preloading and the material check; fails when the ad has no images. */
    public boolean dispatchAd(long timeout) throws JSONException {
        // A null adData fails at once and reports nothing.
        if (adData == null) {
            return false;
        }

        // Preloading starts before the image check, so materials are fetched even for an ad that
        // is rejected below.
        preloadAll();
        AdDownloadInfo appInfo = adData.getAppInfo();
        if (appInfo == null || appInfo.getImageUrls() == null || appInfo.getImageUrls().size() <= 0) {
            // Setting reportable again lets error 40219 be reported even after an earlier
            // onAdFailed had turned reporting off.
            reportable = true;
            String requestId = adData.getSettingsText();
            String backUrl = adData.getBackupUrl();
            int[] showPriority = adData.getTemplateIds();
            String errMsg = StringDecoder2.decodeAndDecrypt(new byte[]{}, 197);
            onAdError(new AdError(40219, errMsg, requestId, backUrl, showPriority));
            return false;
        } else {
            // Returns true once the material check is queued; its result comes back later through
            // the listener callbacks.
            ThreadUtils.submit(MaterialCheckTask.create().setAdData(adData).setTimeout(timeout).setListener(this));
            return true;
        }
    }

    public boolean checkBidAd(AdConfig adObject, int priceThreshold) {
        // Delegates the price check against the threshold to bidHelper.
        return bidHelper.isValidPrice(adObject, priceThreshold);
    }

    public boolean handleAdResponse(@NonNull AdConfig adData, long timeout) throws JSONException {
        // adData and requestTime have to be set before dispatchAd, because preloadAll, dispatchAd
        // and the later material callbacks read these fields.
        this.adData = adData;
        String sourceAppend = this.adParams == null ? "" : this.adParams.getSourceAppend();
        bidHelper.setAdData(adData, sourceAppend);
        AdIdHelper.ensureIds(adData);
        adData.getSettings().setRequestType(this.requestType);
        adData.setDataSource(this.adParams.getWxAppId());
        this.requestTime = System.currentTimeMillis();
        boolean loaded = dispatchAd(timeout);
        // When dispatch fails, a failure report is sent with the position, network, template type,
        // face flag (1 only for banner code 1) and package name.
        if (!loaded) {
            String networkType = AdConfigUtils.getNetworkType();
            String templateTypeText = adData == null ? "" : String.valueOf(adData.getTemplateType());
            String faceText = String.valueOf(0);
            if (adData != null) {
                AdIconInfo bannerInfo = adData.getBannerInfo();
                if (bannerInfo != null && 1 == bannerInfo.getCode()) {
                    faceText = String.valueOf(1);
                }
            }
            String packageName = adData != null ? adData.getPackageName() : "";
            String positionId = this.adParams.getPositionId();
            String requestId = this.requestId;
            String requestTypeText = String.valueOf(this.requestType);
            String reportTypeText = String.valueOf(this.reportType);
            String adTypeText = String.valueOf(this.getAdType());
            ReportHelper.reportFailure(positionId, networkType, templateTypeText, faceText, requestId, packageName, StringDecoder2.decodeAndDecrypt(new byte[]{}, 33), requestTypeText, reportTypeText, adTypeText);
        }

        // The ad is registered with IdGenerator whether or not dispatch succeeded.
        IdGenerator.register(adData);
        return loaded;
    }

    /** Starts loading the ad. */
    public abstract void startLoad();

    public void setAdTime(long time) {
        // Stores the time as the request interval of adData. It is ignored when there is no ad.
        if (adData != null) {
            adData.setRequestInterval(time);
        }

    }

    @Override
    public void onAdFailed(@NonNull AdError adError) throws JSONException {
        // Reports a failed material result, sends the failure fields and then turns reporting off.
        // Because of that order, the 40214 error raised below is logged but not reported again as
        // a request error.
        AdActionUtils.reportMaterialResult(getReportKey(), adData, requestId, requestTime, 0);
        reportAdInfo(adData);
        reportable = false;
        if (adData != null) {
            VADLog.d(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 143) + adError.getRequestId() + StringDecoder.decode(new byte[]{}, 116) + adData.getUrl() + StringDecoder.decode(new byte[]{}, 90) + adData.getAppName() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 223) + adData.getMaterialType() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 226) + adData.getTemplateType());
        }
        String requestId = adError.getRequestId();
        String token = adError.getToken();
        int[] showPriority = adError.getShowPriority();
        String errMsg = StringDecoder.decode(new byte[]{}, 40);
        // Carries the failed ad's request id, token and show priority into a new error with code
        // 40214.
        onAdError(new AdError(40214, errMsg, requestId, token, showPriority));
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** Preloads all materials of the current ad in the background. */
    public void preloadAll() {
        // Reads adData when the background task runs and performs each download one after another
        // on that thread. The order is: main and top ads, the shake start and end strategies, the
        // dialog resource, the landing page, the click urls, the shake report urls and the popup
        // ad.
        ThreadUtils.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (adData != null) {
                    preloadMaterialFor(AbstractAdLoader.this, adData.getMainAd());
                    preloadMaterialFor(AbstractAdLoader.this, adData.getTopAd());
                    AdSpec shakeInfo = adData.getShakeInfo();
                    if (shakeInfo != null) {
                        preloadMaterialFor(AbstractAdLoader.this, shakeInfo.getStartStrategy());
                        preloadMaterialFor(AbstractAdLoader.this, shakeInfo.getEndStrategy());
                    }
                    long startRequestTime = System.currentTimeMillis();
                    ResponseStatus dialogInfo = adData.getDialogInfo();
                    // The dialog resource is fetched only when needRetry is set. A cached copy
                    // calls onMaterialLoaded on the main thread with an empty ResponseInfo, and no
                    // network request or preload report is made.
                    if (dialogInfo != null && dialogInfo.needRetry) {
                        String url = dialogInfo.getMessage();
                        if (!TextUtils.isEmpty(DiskCache.getInstance().getCachedPath(url))) {
                            ThreadUtils.runOnMainThread(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    onMaterialLoaded(new ResourceRequest.ResponseInfo());
                                }
                            });
                        } else {
                            final long startPreloadTime = System.currentTimeMillis();
                            ResourceRequest request = new ResourceRequest(url, new ErrorListener<ResourceRequest.ResponseInfo>() {

                                @Override
                                public void onResponse(ResourceRequest.ResponseInfo downloadResult) {
                                    onMaterialLoaded(downloadResult);
                                    long endTime = System.currentTimeMillis();
                                    // Elapsed download time for the preload report; for example, a
                                    // start at 1000 and an end at 1350 give 350 ms.
                                    long retryTime = endTime - startPreloadTime;
                                    AdActionUtils.reportPreload(adData, getReportKey(), sessionId, downloadResult.length,
                                            retryTime, StringDecoder.decode(new byte[]{}, 28), 1);
                                }
                            });
                            HttpRequest requestManager = new HttpRequest(request);

                            try {
                                requestManager.execute();
                            } catch (final RequestException e) {
                                // A failed dialog download is passed to onNetError and reported
                                // with zero size and time, both on the main thread.
                                ThreadUtils.runOnMainThread(new SafeRunnable() {
                                    @Override
                                    public void safelyRun() {
                                        onNetError(e);
                                        AdActionUtils.reportPreload(adData, getReportKey(), sessionId, 0L, 0L, StringDecoder.decode(new byte[]{}, 131), 0);
                                    }
                                });
                            }
                        }
                    }
                    // The landing page is preloaded only when a policy exists, preloading is
                    // enabled, the url is non-empty and the page is not already in the secondary
                    // cache.
                    if (adData.getPolicy() != null && adData.getPolicy().getPreloadEnabled()
                            && !TextUtils.isEmpty(adData.getPolicy().getLandingUrl()) &&
                            !DiskCache.getInstance().hasSecondaryCache(adData.getPolicy().getLandingUrl())) {
                        MaterialRequest request = new MaterialRequest(adData.getPolicy().getLandingUrl(),
                                new MaterialDownloadCallback(adData, adData.getPolicy().getLandingUrl()));
                        HttpRequest requestManager = new HttpRequest(request);
                        try {
                            requestManager.execute();
                        } catch (RequestException e) {
                            String templateName = adData.getTemplateName();
                            AdConfig adObject = adData;
                            AdActionUtils.reportMaterialDownloadFail(templateName, adObject, adObject.getSettingsText(),
                                    startRequestTime, 0, adData.getPolicy().getLandingUrl(), 0L);
                        }
                    }
                    List<String> imgAddrList = adData.getClickUrls();
                    if (imgAddrList != null && imgAddrList.size() > 0) {
                        // Each click url is downloaded separately. A failed one is reported with
                        // the shared start time and the loop goes on to the next url.
                        for (String downloadUrl : imgAddrList) {
                            if (!TextUtils.isEmpty(downloadUrl) && !DiskCache.getInstance().hasSecondaryCache(downloadUrl)) {
                                MaterialRequest request = new MaterialRequest(downloadUrl, new MaterialDownloadCallback(adData, downloadUrl));
                                HttpRequest requestManager = new HttpRequest(request);
                                try {
                                    requestManager.execute();
                                } catch (RequestException e) {
                                    String templateName = adData.getTemplateName();
                                    AdConfig adObject = adData;
                                    AdActionUtils.reportMaterialDownloadFail(templateName, adObject, adObject.getSettingsText(),
                                            startRequestTime, 0, downloadUrl, 0L);
                                }
                            }
                        }
                    }
                    if (adData.getShakeInfo() != null) {
                        List<String> reportImages = adData.getShakeInfo().getReportUrls();
                        if (reportImages != null && reportImages.size() > 0) {
                            // Shake report urls follow the same rules: empty or already-cached
                            // urls are skipped, and failures are reported one by one.
                            for (String url : reportImages) {
                                if (!TextUtils.isEmpty(url) && !DiskCache.getInstance().hasSecondaryCache(url)) {
                                    MaterialRequest request = new MaterialRequest(url, new MaterialDownloadCallback(adData, url));
                                    HttpRequest requestManager = new HttpRequest(request);
                                    try {
                                        requestManager.execute();
                                    } catch (RequestException e) {
                                        String templateName = adData.getTemplateName();
                                        AdConfig adObject = adData;
                                        AdActionUtils.reportMaterialDownloadFail(templateName, adObject, adObject.getSettingsText(),
                                                startRequestTime, 0, url, 0L);
                                    }
                                }
                            }
                        }
                    }

                    // The popup ad's material is preloaded only when AdPopupManager says it will
                    // be shown.
                    if (AdPopupManager.getInstance().shouldShow(adData)) {
                        preloadMaterialFor(AbstractAdLoader.this, adData.getPopupAd());
                    }
                }
            }
        });
    }

    public void reportLoadError(@NonNull AdError adError) {
        // Turns the error into a failed AdLoadResult for adListener, or does nothing when no
        // listener is set.
        if (adListener != null) {
            adListener.onResult(new AdLoadResult().setSource(ParserBase.Source.DEFAULT)
                    .setSuccess(false)
                    .setAdId(adError.getRequestId())
                    .setToken(adError.getToken())
                    .setShowPriority(adError.getShowPriority())
                    .setErrorCode(adError.getErrorCode())
                    .setErrorMsg(adError.getErrorMsg()));
        }

    }

    public void setRequestId(String requestId) {
        // Replaces the current id. A later non-first loadAd overwrites it again in reportRequest.
        this.requestId = requestId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Empty hook; the base class holds nothing that needs releasing.
     */
    public void destroy() {
    }

    public long getTimeout() {
        // Default request timeout of 10000 ms, which loadAd sets on the request task.
        return 10000L;
    }

    public abstract int getAdType();

    @Override
    public int getPrice() {
        return bidHelper.getPrice();
    }

    @Override
    public String getPriceLevel() {
        return bidHelper.getPriceLevel();
    }

    public int getChannelType() {
        // The value is resolved once and then cached. Ad type 2 reads a stored preference that
        // defaults to 1, and every other type uses AdCacheUtil's default. A resolved value of -1
        // is looked up again on every call.
        if (channelTypeCache != -1) {
            return channelTypeCache;
        }
        this.channelTypeCache = getAdType() == 2
                ? PrefsManager.getInstance().getPreferences().getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 235), 1)
                : AdCacheUtil.getDefaultChannelType();
        return channelTypeCache;
    }

    public abstract String getReportKey();

    public int getScreenWidth() {
        return AdConfigUtils.getScreenWidth(context);
    }

    public int getScreenHeight() {
        // Design screen height for the template view manager: 2160 on large screens, otherwise
        // 1080.
        return AdConfigUtils.isLargeScreen(context) ? 2160 : 1080;
    }

    public boolean isBidding() {
        return biddingFlag;
    }

    public void reloadAd() {
        // Same as loadAd(1): requestType 1, showType -1 and cache allowed.
        loadAd(1);
    }

    public void onAdShow() {
        // Stamps the show time into adData and sends a success result. The ad id comes from the
        // package name, the token from the backup url and the request id from the settings text,
        // so adData must be set whenever a listener exists.
        setAdTime(System.currentTimeMillis());
        if (adListener != null) {
            adListener.onResult(new AdLoadResult()
                    .setSource(ParserBase.Source.DEFAULT)
                    .setSuccess(true)
                    .setAdId(adData.getPackageName())
                    .setToken(adData.getBackupUrl())
                    .setShowPriority(adData.getTemplateIds())
                    .setRequestId(adData.getSettingsText()));
        }
    }

    public float getDensityRatio() {
        // Default density ratio, passed to container creation and to the DynamicAdView in
        // loadContainer.
        return 1;
    }

    public void reportExposure() {
        // Exposure is reported at most once per loader, because nothing here resets exposed, not
        // even a new loadAd.
        if (!exposed) {
            exposed = true;
            AdActionUtils.reportEvent(adData, AdModelType.ReportAction.EXPOSURE, adParams.getSourceAppend(), null);
        }

    }

    @Override
    public void sendLossNotification(int winPrice, int bidPrice, int code, String resultMsg) {
        // Passes the loss details straight to bidHelper.
        bidHelper.sendLossNotification(winPrice, bidPrice, code, resultMsg);
    }

    @Override
    public void sendWinNotification(int winPrice) {
        // The outcome comes from bidHelper: 2 keeps the winning price, 3 logs the price and calls
        // startLoad, and any other result is ignored.
        int res = bidHelper.onWin(winPrice);
        if (res == 2) {
            this.winPrice = winPrice;
        } else if (res == 3) {
            VADLog.w(TAG, StringDecoder.decode(new byte[]{}, 145) + winPrice + StringDecoder.decode(new byte[]{}, 105));
            startLoad();
        }

    }
}
