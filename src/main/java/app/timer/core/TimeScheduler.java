/*
 * Throttle calls advance, reads nextDeadline (Long.MAX_VALUE skips arming), then arms once.
 */
package app.timer.core;

public interface TimeScheduler {
    void arm(long now);
    void advance(long now);
    long nextDeadline();
}
