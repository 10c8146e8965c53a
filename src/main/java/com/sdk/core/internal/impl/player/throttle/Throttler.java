/*
 * Keeps the alarmed flag as a latch so onThreshold is not called again while it stays true. attach
 * stores the Ticker and, in debug mode, creates a ThrottleController whose timer feeds ticks back
 * into onProgress; bind attaches without it. A Ticker must be attached before onProgress runs.
 */
package com.sdk.core.internal.impl.player.throttle;

import app.crypto.strings.StringDecryptor;
import com.sdk.core.internal.impl.ad.AdItem;
import app.ad.util.LogUtils;

// Passes reported durations to a Ticker and tells it once when its
// threshold is reached.
public class Throttler {

    public static final String TAG = StringDecryptor.decryptString(new byte[]{}, 123);
    public final AdItem scheduler;
    public Ticker session;
    public volatile boolean alarmed;

    public Throttler(AdItem scheduler) {
        this.scheduler = scheduler;
    }

    public void attach(Ticker session, boolean debug) {
        this.session = session;
        if (debug) {
            new ThrottleController(scheduler, this);
            throw null;
        }
    }

    public void bind(Ticker session) {
        attach(session, false);
    }

    public void onProgress(long duration) {
        LogUtils.logFormat(TAG, StringDecryptor.decryptString(new byte[]{}, 47), duration);
        session.setProgress(duration);
        long threshold = session.getThreshold();
        // Long.MAX_VALUE means no threshold: progress is still recorded, but the check is skipped.
        if (threshold == Long.MAX_VALUE) {
            return;
        }
        // With threshold 5000, durations 4500, 5000 and 5500 fire onThreshold only at 5000; later
        // calls skip it because alarmed is set.
        if (!alarmed && duration >= threshold) {
            LogUtils.logFormat(TAG, StringDecryptor.decryptString(new byte[]{}, 216), duration,
                    threshold);
            alarmed = true;
            session.onThreshold(duration);
        }
    }
}
