/*
 * Channel type whose only operation is the onClose callback.
 */
package ad.report.model;

public class ReportChannel {
    public void onClose() {
        throw null;
    }
}
