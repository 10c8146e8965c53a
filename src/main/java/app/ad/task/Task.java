package app.ad.task;

/**
 * A unit of work that AdLoader hands on (AdClickHandler).
 */
public abstract class Task {
    public abstract void execute();
}
