/*
 * Loads several candidate ads for one placement and keeps the one that gets chosen. onConfigLoaded
 * builds the items from materials through AdItemFactory, starts every load on the shared
 * loadRequest, registers this loader as its callback, schedules a timeout and reports the request.
 * The later callbacks then finish the flow: onAdInfo records the token and reports the ad info,
 * onAdSelected hands the chosen item to the listener and caches it, and onLoadFailed tells the
 * listener. Both onAdSelected and onLoadFailed release whatever is still left in adsById.
 * requestCode is set in onConfigLoaded, so onAdInfo uses 0 for its report id if it runs first.
 */
package com.vivo.mobilead.ad.core;

import android.content.Context;

import com.vivo.ad.model.AdMaterialInfo2;
import com.vivo.mobilead.model.AdInfo;
import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestParams;
import com.vivo.mobilead.unified.base.BaseAdLoader;
import com.vivo.mobilead.unified.base.MultiAdCallback;
import com.vivo.mobilead.unified.base.MultiAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.factory.AdItemFactory;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.AdCacheUtil;
import com.vivo.mobilead.util.AdTimerUtil;
import com.vivo.mobilead.util.TimeUtil;
import com.vivo.mobilead.util.VADLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.crypto.codec.StringDecoder2;

/**
 * <p>类的描述: 处理多广告的流程</p>
 */
public class MultiAdLoader extends BaseAdLoader implements MultiAdCallback {

    private static final String logTag = StringDecoder2.decodeAndDecrypt(new byte[]{}, 43);
    private HashMap<Integer, AdItem> adsById;

    public MultiAdLoader(Context context, AdParams params, BaseAdListener listener) {
        super(context, params, listener);

        // Built from fields of the base loader. The fields declared below have no initializers, so
        // this assignment is not overwritten.
        loadRequest = new AdRequestParams(
                materials, requestId, params.getPositionId());
        // Starts as an empty map, so callbacks that arrive before a config find a map rather than
        // null.
        adsById = new HashMap<>();
    }

    private int requestCode;
    private AdRequestParams loadRequest;

    @Override
    public void onAdInfo(AdInfo info) {
        if (info == null) {
            return;
        }
        // Kept in the shared token field, which onAdSelected later hands to the chosen item.
        token = info.token;
        AdActionUtils.reportAdInfo(
                AdCacheUtil.getReportId(requestCode), info.adId,
                String.valueOf(info.price),
                info.positionId,
                info.materialId,
                info.token,
                info.dspId,
                info.sourceId,
                info.reason,
                false);
    }


    @Override
    public void onLoadFailed(int code, String msg) {
        if (adListener != null) {
            adListener.onAdFailed(new VivoAdError(code, msg));
        }
        // Releases every item still held; the listener gets the error first.
        AdCacheUtil.releaseAds(adsById);
    }

    @Override
    public void onAdSelected(Integer adPosition) {
        if (adsById == null) {
            return;
        }
        // Removing the chosen item first means the releaseAds call below only frees the items that
        // were not chosen; an unknown position gives null, and then every item is released.
        currentAd = adsById.remove(adPosition);
        if (currentAd != null) {
            currentAd.setToken(token);
            // The load listener is cleared so the item reports only through the ad listener from
            // here on. The load time is then stamped before the item is marked ready and cached
            // under cacheTag.
            currentAd.setAdLoadListener(null);
            currentAd.setAdListener(
                    adListener);
            currentAd.setLoadTime(System.currentTimeMillis());
            currentAd.notifyAdReady();
            AdCacheUtil.cacheAd(currentAd, cacheTag);
        }
        AdCacheUtil.releaseAds(adsById);
    }

    private AdItem currentAd;

    @Override
    public void onConfigLoaded(MultiAdConfig response) {
        if (response == null) {
            return;
        }
        HashMap<Integer, AdMaterialInfo2> traceData = materials;
        // With no materials it returns without notifying the listener.
        if (traceData == null || traceData.isEmpty()) {
            return;
        }
        try {
            // Stored so that onAdInfo can build the same report id that is used below.
            requestCode = response.adType;
            StringBuilder report = new StringBuilder();
            adsById = AdItemFactory.
                    createAds(context, adParams,
                            response.adType, materials);

            Set<Map.Entry<Integer, AdItem>> entries = adsById.entrySet();
            int count = 0;
            for (Map.Entry<Integer, AdItem> entry : entries) {
                AdItem item = entry.getValue();
                // Null items are skipped. count and the key list only include items that started
                // loading, for example keys 3 and 7 give "3,7,".
                if (item != null) {

                    item.setPositionId(adParams.getPositionId());
                    item.setRequestId(requestId);
                    item.setRequestParams(loadRequest);
                    item.setCached(false);
                    item.load();
                    count++;
                    report.append(entry.getKey()).append(',');
                }
            }
            // The callback and the expected count are set only after every load has started.
            loadRequest.setCallback(this);
            loadRequest.setAdCount(count);
            if (!adsById.isEmpty()) {
                AdTimerUtil.schedule(loadRequest, TimeUtil.parseTime(
                        response.getTimeout()).longValue());
                String reqId = AdCacheUtil.getReportId(response.adType);

                // Drops the trailing comma, for example "3,7," becomes "3,7".
                String ids = report.substring(0, report.length() - 1);
                AdActionUtils.reportRequest(
                        reqId, ids,
                        requestId,
                        adParams.getPositionId(), reportExtra);
            } else {
                // An empty item map goes through onLoadFailed with code 40212.
                onLoadFailed(40212,
                        StringDecoder2.decodeAndDecrypt(new byte[]{}, 80));
            }


        } catch (Throwable e) {
            // Any throwable is only logged; the listener is not told. A null message is logged as
            // "null".
            VADLog.e(logTag, e.getMessage() + "");
        }
    }
}
