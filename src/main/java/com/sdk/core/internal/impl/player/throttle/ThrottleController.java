/*
 * Drives a Throttler from a countdown timer: on each tick the listener reads the timer's elapsed
 * time and passes it to the Throttler's onProgress. The constructor installs that listener before
 * calling bind, which looks up the BackgroundMusicPlayer service for the ad's context and observes
 * its events through an observer scoped to this controller. The gesture handler is created once
 * and handed out through the AdCallbacks getter.
 */
package com.sdk.core.internal.impl.player.throttle;

import com.sdk.core.internal.impl.ad.AdItem;
import com.sdk.core.internal.impl.media.audio.BackgroundMusicPlayer;
import com.sdk.core.internal.impl.player.Timers;
import com.sdk.core.internal.impl.support.AdCallbacks;
import com.sdk.core.internal.impl.support.GestureHandler;
import com.sdk.core.internal.impl.support.ScopedObserver;

public class ThrottleController implements AdCallbacks {

    public final GestureHandler gestureHandler = new GestureHandler();
    public final Timers.CountdownTimer throttle = new Timers.CountdownTimer(9999000L, 500L);

    public ThrottleController(AdItem item, Throttler scheduler) {
        // Feeds the timer's elapsed time to the Throttler on every tick.
        this.throttle.setTickListener(new Timers.TickListener() {
            @Override
            public void onTick(long millis) {
                // Uses the timer's own elapsed time, not the tick's millis argument, as the
                // reported progress.
                long elapsed = ThrottleController.this.throttle.getElapsedTime();
                scheduler.onProgress(elapsed);
            }

            @Override
            public void onFinish() {
            }
        });
        bind(item, this.throttle);
        throw null;
    }

    public final void bind(AdItem item, Timers.CountdownTimer throttle) {
        com.sdk.core.internal.impl.support.Services.obtain(item.getContext(), BackgroundMusicPlayer.class).events()
                .observe(new ScopedObserver<Object>(this) {
                });
        throw null;
    }

    @Override
    public GestureHandler getGestureHandler() {
        return this.gestureHandler;
    }
}
