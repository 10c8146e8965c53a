/*
 * Guards creation and display of a small-card native ad. The constructor stores the position id
 * and a generated request id. If the activity, params or position id are missing, or ads are
 * disabled globally, it creates nothing and may report a failure. Otherwise it builds the
 * NativeSmallCardAd. show starts a load at most once per wrapper, and release destroys the inner
 * ad; both check for null because the ad may never have been created.
 */
package com.vivo.mobilead.smallcard;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.ReportHelper;
import com.vivo.mobilead.util.broadcast.AdIdHelper;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * @Description SmallCard Ad Wrapper
 */
public class SmallCardAdWrapper {

    /**
     * Stays null when the constructor returned early or ads were disabled.
     */
    private NativeSmallCardAd smallCardAd;
    private String mPositionId;
    private String mUuid;
    /**
     * volatile, so a value written by one thread is visible to other threads calling show.
     */
    private volatile boolean hasReportExposure = false;

    public SmallCardAdWrapper(Activity activity, AdParams adParams, final VivoNativeSmallCardListener listener, final SmallCardCallback smallCardCallback) {
        // Falls back to an empty string so that failure reports still carry a position id.
        this.mPositionId = adParams == null ? "" : adParams.getPositionId();
        mUuid = AdIdHelper.generateId();
        // An empty position id also stops construction, but only a missing activity or missing
        // params sends a failure report.
        if (activity == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())) {
            VADLog.e(StringDecoder.decrypt(new byte[]{}, 153), StringDecoder.decrypt(new byte[]{}, 224));
            if (activity == null) {
                ReportHelper.reportFailure(mPositionId, mUuid, StringDecoder2.decrypt(new byte[]{}, 249), String.valueOf(1), String.valueOf(1), String.valueOf(5));
            }
            if (adParams == null) {
                ReportHelper.reportFailure(mPositionId, mUuid, StringDecoder2.decrypt(new byte[]{}, 249), String.valueOf(1), String.valueOf(1), String.valueOf(5));
            }
            return;
        }
        // When ads are disabled globally, a failure is reported and smallCardAd stays null.
        if (!GalbeTecHelper.from().isAdEnabled()) {
            String str4 = String.valueOf(1);
            String str5 = String.valueOf(1);
            ReportHelper.reportFailure(mPositionId, mUuid, StringDecoder2.decrypt(new byte[]{}, 131), str4, str5, String.valueOf(5));
        } else {
            smallCardAd = new NativeSmallCardAd(activity, adParams, listener, smallCardCallback);
        }
    }

    public void release() {
        if (smallCardAd != null) {
            smallCardAd.destroy();
        }
    }

    /**
     * 卡片展示
     */
    public void show() {
        // A repeated call reports a failure and does nothing else.
        if (hasReportExposure) {
            ReportHelper.reportFailure(mPositionId, mUuid, StringDecoder.decrypt(new byte[]{}, 15), String.valueOf(1), String.valueOf(1), String.valueOf(5));
        }

        if (!hasReportExposure) { // 只展示一次
            hasReportExposure = true;
            if (smallCardAd != null) {
                // The same type value is stored globally before the load starts.
                GalbeTecHelper.from().setCurrentAdType(2);
                smallCardAd.loadAd(2);
            }
        }
    }
}
