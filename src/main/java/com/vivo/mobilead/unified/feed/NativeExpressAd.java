/*
 * Wraps the com.qq.e native express ad SDK behind this SDK's BaseNativeAd contract. A request
 * starts from load() or load(AdConfig, long), which both funnel into loadAd; that builds a
 * NativeExpressAD with the shared adListener and asks for one ad. The listener renders the first
 * returned view, and only the render outcome is passed to notifyResult as success or failure.
 * createView then wraps the stored view in an AdInfoView, whose presence gates forwarding of show,
 * click and close events to the caller's listener. The inherited fields loaded, adModel,
 * reportInfo and listener are shared across all these steps.
 */
package com.vivo.mobilead.unified.feed;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.parser.BaseParser.ParserConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.errors.ErrorMessages;
import com.vivo.mobilead.unified.base.view.adinfo.AdInfoView;
import com.vivo.mobilead.unified.nativead.BaseNativeAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.ErrorInfo;
import com.vivo.mobilead.util.ReportInfo;

import java.util.List;

public class NativeExpressAd extends BaseNativeAd {

    /**
     * First view from onADLoaded; stays null until a load succeeds, and createView does nothing
     * while it is null.
     */
    private NativeExpressADView expressView;

    public NativeExpressAd(Context context, AdParams adParams) {
        super(context, adParams);
    }

    @Override
    public int getPrice() {
        // loaded is set by load(AdConfig, long) before the request is made, so a plain load() or
        // an unloaded instance yields -3002 instead of the inherited price.
        if (!loaded) {
            return -3002;
        }
        return super.getPrice();
    }

    /**
     * Shared by every NativeExpressAD built in loadAd, so all SDK callbacks for this instance
     * arrive here.
     */
    private NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            // Only index 0 is used, matching the single-ad request in loadAd; a null, empty or
            // null-first list is reported as failure code 402116.
            if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                expressView = adList.get(0);
                if (adModel != null) {
                    // adModel is only set on the AdConfig path, so a bid ECPM is passed only for
                    // bidding loads.
                    expressView.setBidECPM(adModel.getEcpm());
                }
                // The load is not reported as successful here; the caller is notified only when
                // onRenderSuccess or onRenderFail fires.
                expressView.render();
            } else {
                notifyResult(new ErrorInfo().setMessage(XorDecoder.decode(new byte[]{}, 210)).setCode(402116).setFlag(false).setSource(ParserConfig.value));
                AdReportUtil.reportResult(reportInfo.traceId, reportInfo.slotId, StringDecryptor.decryptString(new byte[]{}, 153), reportInfo.sessionId, 0, 1, 2, 402116, StringDecryptor.decryptString(new byte[]{}, 128), ParserConfig.value, loaded);
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView adView) {
            notifyResult(new ErrorInfo().setMessage(XorDecoder.decode(new byte[]{}, 242)).setCode(402116).setFlag(false).setSource(ParserConfig.value));
            if (adView != null) {
                adView.destroy();
            }
            AdReportUtil.reportResult(reportInfo.traceId, reportInfo.slotId, StringDecryptor.decryptString(new byte[]{}, 6), reportInfo.sessionId, 0, 1, 2, 402116, XorDecoder.decode(new byte[]{}, 240), ParserConfig.value, loaded);
        }

        @Override
        public void onRenderSuccess(NativeExpressADView adView) {
            // Success carries no code or message, only the source and a true flag.
            notifyResult(new ErrorInfo().setSource(ParserConfig.value).setFlag(true));
            AdReportUtil.reportResult(reportInfo.traceId, reportInfo.slotId, StringDecryptor.decryptString(new byte[]{}, 162), reportInfo.sessionId, 0, 1, 1, -10000, "", ParserConfig.value, loaded);
        }

        @Override
        public void onADExposure(NativeExpressADView adView) {
            // Events are forwarded only after createView has built vivoExpressView; earlier events
            // still reach the reporting calls below.
            if (listener != null && vivoExpressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdShow(vivoExpressView);
            }
            // Elapsed time since the inherited exposureStartTime, in milliseconds.
            long duration = System.currentTimeMillis() - exposureStartTime;
            AdReportUtil.reportExposure(StringDecryptor.decryptString(new byte[]{}, 61), String.valueOf(ParserConfig.value), reportInfo.sessionId, reportInfo.slotId, reportInfo.traceId, duration, 0, loaded);
            AdReportUtil.reportAdEvent(adModel, ApiConfig.EventType.EXPOSURE, null, null);

        }

        @Override
        public void onADClicked(NativeExpressADView adView) {
            if (listener != null && vivoExpressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClick(vivoExpressView);
            }
            AdReportUtil.reportClick(XorDecoder.decode(new byte[]{}, 154), String.valueOf(ParserConfig.value), reportInfo.sessionId, reportInfo.slotId, reportInfo.traceId, 0, false, loaded);
            AdReportUtil.reportAdEvent(adModel, ApiConfig.EventType.CLICK, null, null);
        }

        @Override
        public void onADClosed(NativeExpressADView adView) {
            if (listener != null && vivoExpressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClose(vivoExpressView);
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // With a null adError the defaults are code -1 and an empty message. The caller gets
            // the code mapped through ErrorMessages.parseCode, while the report keeps the raw
            // code.
            int errorCode = -1;
            String errorMsg = "";
            if (adError != null) {
                errorCode = adError.getErrorCode();
                errorMsg = adError.getErrorMsg();
            }
            notifyResult(new ErrorInfo().setMessage(errorMsg).setCode(ErrorMessages.parseCode(errorCode)).setFlag(false).setSource(ParserConfig.value));
            AdReportUtil.reportResult(reportInfo.traceId, reportInfo.slotId, StringDecryptor.decryptString(new byte[]{}, 108), reportInfo.sessionId, 0, 1, 2, errorCode, errorMsg, ParserConfig.value, loaded);
        }

        @Override
        public void onADLeftApplication(NativeExpressADView adView) {

        }
    };

    public void loadAd(String adMarkup) {
        // Context, params and a non-empty position id are required; otherwise failure 402116 is
        // notified and no request report is sent.
        if (context != null && adParams != null && !TextUtils.isEmpty(adParams.getPositionId())) {
            // A positive computed width fixes the width, for example 360 gives ADSize(360,
            // AUTO_HEIGHT); zero or less keeps FULL_WIDTH. Height is always automatic.
            int width = calculateWidth(context, adParams.getNativeExpressWidth());
            ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
            if (width > 0) {
                adSize = new ADSize(width, ADSize.AUTO_HEIGHT);
            }
            NativeExpressAD adManager;
            // A non-empty markup selects the constructor that takes it, so the ad is loaded from
            // that markup.
            if (!TextUtils.isEmpty(adMarkup)) {
                adManager = new NativeExpressAD(context, adSize, adParams.getPositionId(), adListener, adMarkup);
            } else {
                adManager = new NativeExpressAD(context, adSize, adParams.getPositionId(), adListener);
            }
            VideoOption.Builder adVideoOption = new VideoOption.Builder();
            // Video ads allow user control and autoplay muted, under the policy from the params.
            adVideoOption.setEnableUserControl(true).setAutoPlayPolicy(adParams.getVideoPolicy()).setAutoPlayMuted(true);
            adManager.setVideoOption(adVideoOption.build());
            adManager.loadAD(1);
            AdReportUtil.reportRequest(reportInfo.traceId, reportInfo.slotId, StringDecryptor.decryptString(new byte[]{}, 201), 1, 0, 1, ParserConfig.value, 1, loaded);

        } else {
            notifyResult(new ErrorInfo().setSource(ParserConfig.value).setCode(402116).setMessage(XorDecoder.decode(new byte[]{}, 146)).setFlag(false));
        }
    }

    @Override
    public void load() {
        // No markup, so loadAd uses the constructor without it.
        loadAd((String) null);
    }

    @Override
    public void load(AdConfig adItem, long totalTime) {
        // The video info text serves as the markup. loaded and adModel are set before loadAd so
        // that getPrice and setBidECPM see them. Any exception during the load is turned into
        // failure 402116.
        if (adItem != null && adItem.getVideoInfo() != null) {
            try {
                loaded = true;
                adModel = adItem;
                loadAd(adItem.getVideoInfo().getText());
            } catch (Exception e) {
                notifyResult(new ErrorInfo().setMessage(StringDecryptor.decryptString(new byte[]{}, 213)).setCode(402116).setFlag(false).setSource(ParserConfig.value));
            }
        } else {
            notifyResult(new ErrorInfo().setMessage(StringDecryptor.decryptString(new byte[]{}, 190)).setCode(402116).setFlag(false).setSource(ParserConfig.value));
        }
    }

    @Override
    public void createView() {
        // Must run after onADLoaded; before that it leaves vivoExpressView untouched and events
        // are not forwarded.
        if (expressView != null) {
            ReportInfo info = reportInfo;
            vivoExpressView = new AdInfoView(context, expressView, info.sessionId, info.slotId, info.traceId, this);
        }
    }
}
