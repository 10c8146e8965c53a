/*
 * Recorder type with a single no-argument flush operation.
 */
package ad.report.model;

public class ReportRecorder {
    public void flush() {
        throw null;
    }
}
