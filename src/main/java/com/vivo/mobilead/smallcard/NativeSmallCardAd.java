/*
 * Loads and shows a native small-card ad. dispatchAd checks that the fetched ad has renderable
 * content, collects the URLs to preload and submits a PreloadTask with this loader as its
 * listener. onAdReady then builds a SmallCardView, attaches the render, close, click and exposure
 * callbacks, binds the ad and notifies the listener. Exposure leads to reportShow, which either
 * reports the show at once or hands it to ExposureMonitor. The showTime recorded there is later
 * passed to ExposureMonitor by click, close and destroy. Static helpers fill a parameter map
 * according to whether the click action equals 54.
 */
package com.vivo.mobilead.smallcard;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.ad.model.AdBidPrice;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdDownloadInfo;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.nnative.NativeAdTracker;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.track.constant.TrackConstants;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.PreloadTask;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.webbridge.ExposureListener;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.ExposureMonitor;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.broadcast.BroadcastMessage;
import com.vivo.mobilead.util.broadcast.MessageCenter;
import com.vivo.mobilead.util.broadcast.MessageListener;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.AdConfigUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.AdReportUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;

public class NativeSmallCardAd extends com.vivo.mobilead.ad.core.AbstractAdLoader {

    /**
     * Writes one entry whose value depends only on whether the click action equals 54; there are
     * no null checks, so adConfig and params must both be non-null.
     */
    public static void putAdTypeParams(com.vivo.ad.model.AdConfig adConfig, Map<String, String> params) {
        boolean isIntermediatePageAction = adConfig.getClickAction() == 54;
        params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 205), isIntermediatePageAction ? StringDecoder.decode(new byte[]{}, 70) : StringDecoder.decode(new byte[]{}, 20));
    }

    /**
     * Null params, config or policy leave the map untouched; otherwise a flag entry is always
     * written, and two more follow only in the action-54 case.
     */
    public static void putVideoSizeParams(com.vivo.ad.model.AdConfig adConfig, Map<String, String> params) {
        if (params == null || adConfig == null || adConfig.getPolicy() == null) {
            return;
        }
        boolean isIntermediatePageAction = adConfig.getClickAction() == 54;
        params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 108), isIntermediatePageAction ? StringDecoder.decode(new byte[]{}, 28) : StringDecoder2.decodeAndDecrypt(new byte[]{}, 228));
        com.vivo.ad.model.ShowLimit cacheLimit = adConfig.getPolicy().getShakeConfig();
        // The extra entries need both action 54 and a shake config. For example, with an interval
        // of 3 and a max count of 2, the map gains "3" and "2" as strings.
        if (!isIntermediatePageAction || cacheLimit == null) {
            return;
        }
        params.put(StringDecoder.decode(new byte[]{}, 55), String.valueOf(cacheLimit.getIntervalSeconds()));
        params.put(StringDecoder.decode(new byte[]{}, 8), String.valueOf(cacheLimit.getMaxCount()));
    }

    /**
     * Same shape and null handling as putVideoSizeParams, but with a different set of keys.
     */
    public static void putVideoExtraParams(com.vivo.ad.model.AdConfig adConfig, Map<String, String> params) {
        if (params == null || adConfig == null || adConfig.getPolicy() == null) {
            return;
        }
        boolean isIntermediatePageAction = adConfig.getClickAction() == 54;
        params.put(StringDecoder.decode(new byte[]{}, 108), isIntermediatePageAction ? StringDecoder2.decodeAndDecrypt(new byte[]{}, 218) : StringDecoder.decode(new byte[]{}, 43));
        com.vivo.ad.model.ShowLimit cacheLimit = adConfig.getPolicy().getShakeConfig();
        if (!isIntermediatePageAction || cacheLimit == null) {
            return;
        }
        params.put(StringDecoder.decode(new byte[]{}, 56), String.valueOf(cacheLimit.getIntervalSeconds()));
        params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 192), String.valueOf(cacheLimit.getMaxCount()));
    }

    private Context context2;
    private VivoNativeSmallCardListener listener;
    private AdParams adParams2;
    /**
     * Stays 0 until reportShow takes the deferred path; it is the value handed to ExposureMonitor
     * by markClick and stop.
     */
    private long showTime;
    /**
     * A fresh instance is created on each onAdReady call and is null before the first one.
     */
    public SmallCardView smallCard;
    /**
     * Receives onLoaded when rendering succeeds and onFailed when rendering or loading fails.
     */
    private SmallCardCallback closeCallback;

    public NativeSmallCardAd(Context context, AdParams adParams, VivoNativeSmallCardListener listener, SmallCardCallback closeCallback) {
        super(context, adParams);
        this.context2 = context;
        this.adParams2 = adParams;
        this.listener = listener;
        this.closeCallback = closeCallback;
    }

    @Override
    public void onAdReady(final com.vivo.ad.model.AdConfig adConfig) throws JSONException {
        super.onAdReady(adConfig);
        smallCard = new SmallCardView(context2);
        smallCard.setVivoNativeSmallCardListener(listener);
        smallCard.setExposureListener(exposureCallback);
        smallCard.setSmallCardRenderCallback(new SmallCardRenderCallback() {
            @Override
            public void onRenderResult(boolean success) {
                // The render outcome reaches the holder only through closeCallback; the listener
                // is not told about render failures here.
                if (closeCallback != null) {
                    if (success) {
                        closeCallback.onLoaded(smallCard, adConfig);
                    } else {
                        closeCallback.onFailed();
                    }
                }
            }
        });
        smallCard.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isCloseReported flag keeps the close report to one per ad settings object,
                // even when the user taps close several times.
                if (adConfig != null && adConfig.getSettings() != null && !adConfig.getSettings().isCloseReported()) {
                    adConfig.getSettings().setCloseReported(true);
                    AdActionUtils.reportClose(adConfig, adParams.getSourceAppend(), getReportKey(), -1, -1, 13);
                }
                // Stops exposure monitoring on close; this runs whether or not the close report
                // was sent.
                ExposureMonitor.getInstance().stop(showTime);
            }
        });
        smallCard.setOnADWidgetItemClickListener(new AdWidgetClickListener() {

            @Override
            public void onClick(View v, AdClickInfo clickInfo) {
                if (adConfig == null) {
                    return;
                }
                // Ignored clicks return before anything is marked, registered or reported, so they
                // leave no trace.
                if (ClickUtils.shouldIgnoreClick(clickInfo, adConfig) || ClickUtils.shouldIgnoreViewClick(v, adConfig)) {
                    return;
                }
                ExposureMonitor.getInstance().markClick(showTime);
                // Registers clickCallback so that broadcasts about this ad are routed to the
                // hosting Activity.
                MessageCenter.register(adConfig, clickCallback);
                AdClickInfo adClickInfo = ViewPropertyUtil.fillClickInfo(adConfig, clickInfo, v, smallCard);
                adConfig.updateAdType();
                adClickInfo.setSourceAppend(adParams.getSourceAppend()).setReportKey(getReportKey()).setBackUrlInfo(adParams.getBackUrlInfo()).setClickSource(1).setRequestType(requestType);
                int realClickAction;
                // realClickAction is 1 only when the limit allows the click and openAd succeeds; a
                // blocked or failed open records 0, yet the click is still tracked and reported.
                if (ViewPropertyUtil.isAllowedByLimit(adConfig, adClickInfo)) {
                    realClickAction = CommonHelper.openAd(adParams.getPositionId(), adConfig, true) ? 1 : 0;
                } else {
                    realClickAction = 0;
                }
                AdReportUtils.trackClick(context2, adConfig, 5, adClickInfo.clickArea);
                // The bid price carries the click's min and max prices into the monitor report
                // below.
                AdBidPrice adBidPrice = new AdBidPrice(adConfig.getMainAd());
                adBidPrice.setMinPrice(adClickInfo.minPrice);
                adBidPrice.setMaxPrice(adClickInfo.maxPrice);
                adClickInfo.setRealClickAction(realClickAction);
                AdActionUtils.reportClick(adConfig, adClickInfo);
                AdActionUtils.reportClickEvent(adConfig, adClickInfo);
                AdActionUtils.reportClickMonitor(adConfig, AdModelType.ReportAction.CLICK,
                        adClickInfo.downX, adClickInfo.downY, adClickInfo.upX, adClickInfo.upY, adBidPrice, -999, -999, -999, -999,
                        adParams.getSourceAppend(), adClickInfo.extra, adClickInfo.getExtraData());

                if (listener != null) {
                    listener.onAdClick();
                }
            }

        });
        // Binding happens after every callback is attached; onAdReady fires right after bind
        // returns, independent of the later render result.
        smallCard.bind(adConfig, adParams2);
        if (listener != null) {
            listener.onAdReady();
        }
    }

    /**
     * Does nothing; the loading work in this class happens in dispatchAd.
     */
    @Override
    public void startLoad() {
    }

    @Override
    public void onAdError(AdError adError) {
        // Errors also reach closeCallback.onFailed, so the card holder learns of the failure as
        // well.
        super.onAdError(adError);
        if (closeCallback != null) {
            closeCallback.onFailed();
        }
    }

    @Override
    public void onAdFailed(AdError error) throws JSONException {
        super.onAdFailed(error);
    }

    @Override
    public boolean dispatchAd(long surplusTimes) {
        if (adData == null) {
            return false;
        }
        IdGenerator.register(adData);
        if (!hasRenderableContent(adData)) {
            onAdError(new AdError(40219, StringDecoder2.decodeAndDecrypt(new byte[]{}, 212), requestId, adData.getBackupUrl(), adData
                    .getTemplateIds()));
            return false;
        }
        List<String> list = new ArrayList<>();
        String key;
        // When the rule info has a data URL, only its cache key is preloaded. Otherwise image
        // URLs, click URLs and the icon URL are gathered, skipping empty strings.
        if (adData.getRuleInfo() != null && !TextUtils.isEmpty(adData.getRuleInfo().getDataUrl())) {
            key = adData.getRuleInfo().getCacheKey();
            list.add(key);
        } else {
            AdDownloadInfo info = adData.getAppInfo();
            if (info != null) {
                if (info.getImageUrls() != null && !info.getImageUrls().isEmpty()) {
                    for (String value : info.getImageUrls()) {
                        if (!TextUtils.isEmpty(value)) {
                            list.add(value);
                        }
                    }
                }
                if (info.getClickUrls() != null && !info.getClickUrls().isEmpty()) {
                    for (String value : info.getClickUrls()) {
                        if (!TextUtils.isEmpty(value)) {
                            list.add(value);
                        }
                    }
                }
            }
            key = AdBackgroundUtils.getIconUrl(adData);
            if (!TextUtils.isEmpty(key)) {
                list.add(key);
            }
        }

        // When nothing was collected, the fallback preload uses only the icon URL, if any, and a
        // fixed 10000 ms timeout instead of surplusTimes.
        if (list.isEmpty()) {
            List<String> paths = new ArrayList<>();
            String value = AdBackgroundUtils.getIconUrl(adData);
            if (!TextUtils.isEmpty(value)) {
                paths.add(value);
            }
            ThreadUtils.submit(PreloadTask.create()
                    .setTimeout(10000L)
                    .setAd(adData)
                    .setUrls(paths)
                    .setListener(this));
        } else {
            PreloadTask builder = PreloadTask.create()
                    .setAd(adData)
                    .setTimeout(surplusTimes)
                    .setUrls(list)
                    .setWithoutShake(adData.getShakeInfo() == null)
                    .setListener(this);

            ThreadUtils.submit(builder);
        }
        return true;
    }

    /**
     * Checks run in order, and the first match decides. A rule data URL or non-empty click URLs
     * pass at once. Templates 2, 5, 6, 12 or nine need a report-info source, template 8 needs an
     * interact-info source, and any other template needs a landing URL. For example, a template-8
     * ad with no click URLs and an empty interact source returns false, even if it has a landing
     * URL.
     */
    private boolean hasRenderableContent(com.vivo.ad.model.AdConfig adInfo) {
        if (adInfo == null) {
            return false;
        }
        if (adInfo.getRuleInfo() != null && !TextUtils.isEmpty(adInfo.getRuleInfo().getDataUrl())) {
            return true;
        }
        if (adInfo.getAppInfo() != null && adInfo.getAppInfo().getClickUrls() != null && !adInfo.getAppInfo().getClickUrls().isEmpty()) {
            return true;
        }
        if (adInfo.getTemplateType() == 2
                || adInfo.getTemplateType() == 5
                || adInfo.getTemplateType() == 6
                || adInfo.getTemplateType() == 12
                || adInfo.isTemplateNine()) {
            AdDetailInfo reportInfo = adInfo.getReportInfo();
            return reportInfo != null && !TextUtils.isEmpty(reportInfo.getSource());
        }
        if (adInfo.getTemplateType() == 8) {
            AdDetailInfo interactInfo = adInfo.getInteractInfo();
            return interactInfo != null && !TextUtils.isEmpty(interactInfo.getSource());
        }
        return !TextUtils.isEmpty(adInfo.getLandingUrl());
    }

    /**
     * Broadcasts are forwarded only when the loader's context is an Activity; for any other
     * context the message is dropped.
     */
    private final MessageListener clickCallback = new MessageListener() {
        @Override
        public void onMessage(BroadcastMessage message) {
            if (context instanceof Activity) {
                MessageCenter.dispatch(message, adData, (Activity) context);
            }
        }
    };

    /**
     * On exposure, the callback registers for broadcasts, reads the card's down and up positions,
     * reports the show and notifies the listener.
     */
    private ExposureListener exposureCallback = new ExposureListener() {
        @Override
        public void onExposure() {
            MessageCenter.register(adData, clickCallback);
            int[] pos = AdConfigUtils.getDownPosition(smallCard);
            int[] pos2 = AdConfigUtils.getUpPosition(smallCard);
            int downXOffset = 0;
            int downYOffset = 0;
            int upXOffset = 0;
            int upYOffset = 0;
            // Each offset stays 0 unless both position arrays hold at least two values.
            if (pos.length > 1 && pos2.length > 1) {
                downXOffset = pos[0];
                downYOffset = pos[1];
                upXOffset = pos2[0];
                upYOffset = pos2[1];
            }
            reportShow(ViewPropertyUtil.buildCompntInfo(smallCard), adData, downXOffset, downYOffset, upXOffset, upYOffset);
            NativeAdTracker.onShow();
            if (listener != null) {
                listener.onAdShow();
            }
        }

    };

    @Override
    public void destroy() {
        super.destroy();
        // Cleanup runs on a background thread: it unregisters the ad from MessageCenter and stops
        // monitoring with the last showTime.
        ThreadUtils.runInBackground(new SafeRunnable() {
            @Override
            public void safelyRun() {
                MessageCenter.unregister(adData);
                ExposureMonitor.getInstance().stop(showTime);
            }
        });

    }

    /**
     * 广告类型
     */
    @Override
    public int getAdType() {
        return 5;
    }

    /**
     * 获取上报Key
     */
    @Override
    public String getReportKey() {
        return StringDecoder2.decodeAndDecrypt(new byte[]{}, 255);
    }

    /**
     * The pre-show report always goes first and the show event always last. The show report itself
     * is sent immediately when there is no policy or the policy level is 0; otherwise it is
     * deferred until ExposureMonitor runs the runnable. The adData parameter shadows the field.
     */
    private void reportShow(final AdClickInfo clickInfo, final com.vivo.ad.model.AdConfig adData, final int dx, final int dy, final int ux, final int uy) {
        com.vivo.ad.model.AdConfig2 policy = adData.getPolicy();
        AdActionUtils.reportPreShow(clickInfo, adData, dx, dy, ux, uy, getReportKey(), adParams.getSourceAppend(), 1);

        if (policy == null || adData.getPolicyLevel() == 0) {
            AdActionUtils.reportShow(clickInfo, adData, dx, dy, ux, uy, getReportKey(), adParams.getSourceAppend(), 1);
            AdActionUtils.reportShowMonitor(adData, AdModelType.ReportAction.SHOW, -999, -999, -999, -999, dx, dy, ux, uy, adParams.getSourceAppend(), null, clickInfo == null ? null : clickInfo.getExtraData());
        } else {
            // 展示上报交由曝光监测，在回调中再执行
            showTime = System.currentTimeMillis();
            // The same timestamp goes on the view tag and on the ad's last-show and update times,
            // so later clicks and stops refer to this show.
            smallCard.setTag(538120228, showTime);
            this.adData.setLastShowTime(showTime);
            this.adData.setUpdateTime(showTime);
            adData.setUpdateTime(showTime);
            ExposureMonitor.getInstance().start(smallCard, this.adData.getPolicy(), new SafeRunnable() {
                @Override
                public void safelyRun() {
                    AdActionUtils.reportShow(clickInfo, adData, dx, dy, ux, uy, getReportKey(), adParams.getSourceAppend(), 1);
                    AdActionUtils.reportShowMonitor(adData, AdModelType.ReportAction.SHOW, -999, -999, -999, -999, dx, dy, ux, uy, adParams.getSourceAppend(), null, clickInfo == null ? null : clickInfo.getExtraData());
                }
            }, adData);
        }
        AdActionUtils.reportShowEvent(adData, clickInfo, TrackConstants.DEFAULT_CODE.intValue());
    }

}
