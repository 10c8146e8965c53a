package com.vivo.unionsdk;

import android.content.Context;
import android.os.SystemClock;

/**
 * The game's play session as the SDK follows it: started, counting while the game is in front, stopped
 * when the game is gone.
 */
public class ClientFlow {
    private final Context context;
    private final int appType;
    private boolean active;
    private boolean counting;
    private long since;
    private long playedMillis;

    public ClientFlow(Context context, int appType) {
        this.context = context;
        this.appType = appType;
    }

    public void start() {
        active = true;
    }

    public void stop() {
        deactivate();
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    /** The game came to the front: the session counts. */
    public void activate() {
        if (!counting) {
            counting = true;
            since = SystemClock.elapsedRealtime();
        }
    }

    /** The game went behind: the session pauses. */
    public void deactivate() {
        if (counting) {
            playedMillis += SystemClock.elapsedRealtime() - since;
            counting = false;
        }
    }

    /** After a reconnect: a running session counts again. */
    public void resume() {
        if (active) {
            activate();
        }
    }
}
