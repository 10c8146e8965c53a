package app.ads.util;

/** Retry timing for requests. */
public class RetryUtils {
    /** How long to wait before the next attempt, after the given number of failed attempts. */
    public interface RetryPolicy {
        long getDelay(int failedAttempts);
    }
}
