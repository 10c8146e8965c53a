/*
 * Sends an ad's impression report through the AdEventTracker singleton, either after a delay or at
 * once. init stores the AdReportData and the ReportHolder. scheduleReport needs a holder and valid
 * data, and it creates one DelayedReport per tracker that ReportExecutor.scheduler runs after
 * data.status milliseconds. The task's ran flag lets only one send through, so a scheduled run and
 * an early direct run can't both send. release detaches the data from the task and clears the
 * holder, so a pending run does nothing and later scheduleReport calls return early.
 */
package ad.report.model;

import ad.sdk.core.mediation.internal.model.holder.ReportHolder;
import ad.sdk.core.mediation.internal.model.holder.ReportHolderRef;
import ad.sdk.core.mediation.internal.payload.ReportPayload;
import ad.sdk.core.mediation.internal.tracking.AdEventTracker;
import app.ad.util.ReportExecutor;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImpressionTracker {

    public final ReportHolderRef<ReportPayload> holder = new ReportHolderRef<>();
    public volatile List<ReportPayload> payloads = null;
    public AdReportData adData;
    public DelayedReport pendingTask;
    public ReportPayload payload;

    public void scheduleReport(int type) {
        // Nothing is sent while no holder is set, which is also the state after release.
        if (holder.target == null) return;
        AdReportData data = this.adData;
        if (data == null || !data.isValid()) return;

        // 首次调用延迟上报；任务尚未执行时再次调用则立即执行
        if (pendingTask == null) {
            pendingTask = new DelayedReport(data);
            pendingTask.type = type;
            // Only this first call schedules; once the task has run, later calls do nothing until
            // release clears it.
            ReportExecutor.scheduler.schedule(pendingTask, data.status, TimeUnit.MILLISECONDS);
        } else if (!pendingTask.ran.get()) {
            // The newest type replaces the scheduled one, and the ran flag keeps the scheduled
            // copy from sending again.
            pendingTask.type = type;
            pendingTask.run();
        }
    }

    public void init(AdReportData adData, ReportHolder<ReportPayload> payloadReportHolder) {
        this.adData = adData;
        this.holder.target = payloadReportHolder;
    }

    public void release() {
        if (pendingTask != null) {
            // A scheduled run still fires, but with no data it sends nothing.
            pendingTask.adData = null;
            pendingTask = null;
        }
        this.holder.target = null;
        this.payload = null;
        this.payloads = null;
    }

    public static class DelayedReport implements Runnable {
        public final AtomicBoolean ran = new AtomicBoolean(false);
        public int type;
        public AdReportData adData;

        public DelayedReport(AdReportData adData) {
            this.adData = adData;
        }

        @Override
        public void run() {
            AdReportData data = this.adData;
            if (data != null && ran.compareAndSet(false, true)) {
                AdEventTracker.getInstance()
                        .sendScheduled(data.config, data.adSpec, data.placementId, data.sessionId, data.requestId,
                        data.payload, data.sourceUrl, data.loadParams, type);
            }
        }
    }

    /**
     * Sends at once with type 1 and skips the holder, validity and ran checks.
     */
    public void reportNow() {
        AdReportData data = this.adData;
        if (data != null) {
            AdEventTracker.getInstance()
                    .sendImmediate(data.config, data.adSpec, data.placementId, data.sessionId, data.requestId,
                    data.payload, data.sourceUrl, data.loadParams, 1);
        }
    }
}
