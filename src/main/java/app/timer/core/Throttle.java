package app.timer.core;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;
import app.sdk.client.core.internal.host.AdInfo;
import app.ads.util.Logger;

/***
 Forwards ticks to a {@link TimeScheduler} and arms it once, the first time
 a tick reaches the scheduler's next deadline.
*/
public class Throttle {
    public volatile boolean triggered;
    public final AdInfo host;
    public TimeScheduler delegate;
    public static final String logTag = StringDecoder2.decodeAndDecrypt(new byte[]{}, 25);

    public Throttle(AdInfo host) {
        this.host = host;
    }

    /***
     Replaces the scheduler without creating a {@link RetryScheduler}.
    */
    public void setDelegate(TimeScheduler delegate) {
        attach(delegate, false);
    }

    /***
     Sets the scheduler; when {@code allowOnReset} is set, also creates a
     {@link RetryScheduler} for the host.
    */
    public void attach(TimeScheduler delegate, boolean allowOnReset) {
        this.delegate = delegate;
        if (allowOnReset) {
            new RetryScheduler(host, this);
            throw null;
        }
    }

    /**
     Advances the scheduler to {@code now}; arms it if no earlier tick has
     done so and {@code now} has reached its deadline.
    */
    public void tick(long now) {
        Logger.logWithTag(logTag, StringDecoder2.decodeAndDecrypt((new byte[]{}),112), now);
        delegate.advance(now);
        long deadline = delegate.nextDeadline();
        if (deadline == Long.MAX_VALUE) return;
        if (!triggered && now >= deadline) {
            Logger.logWithTag(logTag, StringDecoder.decode((new byte[]{}),121), now, deadline);
            triggered = true;
            delegate.arm(now);
        }
    }
}
