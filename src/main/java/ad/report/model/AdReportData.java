/*
 * Carries the state of one ad request in public, mutable fields that the report code reads.
 * ImpressionTracker passes its config, spec, ids, format, source url and load params to the event
 * tracker. ReportHelper turns its flags, size, start time and success flag into event details.
 */
package ad.report.model;

import ad.sdk.core.mediation.internal.config.AdDisplay;
import ad.sdk.core.mediation.internal.config.AdFormat;
import ad.sdk.core.mediation.internal.config.AdSpec;
import ad.sdk.core.mediation.internal.payload.ReportPayload;
import ad.sdk.core.mediation.internal.stats.ReportBuilder;
import app.ad.util.ReportMetrics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.constants.LoadAdParams;

import java.util.concurrent.atomic.AtomicReference;

public class AdReportData {
    public ADListener listener;
    public String sessionId;
    /**
     * reportLoadResult calls get on this reference without a check, so it must be set first; a
     * null value inside only leaves the builder flag unset.
     */
    public AtomicReference<Boolean> successFlag;
    /**
     * Epoch milliseconds; zero or below makes reportLatency skip.
     */
    public long startTime;
    public long timeoutMs;
    public ReportMetrics holder;
    public int errorCode;

    public AdDisplay config;
    public String sourceUrl;
    public String traceId;
    public AdSpec adSpec;
    public int status;                    // 展示上报的延迟毫秒数
    public String requestId;
    /**
     * Counted as 500-unit segments capped at 20: 2600 gives 5.
     */
    public int dataSize;
    public byte[] rawData;
    public boolean isVideo = false;
    public boolean isSilent = false;
    public ViewGroup container = null;

    public ServerSideVerificationOptions verifyOptions; // 激励视频验证配置
    public String placementId;
    public AdFormat payload;
    public View adView;
    public Context context;
    public LoadAdParams loadParams;

    public void release() {
        throw null;
    }

    public void dispose() {
        throw null;
    }

    public ReportPayload getPayload() {
        throw null;
    }

    public ReportBuilder getReportBuilder() {
        throw null;
    }

    public boolean isValid() {
        throw null;
    }

    public int getType() {
        throw null;
    }
}
