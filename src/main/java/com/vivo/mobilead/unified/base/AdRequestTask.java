package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.net.AdListListener;
import com.vivo.mobilead.net.AdListTask;
import com.vivo.mobilead.unified.base.webbridge.AdRequestListener;

import org.json.JSONException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * One ad request of a loader: sends it through the net layer ({@link AdListTask}) and hands the
 * listener the ads with the time left of the timeout, or the error with the code the net layer gave.
 */
public class AdRequestTask implements Callable<List<AdConfig>> {
    private String requestId;
    private int adType;
    private int adPosition;
    private String positionId;
    private String packageName;
    private long timeout;
    private int showType;
    private String sourceAppend;
    private int requestType;
    private boolean wxSupported;
    private boolean allowCache;
    private int floorPrice;
    private String wxAppId;
    private int appVersion;
    private Map<String, String> extraParams;
    private int reportType;
    private int adCount = 1;
    private AdRequestListener listener;

    public static AdRequestTask create() {
        return new AdRequestTask();
    }

    public AdRequestTask setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public AdRequestTask setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdRequestTask setAdPosition(int adPosition) {
        this.adPosition = adPosition;
        return this;
    }

    public AdRequestTask setPositionId(String positionId) {
        this.positionId = positionId;
        return this;
    }

    public AdRequestTask setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public AdRequestTask setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public AdRequestTask setShowType(int showType) {
        this.showType = showType;
        return this;
    }

    public AdRequestTask setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public AdRequestTask setRequestType(int requestType) {
        this.requestType = requestType;
        return this;
    }

    public AdRequestTask setWxSupported(boolean wxSupported) {
        this.wxSupported = wxSupported;
        return this;
    }

    public AdRequestTask setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    public AdRequestTask setFloorPrice(int floorPrice) {
        this.floorPrice = floorPrice;
        return this;
    }

    public AdRequestTask setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public AdRequestTask setAppVersion(int appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public AdRequestTask setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public AdRequestTask setReportType(int reportType) {
        this.reportType = reportType;
        return this;
    }

    public AdRequestTask setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public AdRequestTask setListener(AdRequestListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public List<AdConfig> call() throws Exception {
        final long startTime = System.currentTimeMillis();
        AdListTask task = new AdListTask(positionId, sourceAppend, adType, 0, adCount, showType, appVersion, requestId,
                extraParams, new HashMap<String, String>(), new AdListListener() {
            @Override
            public void onSuccess(List<AdConfig> ads) {
                if (listener == null) {
                    return;
                }
                try {
                    listener.onAdListLoaded(ads, timeout - (System.currentTimeMillis() - startTime));
                } catch (JSONException e) {
                    listener.onAdError(new AdError(402121, e.getMessage(), requestId, null, null));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (listener != null) {
                    listener.onAdError(new AdError(code, message, requestId, null, null));
                }
            }
        }, showType, -1, "", "", 0, 0);
        return task.call();
    }
}
