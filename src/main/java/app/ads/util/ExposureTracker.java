/*
 * Reports ad exposure and click tracking. expose passes exposeType 2 to trackExposure, which runs
 * checkExposure and then builds a tracking address with buildUrl. trackClick builds its own
 * address the same way. buildUrl signs the base URL using the ad's type through UrlSigner, then
 * asks the shared config to combine the signed URL with the ad's slot id.
 */
package app.ads.util;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

import app.ads.common.AdType;
import app.ads.core.AppContextHolder;
import app.ads.core.url.UrlSigner;
import app.ads.model.AdInfo;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 曝光/点击 埋点追踪逻辑。
 */
public class ExposureTracker {

    /**
     * Shared across callers without locking; exposureTimeoutMs starts at 60000 ms, one minute.
     */
    public static final AtomicLong lastShownTime = new AtomicLong(0);
    public static final AtomicLong exposureTimeoutMs = new AtomicLong(60000);

    /**
     * 启动曝光统计
     */
    public static void expose(View originalClickView, AdInfo adInfo) {
        trackExposure(originalClickView, adInfo, 2);
        throw null;
    }

    /**
     * 点击埋点上报
     */
    public static void trackClick(View originalClickView, AdInfo adInfo, String slotId, View triggerView) {
        buildUrl(StringDecoder2.decodeAndDecrypt(new byte[] {}, 250), adInfo);
        throw null;
    }

    /**
     * 按广告类型签名 url 并结合广告位生成埋点地址
     */
    public static String buildUrl(String baseUrl, AdInfo adInfo) {
        AppContextHolder.getInstance().getConfig().getSignedUrl(UrlSigner.sign(baseUrl, adInfo.getAdType()), adInfo.getSlotId());
        throw null;
    }

    /**
     * 曝光埋点
     */
    public static void trackExposure(View originalClickView, AdInfo adInfo, int exposeType) {
        checkExposure(originalClickView, adInfo, exposeType);
        buildUrl(StringDecoder.decode(new byte[] {}, 196), adInfo);
        throw null;
    }

    /**
     * 广告类型可点击或可曝光时上报
     */
    public static void checkExposure(View originalClickView, AdInfo adInfo, int exposeType) {
        AdType adType = adInfo.getAdType();
        // Only ad types that report clickable or exposable reach the config track call, which gets
        // the ad's slot id and 0; any other type returns without reporting.
        if (adType.isClickable() || adType.isExposable()) {
            AppContextHolder.getInstance().getConfig().track(StringDecoder.decode(new byte[] {}, 43), adInfo.getSlotId(), 0);
            throw null;
        }
    }
}
