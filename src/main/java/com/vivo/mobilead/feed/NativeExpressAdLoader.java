/*
 * Loads one native express ad through the com.qq.e SDK and passes its lifecycle to the unified
 * native-ad base class. A load starts in loadAd(String). The bidding path loadAd(AdConfig, long)
 * reaches it after setting the bidding flag and handing over the video info text as a token. The
 * SDK answers through adListener: a loaded view is stored and rendered, and success is reported
 * only once rendering succeeds, while failures go out through reportResult and AdActionUtils.
 * bindView must run after a view is stored, to wrap it in the presenter kept as renderView, which
 * the exposure, click and close callbacks hand to the listener.
 */
package com.vivo.mobilead.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.global.config.Status;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.errors.ErrorMessages;
import com.vivo.mobilead.unified.base.popup.PopupAdView;
import com.vivo.mobilead.unified.nativead.NativeAdBase;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.ReportUtils;
import com.vivo.mobilead.util.ResultInfo;

import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class NativeExpressAdLoader extends NativeAdBase {
    /**
     * Set only in onADLoaded from the first returned view; bindView wraps it for display.
     */
    private NativeExpressADView expressAdView;

    /**
     * One callback object is shared by every NativeExpressAD built in loadAd(String); shows,
     * clicks and closes reach the listener only when both listener and renderView are non-null.
     */
    private NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onNoAD(AdError adError) {
            String message = "";
            // -1 remains when the SDK passes a null error, so parseCode and the load report still
            // receive a value.
            int errorCode = -1;
            if (adError != null) {
                errorCode = adError.getErrorCode();
                message = adError.getErrorMsg();
            }
            reportResult(new ResultInfo()
                    .setMessage(message)
                    .setCode(ErrorMessages.parseCode(errorCode))
                    .setSuccess(false)
                    .setStatus(Status.code));
            AdActionUtils.reportLoadResult(trackInfo.traceId, trackInfo.requestId, StringDecoder2.decodeAndDecrypt(new byte[]{}, 60), trackInfo.sourceId, 1, 1, 2, errorCode, message, Status.code, bidding);
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            // Only the first view is used, matching the count of 1 passed to loadAD; a null list,
            // an empty list or a null first entry is reported as a failure with code 402116.
            if (list != null && list.size() > 0 && list.get(0) != null) {
                expressAdView = list.get(0);
                if (adConfig != null) {
                    // When a config is present, its getDuration value is passed to the SDK as the
                    // bid eCPM; without one no bid is set.
                    expressAdView.setBidECPM(adConfig.getDuration());
                }
                // No result is reported here; success waits for onRenderSuccess, so a view that
                // fails to render ends in a failure report instead.
                expressAdView.render();
            } else {
                reportResult(new ResultInfo()
                        .setMessage(StringDecoder.decode(new byte[]{}, 196))
                        .setCode(402116)
                        .setSuccess(false)
                        .setStatus(Status.code));
                AdActionUtils.reportLoadResult(trackInfo.traceId, trackInfo.requestId, StringDecoder2.decodeAndDecrypt(new byte[]{}, 214), trackInfo.sourceId, 1, 1, 2, 402116, StringDecoder.decode(new byte[]{}, 239), Status.code, bidding);
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            reportResult(new ResultInfo()
                    .setMessage(StringDecoder.decode(new byte[]{}, 82))
                    .setCode(402116)
                    .setSuccess(false)
                    .setStatus(Status.code));
            // The SDK may pass a null view, so destroy is called only when one is given.
            if (nativeExpressADView != null) {
                nativeExpressADView.destroy();
            }
            AdActionUtils.reportLoadResult(trackInfo.traceId, trackInfo.requestId, StringDecoder.decode(new byte[]{}, 65), trackInfo.sourceId, 1, 1, 2, 402116, StringDecoder2.decodeAndDecrypt(new byte[]{}, 100), Status.code, bidding);
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            reportResult(new ResultInfo()
                    .setStatus(Status.code)
                    .setSuccess(true));
            // The success report uses result flag 1 where every failure path passes 2, and carries
            // an empty message.
            AdActionUtils.reportLoadResult(trackInfo.traceId, trackInfo.requestId, StringDecoder2.decodeAndDecrypt(new byte[]{}, 84), trackInfo.sourceId, 1, 1, 1, -10000, "", Status.code, bidding);
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            if (listener != null && renderView != null) {
                listener.onAdShow(renderView);
            }
            // Delay from load start to exposure, for example a load started at 1000 ms and shown
            // at 3500 ms reports 2500 ms.
            long showStartTime = System.currentTimeMillis() - loadStartTime;
            AdActionUtils.reportExposure(StringDecoder2.decodeAndDecrypt(new byte[]{}, 149), String.valueOf(Status.code), trackInfo.sourceId, trackInfo.requestId, trackInfo.traceId, showStartTime, 1, bidding);
            AdActionUtils.reportEvent(adConfig, AdModelType.ReportAction.SHOW, null, null);
            ReportUtils.reportShow(adConfig);
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            if (listener != null && renderView != null) {
                listener.onAdClick(renderView);
            }
            AdActionUtils.reportClick(StringDecoder.decode(new byte[]{}, 105), String.valueOf(Status.code), trackInfo.sourceId, trackInfo.requestId, trackInfo.traceId, 1, false, bidding);
            AdActionUtils.reportEvent(adConfig, AdModelType.ReportAction.CLICK, null, null);
            ReportUtils.reportClick(adConfig);
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            if (listener != null && renderView != null) {
                listener.onAdClose(renderView);
            }
        }
    };

    public NativeExpressAdLoader(Context context, AdParams adParam) {
        super(context, adParam);
    }

    @Override
    public void loadAd() {
        // A plain load passes no token, so the SDK constructor without a token is chosen and the
        // bidding flag is left unchanged.
        loadAd((String) null);
    }

    @Override
    public void loadAd(final AdConfig adConfig, long startTime) {

        // The bidding path needs the video info because its text is the token; without it nothing
        // is requested and only a failure result is reported.
        if (adConfig == null || adConfig.getVideoInfo() == null) {
            reportResult(new ResultInfo()
                    .setMessage(StringDecoder.decode(new byte[]{}, 158))
                    .setCode(402116)
                    .setSuccess(false)
                    .setStatus(Status.code));
            return;
        }

        try {
            // Set before loading so the request report and getPrice treat this load as a bid.
            bidding = true;
            this.adConfig = adConfig;
            // Any exception from reading the token or starting the load is caught below and
            // reported as a failure with code 402116.
            String token = adConfig.getVideoInfo().getText();
            loadAd(token);
        } catch (Exception e) {
            reportResult(new ResultInfo()
                    .setMessage(StringDecoder2.decodeAndDecrypt(new byte[]{}, 170))
                    .setCode(402116)
                    .setSuccess(false)
                    .setStatus(Status.code));
        }
    }

    public void loadAd(String token) {
        // Without a context, params or position id no SDK object is created and no request is
        // reported.
        if (context == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())) {
            reportResult(new ResultInfo()
                    .setStatus(Status.code)
                    .setCode(402116)
                    .setMessage(StringDecoder2.decodeAndDecrypt(new byte[]{}, 103))
                    .setSuccess(false));
            return;
        }
        int viewWidth;
        // A computed width of zero or less keeps the MATCH_PARENT default set just below.
        viewWidth = calcAdWidth(this.context, adParams.getNativeExpressWidth());

        ADSize adSize = new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // For example, a computed width of 360 gives ADSize(360, WRAP_CONTENT); the height always
        // wraps its content.
        if (viewWidth > 0) {
            adSize = new ADSize(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        NativeExpressAD nativeExpressAD;
        // A null or empty token selects the constructor without a token.
        if (!TextUtils.isEmpty(token)) {
            nativeExpressAD = new NativeExpressAD(context, adSize, adParams.getPositionId(), adListener, token);
        }else {
            nativeExpressAD = new NativeExpressAD(context, adSize, adParams.getPositionId(), adListener);
        }

        VideoOption.Builder builder = new VideoOption.Builder();
        // Video starts muted with user control enabled, and the autoplay policy comes from the
        // params.
        builder.setEnableUserControl(true).setAutoPlayPolicy(adParams.getVideoPolicy()).setAutoPlayMuted(true);
        nativeExpressAD.setVideoOption(builder.build());
        nativeExpressAD.loadAD(1);
        // The request is reported once loadAD has been called, whatever the SDK later answers
        // through adListener.
        AdActionUtils.reportRequest(trackInfo.traceId, trackInfo.requestId, StringDecoder2.decodeAndDecrypt(new byte[]{}, 187), 1, 1, 1, Status.code, 1, bidding);
    }

    @Override
    public void bindView() {
        // Without a loaded view, renderView is not replaced here, and the listener callbacks skip
        // forwarding while it is null.
        if (expressAdView != null) {
            renderView = new PopupAdView.Presenter(context, expressAdView, trackInfo.sourceId, trackInfo.requestId, trackInfo.traceId, this);
        }
    }

    @Override
    public int getPrice() {
        // A price is only available for bidding loads
        if (!bidding) {
            return -3002;
        }
        return super.getPrice();
    }
}
