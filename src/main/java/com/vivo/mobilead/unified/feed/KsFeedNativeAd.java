/*
 * Adapts a Kuaishou SDK feed ad to the NativeAdBase contract, using either a plain request or a
 * bid response taken from an AdConfig. loadBidAd validates the bid and hands its text to
 * loadFeedAd, which checks SDK availability, context and position id, builds a KsScene and asks
 * the SDK's load manager for feed ads. The load callback keeps the first usable ad in feedAd,
 * reports the outcome through notifyLoadResult and AdReportUtil, and renderAd later reads feedAd
 * to set up video playback and wrap its view in a FeedView. The interaction listener attached
 * during rendering forwards click, show and dislike events to the express listener along with
 * expressView, so rendering must follow a successful load for those callbacks to carry a view.
 */
package com.vivo.mobilead.unified.feed;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.constants.AdSourceConstants;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.errors.ErrorMessages;
import com.vivo.mobilead.unified.base.view.adinfo.FeedView;
import com.vivo.mobilead.unified.nativead.NativeAdBase;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdResult;
import com.vivo.mobilead.util.AdUtil;
import com.vivo.mobilead.util.NetUtil;

import java.util.List;

public class KsFeedNativeAd extends NativeAdBase {

    /**
     * Set only by a successful load callback; renderAd does nothing while it is null.
     */
    private KsFeedAd feedAd;

    public KsFeedNativeAd(Context context, AdParams adParams) {
        super(context, adParams);
    }

    @Override
    public void loadAd() {
        // A null bid response builds the scene without any bid data.
        loadFeedAd(null);
    }

    @Override
    public void loadBidAd(AdConfig adItem, long uploadInterval) {
        // Both the config and its video info are needed, because the bid response text is read
        // from the video info.
        if (adItem == null || adItem.getVideoInfo() == null) {
            notifyLoadResult(new AdResult()
                    .setErrorMessage(XorDecoder.decode(new byte[]{}, 64))
                    .setErrorCode(402130)
                    .setSuccess(false)
                    .setSource(AdSourceConstants.Source.KUAISHOU));
            return;
        }
        try {
            // adLoaded and adModel are set before the request, so the later reports and getPrice
            // already see this bid state.
            adLoaded = true;
            adModel = adItem;
            String bidResponse = adItem.getVideoInfo().getText();
            loadFeedAd(bidResponse);
        } catch (Exception exception) {
            notifyLoadResult(new AdResult()
                    .setErrorMessage(StringDecryptor.decryptString(new byte[]{}, 250))
                    .setErrorCode(402130)
                    .setSuccess(false)
                    .setSource(AdSourceConstants.Source.KUAISHOU));
        }
    }

    public void loadFeedAd(String bidResponse) {
        // Fails early with code 402130 when the SDK is reported unavailable or no context exists.
        if (!AdUtil.isKsAvailable() || context == null) {
            notifyLoadResult(new AdResult()
                    .setSource(AdSourceConstants.Source.KUAISHOU)
                    .setErrorCode(402130)
                    .setErrorMessage(XorDecoder.decode(new byte[]{}, 139))
                    .setSuccess(false));
            return;
        }
        // A missing or empty position id fails the same way, because the scene builder needs a
        // numeric id.
        if (params == null || TextUtils.isEmpty(params.getPositionId())) {
            notifyLoadResult(new AdResult()
                    .setSource(AdSourceConstants.Source.KUAISHOU)
                    .setErrorCode(402130)
                    .setErrorMessage(XorDecoder.decode(new byte[]{}, 139))
                    .setSuccess(false));
            return;
        }

        try {
            // A non-numeric id such as "abc" throws here and is handled by the catch at the end
            // with code 402130.
            long positionId = Long.parseLong(params.getPositionId());
            KsScene.Builder builder = new KsScene.Builder(positionId);
            // Bid data is attached only when non-empty, so an empty string behaves like a plain
            // load.
            if (!TextUtils.isEmpty(bidResponse)) {
                builder.setBidResponseV2(bidResponse);
            }
            KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // The listener receives the SDK code mapped through ErrorMessages.parseCode,
                    // while the report below keeps the raw SDK code.
                    notifyLoadResult(new AdResult()
                            .setSource(AdSourceConstants.Source.KUAISHOU)
                            .setErrorCode(ErrorMessages.parseCode(code))
                            .setErrorMessage(msg)
                            .setSuccess(false));

                    AdReportUtil.reportLoadResult(
                            adInfo.traceId,
                            adInfo.positionId,
                            XorDecoder.decode(new byte[]{}, 13),
                            adInfo.adId,
                            0,
                            1,
                            2,
                            code,
                            msg,
                            AdSourceConstants.Source.KUAISHOU,
                            adLoaded);
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> adSet) {
                    // Only the first ad is used, and it counts as loaded only if it can produce a
                    // view for the current context; an empty list or null view falls through to
                    // the failure branch.
                    if (adSet != null && adSet.size() > 0
                            && adSet.get(0) != null && adSet.get(0).getFeedView(context) != null) {
                        feedAd = adSet.get(0);
                        notifyLoadResult(new AdResult()
                                .setSource(AdSourceConstants.Source.KUAISHOU)
                                .setSuccess(true));
                        // A success report passes -10000 and an empty message in the fields where
                        // failures pass an error code and message.
                        AdReportUtil.reportLoadResult(
                                adInfo.traceId,
                                adInfo.positionId,
                                StringDecryptor.decryptString(new byte[]{}, 41),
                                adInfo.adId,
                                0,
                                1,
                                1,
                                -10000,
                                "",
                                AdSourceConstants.Source.KUAISHOU,
                                adLoaded);

                    } else {
                        notifyLoadResult(new AdResult()
                                .setSource(AdSourceConstants.Source.KUAISHOU)
                                .setErrorCode(402130)
                                .setErrorMessage(XorDecoder.decode(new byte[]{}, 56))
                                .setSuccess(false));
                        AdReportUtil.reportLoadResult(
                                adInfo.traceId,
                                adInfo.positionId,
                                XorDecoder.decode(new byte[]{}, 18),
                                adInfo.adId,
                                0,
                                1,
                                2,
                                402130,
                                XorDecoder.decode(new byte[]{}, 40),
                                AdSourceConstants.Source.KUAISHOU,
                                adLoaded);
                    }
                }
            });

            // Sent after the request is handed to the SDK, without waiting for either load
            // callback.
            AdReportUtil.reportRequest(
                    adInfo.traceId,
                    adInfo.positionId,
                    XorDecoder.decode(new byte[]{}, 61),
                    1,
                    0,
                    1,
                    AdSourceConstants.Source.KUAISHOU.intValue(),
                    1,
                    adLoaded);
        } catch (Exception e) {
            notifyLoadResult(new AdResult()
                    .setSource(AdSourceConstants.Source.KUAISHOU)
                    .setErrorCode(402130)
                    .setErrorMessage(XorDecoder.decode(new byte[]{}, 108))
                    .setSuccess(false));
        }
    }

    @Override
    public void renderAd() {
        // renderAd is a no-op until a load has stored feedAd and that ad can still produce a view.
        if (feedAd != null) {
            View feedView = feedAd.getFeedView(context);
            if (feedView != null) {
                boolean autoPlay;
                int videoPolicy = params.getVideoPolicy();
                // Policy 0 autoplays only when NetUtil reports network type 100; policy 1 always
                // autoplays; any other value, such as 2, never does.
                if (videoPolicy == 0) {
                    autoPlay = NetUtil.getNetworkType(context) == 100;
                } else autoPlay = videoPolicy == 1;

                // Sound stays off whatever the policy; only the data-flow autostart flag follows
                // autoPlay.
                KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(false)
                        .dataFlowAutoStart(autoPlay)
                        .build();
                feedAd.setVideoPlayConfig(videoPlayConfig);
                // The interaction listener is attached only here, so click and show events are
                // forwarded only after rendering.
                feedAd.setAdInteractionListener(interactionListener);
                // expressView is what the interaction callbacks pass to the express listener.
                expressView = new FeedView(context, feedView, this);
            }
        }
    }

    @Override
    public int getPrice() {
        // Returns -3003 whenever adLoaded is false; in this class only loadBidAd sets it to true,
        // so a plain loadAd path gets -3003 unless other code sets the flag.
        if (!adLoaded) {
            return -3003;
        }
        return super.getPrice();
    }

    /**
     * Each callback casts adListener to UnifiedVivoNativeExpressAdListener, so the listener
     * supplied to this ad must implement that interface.
     */
    private KsFeedAd.AdInteractionListener interactionListener = new KsFeedAd.AdInteractionListener() {
        @Override
        public void onAdClicked() {
            // The listener is notified only when both the listener and the rendered view exist,
            // but the click is reported either way.
            if (adListener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) adListener).onAdClick(expressView);
            }
            AdReportUtil.reportClick(
                    XorDecoder.decode(new byte[]{}, 246),
                    String.valueOf(AdSourceConstants.Source.KUAISHOU),
                    adInfo.adId,
                    adInfo.positionId,
                    adInfo.traceId,
                    0,
                    false,
                    adLoaded);

            AdReportUtil.reportEvent(adModel, ApiConfig.Event.clickCode, null, null);
        }

        @Override
        public void onAdShow() {
            if (adListener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) adListener).onAdShow(expressView);
            }
            // Elapsed time since requestTime; for example a request at 1000 ms and a show at 3500
            // ms gives 2500 ms.
            long showTime = System.currentTimeMillis() - requestTime;

            AdReportUtil.reportShow(
                    XorDecoder.decode(new byte[]{}, 125),
                    String.valueOf(AdSourceConstants.Source.KUAISHOU),
                    adInfo.adId,
                    adInfo.positionId,
                    adInfo.traceId,
                    showTime,
                    0,
                    adLoaded);
            AdReportUtil.reportEvent(adModel, ApiConfig.Event.showCode, null, null);
        }

        @Override
        public void onDownloadTipsDialogShow() {

        }

        @Override
        public void onDownloadTipsDialogDismiss() {

        }

        @Override
        public void onDislikeClicked() {
            // Unlike click and show, expressView is passed without a null check, so a dislike
            // before renderAd builds the view reaches the listener with null.
            if (adListener == null) {
                return;
            }

            ((UnifiedVivoNativeExpressAdListener) adListener).onAdClose(expressView);
        }
    };
}
