/*
 * Static helpers that turn an AdReportData into numbered events through EventSender. Most use the
 * data's own report builder, but load results wrap the payload in a new ReportBuilder. Numeric
 * details come from the data: silent ads map to 11 and others to 10, video to 1 and others to 2,
 * and data size to a capped segment count. Most methods return without sending when the data is
 * null.
 */
package ad.report.model;

import ad.sdk.core.mediation.internal.stats.EventSender;
import ad.sdk.core.mediation.internal.stats.ReportBuilder;
import ad.sdk.core.mediation.internal.util.LatencyReporter;

import android.text.TextUtils;

public class ReportHelper {
    public static void reportProgress(AdReportData data, int status, boolean isDownload) {
        if (data == null) return;
        // A dataSize of 2600 gives 5; 15000 would give 30 and is capped to 20.
        int totalSegments = Math.min(data.dataSize / 500, 20);
        ReportBuilder builder = data.getReportBuilder();

        EventSender.reportWithDetail(1010062, builder, status, totalSegments, null);

        int type = isDownload ? 1 : 2;
        EventSender.reportWithDetail(1013022, builder, type, totalSegments, null);
    }

    public static void reportLatency(AdReportData data) {
        if (data == null) return;
        if (data.startTime <= 0) return;
        long cost = System.currentTimeMillis() - data.startTime;
        LatencyReporter.reportShow(data.getReportBuilder(), cost);
    }

    public static void reportLoadResult(AdReportData data, Integer errorCode) {
        if (data == null) return;
        int type = data.isSilent ? 11 : 10;
        ReportBuilder builder = ReportBuilder.create(data.getPayload());
        Boolean flag = data.successFlag.get();
        if (flag != null) {
            builder.setFlag(flag);
        }

        // No error code means success event 1401002; otherwise 1401001 carries the code as its
        // detail.
        if (errorCode == null) {
            EventSender.reportWithType(1401002, builder, type);
        } else {
            EventSender.reportWithDetail(1401001, builder, type, errorCode, null);
        }
    }

    public static void reportClose(AdReportData data) {
        if (data == null) return;
        int videoFlag = data.isVideo ? 1 : 2;
        int format = data.isSilent ? 11 : 10;
        EventSender.reportWithDetail(1401000, data.getReportBuilder(), format, videoFlag, null);
    }

    public static void reportOpen(AdReportData data) {
        EventSender.reportWithType(1013003, data.getReportBuilder(), 2);
        // Type 2 is always sent; a second event with type 4 follows only when the payload has a
        // non-empty extra.
        if (data.getPayload() != null && !TextUtils.isEmpty(data.getPayload().getExtra())) {
            EventSender.reportWithType(1013003, data.getReportBuilder(), 4);
        }
    }

    public static void reportExposure(AdReportData data) {
        if (data == null) return;
        EventSender.report(1010402, data.getReportBuilder());
    }
}
