package com.vivo.mobilead.unified.nativead;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error.AdFailureNotifier;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResultInfo;

/**
 * An express ad loaded through another ad network. A subclass loads (loadAd), wraps what the network
 * rendered into renderView (bindView) and reports the end of the load (reportResult): a loaded ad
 * reaches the listener as onAdReady with its view, a refused one as onAdFailed with code and message.
 */
public abstract class NativeAdBase {
    protected final Context context;
    protected final AdParams adParams;
    protected final TrackInfo trackInfo = new TrackInfo();
    protected UnifiedVivoNativeExpressAdListener listener;
    protected VivoNativeExpressView renderView;
    protected AdConfig adConfig;
    protected boolean bidding;
    protected long loadStartTime;

    public NativeAdBase(Context context, AdParams adParams) {
        this.context = context;
        this.adParams = adParams;
        this.loadStartTime = System.currentTimeMillis();
    }

    public void setListener(UnifiedVivoNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public abstract void loadAd();

    /** Loads the ad that won a bid. */
    public abstract void loadAd(AdConfig adConfig, long startTime);

    public abstract void bindView();

    /** The bid price of the loaded ad. */
    public int getPrice() {
        return adConfig == null ? 0 : adConfig.getDuration();
    }

    protected void reportResult(ResultInfo result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            bindView();
            if (listener != null && renderView != null) {
                listener.onAdReady(renderView);
            }
            return;
        }
        AdFailureNotifier.notifyNativeExpressFailed(listener, new VivoAdError(result.getCode(), result.getMessage()));
    }

    /** The express view's width in px for a width in dp; 0 or less lets it fill its parent. */
    protected int calcAdWidth(Context context, int widthDp) {
        return widthDp > 0 ? DensityUtils.dip2px(context, widthDp) : -1;
    }

    /** The ids a load's reports carry. */
    public static class TrackInfo {
        public String traceId;
        public String requestId;
        public String sourceId;
    }
}
