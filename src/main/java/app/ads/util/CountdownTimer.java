/*
 * Counts down a fixed span on the main thread, calling onTick with the remaining milliseconds each
 * interval and onFinish once the deadline passes, with pause and resume that keep the unspent
 * time. start or testStart fixes an absolute stopTime on the elapsedRealtime clock and sends
 * message 1. Each handled message either finishes or ticks and re-posts itself. pause records the
 * remainder and drops pending messages, and resume begins a fresh countdown from that remainder.
 * CallbackTimer forwards both callbacks to an optional listener.
 */
package app.ads.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {
    /**
     * Remaining milliseconds captured by pause, which resume uses as the new span.
     */
    public long pausedMillis;
    public final long millisInFuture;
    public final long countDownInterval;
    /**
     * Absolute deadline in elapsedRealtime milliseconds, so wall-clock changes do not shift it and
     * time spent in deep sleep still counts.
     */
    public long stopTime;

    public boolean cancelled = false;
    public boolean paused = false;



    public interface TickListener{
        void onTick(long pausedMillis);
        void onFinish();
    }
    public static class CallbackTimer extends CountdownTimer {

        /**
         * May be null, in which case ticks and finish are dropped.
         */
        public TickListener listener;

        public CallbackTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void setListener(TickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onTick(long pausedMillis) {
            if (listener != null) {
                listener.onTick(pausedMillis);
            }
        }

        @Override
        public void onFinish() {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Bound to the main looper, so onTick and onFinish run on the UI thread no matter which thread
     * starts the timer.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // Holds the same monitor as start, pause, resume and cancel. A message already
            // dequeued when pause or cancel runs therefore sees the flag and stops instead of
            // re-posting.
            synchronized (CountdownTimer.this) {
                if (cancelled || paused) {
                    return;
                }

                final long millisLeft = stopTime - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    // No message is posted after finishing, so the chain ends here.
                    onFinish();
                } else {
                    long lastTickStir = SystemClock.elapsedRealtime();

                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStir + countDownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0)
                        delay += countDownInterval;

                    // Example: with an interval of 1000 ms and onTick taking 2500 ms, delay is
                    // -1500, raised to -500 and then 500, so the next tick lands on an interval
                    // boundary after now.
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };

    /**
     * A span of zero or less calls onFinish at once and posts nothing. It clears cancelled but not
     * paused, so a call made while paused posts a message the handler ignores.
     */
    public synchronized final CountdownTimer testStart(long pausedMillis) {
        cancelled = false;
        if (pausedMillis <= 0) {
            onFinish();
            return this;
        }
        stopTime = SystemClock.elapsedRealtime() + pausedMillis;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }


    public synchronized final void start() {
        testStart(millisInFuture);
    }

    public abstract void onTick(long pausedMillis);

    public abstract void onFinish();

    /**
     * Removing message 1 stops the chain, and the flag stops a handler call already waiting on the
     * lock. Afterwards pause and resume do nothing until start or testStart runs again.
     */
    public synchronized final void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    public final void resume(){
        synchronized (this){
            if (cancelled || !paused) {
                return;
            }
            paused = false;
            testStart(pausedMillis);
        }

    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    public long getPausedMillis() {
        return pausedMillis;
    }

    public final void pause(){
        synchronized (this){
            if (cancelled || paused) {
                return;
            }
            paused = true;
            // Example: with stopTime 10000 and now at 7500, 2500 is stored, and resume turns it
            // into a deadline 2500 ms later. A passed deadline stores zero or less, and resume
            // then calls onFinish immediately.
            pausedMillis = stopTime - SystemClock.elapsedRealtime();
            handler.removeMessages(1);
        }
    }

    /**
     * Changes only what resume will use as the span. A running countdown keeps its stopTime.
     */
    public void setPausedMillis(long pausedMillis) {
        this.pausedMillis = pausedMillis;
    }

    public final long getElapsedTime(){
        synchronized (this){
            // Uses the frozen remainder while paused. Example: a 5000 ms span with 1200 left
            // returns 3800, and a remainder at or below zero returns the full 5000.
            long remainTime = paused ? pausedMillis : (stopTime - SystemClock.elapsedRealtime());
            return (remainTime > 0 ? (millisInFuture - remainTime) : millisInFuture);
        }
    }

}
