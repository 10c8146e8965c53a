package com.vivo.mobilead.util;

import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds an ad's show report until its view is really on screen: the view is checked each frame
 * until it is shown; a click proves the show at once; stop drops it. Keyed by the show time the
 * view carries as its tag.
 */
public class ExposureMonitor {
    /** The view tag under which an ad's view carries its show time. */
    public static final int SHOW_TIME_TAG = 538120228;

    private static final ExposureMonitor INSTANCE = new ExposureMonitor();

    private final Map<Long, Runnable> pending = new ConcurrentHashMap<>();

    public static ExposureMonitor getInstance() {
        return INSTANCE;
    }

    public void start(final View view, AdConfig2 policy, final Runnable onExposed, AdConfig ad) {
        if (view == null || onExposed == null) {
            return;
        }
        Object tag = view.getTag(SHOW_TIME_TAG);
        final long showTime = tag instanceof Long ? (Long) tag : 0L;
        Runnable check = new Runnable() {
            @Override
            public void run() {
                if (pending.get(showTime) != this) {
                    return;
                }
                if (view.isShown()) {
                    pending.remove(showTime);
                    onExposed.run();
                } else {
                    view.postDelayed(this, 16);
                }
            }
        };
        pending.put(showTime, check);
        view.post(check);
    }

    public void markClick(long showTime) {
        Runnable check = pending.get(showTime);
        if (check != null) {
            check.run();
        }
    }

    public void stop(long showTime) {
        pending.remove(showTime);
    }
}
