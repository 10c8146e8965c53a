package app.ui;

/**
 * Runs the pay plug-in's tasks; GamePayment keeps one.
 */
public class TaskRunner {
    /** Told when a task has completed. */
    public interface TaskCallback {
        void onComplete();
    }
}
