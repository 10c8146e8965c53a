/*
 * Loads one feed ad through the Ks ad SDK and wraps its view as an express view for the media
 * listener. Entry is load() for a normal request or loadWithBid() for a bid, and both go to
 * loadAd(), which builds a scene from the numeric position id. The asynchronous load callback
 * stores the first ad in feedAd and reports the result. createExpressView() must run after a
 * successful load, because it reads feedAd. It sets video playback and attaches
 * adInteractionListener, which forwards show, click and dislike events and sends the matching
 * reports.
 */
package com.vivo.mobilead.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.constant.MediaConstants;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.errors.ErrorMessages;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.popup.express.FeedExpressView;
import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.ReportUtils;
import com.vivo.mobilead.util.KsSdkUtils;
import com.vivo.mobilead.util.ResultInfo;
import com.vivo.mobilead.util.NetworkUtils;

import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class NativeFeedAd extends BaseNativeExpressAd {
    /**
     * Set only by a successful onFeedAdLoad; while it is null, createExpressView builds nothing.
     */
    private KsFeedAd feedAd;

    public NativeFeedAd(Context context, AdParams adParams) {
        super(context, adParams);
    }

    @Override
    public void load() {
        // Passing null means no bid response is set on the scene builder.
        loadAd(null);
    }

    @Override
    public void loadWithBid(AdConfig adConfig, long price) {
        // The video info's text is the bid response, so without it no request is made and failure
        // code 402130 is sent instead.
        if (adConfig == null || adConfig.getVideoInfo() == null) {
            notifyLoadResult(new ResultInfo().setMessage(StringDecoder.decode(new byte[]{}, 33)).setCode(402130).setSuccess(false).setStatus(MediaConstants.Source.KS));
            return;
        }
        try {
            // Set before loadAd so that the request and result reports carry the bid flag, and so
            // that getPrice returns the base price rather than -3003.
            this.bidFlag = true;
            this.adConfig = adConfig;
            loadAd(adConfig.getVideoInfo().getText());
        } catch (Exception e) {
            notifyLoadResult(new ResultInfo().setMessage(StringDecoder2.decodeAndDecrypt(new byte[]{}, 160)).setCode(402130).setSuccess(false).setStatus(MediaConstants.Source.KS));
        }
    }

    public void loadAd(String bidResponse) {
        if (KsSdkUtils.isAvailable() && this.context != null) {
            AdParams adParams = this.params;
            if (adParams != null && !TextUtils.isEmpty(adParams.getPositionId())) {
                try {
                    // A position id that is not a valid long throws here, and the catch below
                    // turns it into failure code 402130.
                    long parseLong = Long.parseLong(this.params.getPositionId());
                    KsScene.Builder builder = new KsScene.Builder(parseLong);
                    if (!TextUtils.isEmpty(bidResponse)) {
                        builder.setBidResponseV2(bidResponse);
                    }
                    // The load is asynchronous, and its outcome arrives only through this
                    // listener.
                    KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            // The SDK code is mapped through parseKey for the media result, while
                            // the report below keeps the raw SDK code.
                            NativeFeedAd.this.notifyLoadResult(new ResultInfo().setStatus(MediaConstants.Source.KS).setCode(ErrorMessages.parseKey(code)).setMessage(msg).setSuccess(false));
                            AdActionUtils.reportLoadResult(NativeFeedAd.this.trackInfo.positionId, NativeFeedAd.this.trackInfo.requestId, StringDecoder.decode(new byte[]{}, 48), NativeFeedAd.this.trackInfo.token, 1, 1, 2, code, msg, MediaConstants.Source.KS, NativeFeedAd.this.bidFlag);
                        }

                        @Override
                        public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                            // Only the first ad is used. It must also produce a view for this
                            // context, or it counts as an empty fill.
                            if (list == null || list.size() <= 0 || list.get(0) == null || list.get(0).getFeedView(NativeFeedAd.this.context) == null) {
                                NativeFeedAd.this.notifyLoadResult(new ResultInfo().setStatus(MediaConstants.Source.KS).setCode(402130).setMessage(StringDecoder.decode(new byte[]{}, 134)).setSuccess(false));
                                AdActionUtils.reportLoadResult(NativeFeedAd.this.trackInfo.positionId, NativeFeedAd.this.trackInfo.requestId, StringDecoder.decode(new byte[]{}, 12), NativeFeedAd.this.trackInfo.token, 1, 1, 2, 402130, StringDecoder.decode(new byte[]{}, 229), MediaConstants.Source.KS, NativeFeedAd.this.bidFlag);
                                return;
                            }
                            // Stored before notifyLoadResult, so a listener that calls
                            // createExpressView from the success callback finds the ad.
                            NativeFeedAd.this.feedAd = list.get(0);
                            NativeFeedAd.this.notifyLoadResult(new ResultInfo().setStatus(MediaConstants.Source.KS).setSuccess(true));
                            AdActionUtils.reportLoadResult(NativeFeedAd.this.trackInfo.positionId, NativeFeedAd.this.trackInfo.requestId, StringDecoder2.decodeAndDecrypt(new byte[]{}, 146), NativeFeedAd.this.trackInfo.token, 1, 1, 1, -10000, "", MediaConstants.Source.KS, NativeFeedAd.this.bidFlag);
                        }
                    });
                    // Runs right after the load call is issued. If that call throws synchronously,
                    // the catch runs instead and no request is reported.
                    AdActionUtils.reportRequest(this.trackInfo.positionId, this.trackInfo.requestId, StringDecoder.decode(new byte[]{}, 108), 1, 1, 1, MediaConstants.Source.KS.intValue(), 1, this.bidFlag);
                    return;
                } catch (Exception e) {
                    notifyLoadResult(new ResultInfo().setStatus(MediaConstants.Source.KS).setCode(402130).setMessage(StringDecoder.decode(new byte[]{}, 22)).setSuccess(false));
                    return;
                }
            }
        }
        // Reached when the SDK helper reports the SDK unavailable, the context or params are null,
        // or the position id is empty.
        notifyLoadResult(new ResultInfo().setStatus(MediaConstants.Source.KS).setCode(402130).setMessage(StringDecoder.decode(new byte[]{}, 63)).setSuccess(false));
    }

    @Override
    public int getPrice() {
        if (!this.bidFlag) {
            return -3003;
        }
        return super.getPrice();
    }

    @Override
    public void createExpressView() {
        KsFeedAd ksFeedAd = this.feedAd;
        if (ksFeedAd != null) {
            View feedView = ksFeedAd.getFeedView(this.context);
            if (feedView != null) {
                boolean autoStart = false;
                int videoPolicy = this.params.getVideoPolicy();
                // policy 0 follows the network type, policy 1 always starts
                if (videoPolicy != 0 ? videoPolicy == 1 : NetworkUtils.getNetworkType(this.context) == 100) {
                    autoStart = true;
                }
                // Sound always starts muted, and only data-flow autostart depends on the policy.
                KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(autoStart).build();
                this.feedAd.setVideoPlayConfig(config);
                // Attached before the view is wrapped, so show and click events from the SDK reach
                // the listener field below.
                this.feedAd.setAdInteractionListener(this.adInteractionListener);
                // Built only when the SDK returns a view; otherwise any previous expressView is
                // left unchanged.
                this.expressView = new FeedExpressView(this.context, feedView, this);
            }
        }
    }

    /**
     * Show and click are forwarded to the media listener only when both the listener and
     * expressView exist, but the reports are sent either way.
     */
    private KsFeedAd.AdInteractionListener adInteractionListener = new KsFeedAd.AdInteractionListener() {
        @Override
        public void onAdClicked() {
            if (NativeFeedAd.this.listener != null && NativeFeedAd.this.expressView != null) {
                NativeFeedAd.this.listener.onAdClick(NativeFeedAd.this.expressView);
            }
            AdActionUtils.reportClick(StringDecoder.decode(new byte[]{}, 187), String.valueOf(MediaConstants.Source.KS), NativeFeedAd.this.trackInfo.token, NativeFeedAd.this.trackInfo.requestId, NativeFeedAd.this.trackInfo.positionId, 1, false, NativeFeedAd.this.bidFlag);
            AdActionUtils.reportEvent(NativeFeedAd.this.adConfig, AdModelType.ReportAction.CLICK, null, null);
            ReportUtils.reportClick(NativeFeedAd.this.adConfig);
        }

        @Override
        public void onAdShow() {
            if (NativeFeedAd.this.listener != null && NativeFeedAd.this.expressView != null) {
                NativeFeedAd.this.listener.onAdShow(NativeFeedAd.this.expressView);
            }
            // The reported time is the time elapsed since startTime. For example, a startTime of
            // 1000 ms and a show at 3500 ms report 2500.
            AdActionUtils.reportExposure(StringDecoder.decode(new byte[]{}, 213), String.valueOf(MediaConstants.Source.KS), NativeFeedAd.this.trackInfo.token, NativeFeedAd.this.trackInfo.requestId, NativeFeedAd.this.trackInfo.positionId, System.currentTimeMillis() - NativeFeedAd.this.startTime, 1, NativeFeedAd.this.bidFlag);
            AdActionUtils.reportEvent(NativeFeedAd.this.adConfig, AdModelType.ReportAction.SHOW, null, null);
            ReportUtils.reportShow(NativeFeedAd.this.adConfig);
        }

        @Override
        public void onDislikeClicked() {
            if (NativeFeedAd.this.listener != null) {
                // Unlike click and show, this does not check expressView, so the listener can
                // receive null.
                NativeFeedAd.this.listener.onAdClose(NativeFeedAd.this.expressView);
            }
        }

        // Neither download tips dialog event is forwarded or reported.
        @Override
        public void onDownloadTipsDialogShow() {
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
        }
    };
}
