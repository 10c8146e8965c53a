package com.vivo.mobilead.unified.nativead;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error.AdFailureNotifier;
import com.vivo.mobilead.util.ResultInfo;

/**
 * A feed express ad loaded through another ad network. A subclass loads (load), wraps what the
 * network rendered into expressView (createExpressView) and reports the end of the load
 * (notifyLoadResult): a loaded ad reaches the listener as onAdReady with its view, a refused one as
 * onAdFailed with code and message.
 */
public abstract class BaseNativeExpressAd {
    protected final Context context;
    protected final AdParams params;
    protected final TrackInfo trackInfo = new TrackInfo();
    protected UnifiedVivoNativeExpressAdListener listener;
    protected VivoNativeExpressView expressView;
    protected AdConfig adConfig;
    protected boolean bidFlag;
    protected long startTime;

    public BaseNativeExpressAd(Context context, AdParams params) {
        this.context = context;
        this.params = params;
        this.startTime = System.currentTimeMillis();
    }

    public void setListener(UnifiedVivoNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public abstract void load();

    /** Loads the ad that won a bid. */
    public abstract void loadWithBid(AdConfig adConfig, long price);

    public abstract void createExpressView();

    /** The bid price of the loaded ad. */
    public int getPrice() {
        return adConfig == null ? 0 : adConfig.getDuration();
    }

    protected void notifyLoadResult(ResultInfo result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            createExpressView();
            if (listener != null && expressView != null) {
                listener.onAdReady(expressView);
            }
            return;
        }
        AdFailureNotifier.notifyNativeExpressFailed(listener, new VivoAdError(result.getCode(), result.getMessage()));
    }

    /** The ids a load's reports carry. */
    public static class TrackInfo {
        public String positionId;
        public String requestId;
        public String token;
    }
}
