/*
 * Declares player operations: configure with an int volume and a PlayerConfig, set an AdParam
 * listener, then start, seek with three int arguments, stop and release. Readiness, volume and
 * name are exposed as separate queries.
 */
package app.player.util;

import app.sdk.client.core.internal.ui.video.AdParam;
import app.sdk.client.core.internal.ui.video.PlayerConfig;

public class Player {
    public void configure(int volume, PlayerConfig config) {
        throw null;
    }

    public boolean isReady() {
        throw null;
    }

    public void release() {
        throw null;
    }

    public double getVolume() {
        throw null;
    }

    public void start() {
        throw null;
    }

    public String getName() {
        throw null;
    }

    public void seek(int state, int prev, int newState) {
        throw null;
    }

    public void stop() {
        throw null;
    }

    public void setListener(AdParam listener) {
        throw null;
    }
}
