/*
 * Runnable job type that also has a no-argument execute method.
 */
package ad.report.model;

public class ReportJob implements Runnable {
    public void execute() {
        throw null;
    }
}
