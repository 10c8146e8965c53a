package app.timer.core;

import app.sdk.client.core.internal.api.component.ComponentService;
import app.sdk.client.core.internal.host.AdInfo;
import app.sdk.client.core.internal.runtime.clock.CountdownTimer;
import app.sdk.client.core.internal.runtime.clock.TickListener;
import app.sdk.client.core.internal.service.ServiceCallback;
import app.sdk.client.core.internal.service.ServiceLocator;
import app.sdk.client.core.internal.service.ServiceState;
import app.sdk.client.core.internal.service.StateOwner;

/***
 Drives a {@link Throttle} from a {@link CountdownTimer}: every timer tick
 feeds the timer's current time to the throttle.
*/
public class RetryScheduler implements StateOwner {
    public final ServiceState state = new ServiceState();
    public final CountdownTimer timer = new CountdownTimer(9999 * 1000L, 500);

    public RetryScheduler(AdInfo host, final Throttle throttle) {
        timer.setListener(new TickListener() {
            @Override public void onTick(long now) { throttle.tick(timer.now()); }
            @Override public void onReset() { }
        });
        bindTo(host, timer);
        throw null;
    }

    public static CountdownTimer timerOf(RetryScheduler scheduler) {
        return scheduler.timer;
    }

    /***
     Registers a callback with the {@link ComponentService} found for the host.
    */
    public final void bindTo(AdInfo host, CountdownTimer timer) {
        ServiceLocator.find(host.getScope(), ComponentService.class).get()
                .register(new ServiceCallback<Object>(this) {});
        throw null;
    }

    @Override public ServiceState getState() { return state; }
}
