/*
 * Binds an AdReportData to a ReportSender through bind, with a no-argument unbind.
 */
package ad.report.model;

import ad.sdk.core.mediation.internal.model.holder.ReportSender;

public class ReportBinder {
    public void unbind() {
        throw null;
    }

    public void bind(AdReportData data, ReportSender sender) {
        throw null;
    }
}
