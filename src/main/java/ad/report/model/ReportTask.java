/*
 * A Runnable that is also a ReportSource.ReportCallback, with stop and cancel controls and an
 * onTick that takes a remaining-milliseconds value.
 */
package ad.report.model;

import ad.sdk.core.mediation.internal.source.ReportSource;

public class ReportTask implements Runnable, ReportSource.ReportCallback {
    public void stop() {
        throw null;
    }

    public void cancel() {
        throw null;
    }

    public void onTick(long remainingMillis) {
        throw null;
    }
}
