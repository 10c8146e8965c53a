package app.ads.sdk.core.base.event;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ads.sdk.core.base.model.AdItem;
import app.ads.sdk.core.base.ui.landing.lifecycle.LifecycleListener;

/** Holds the lifecycle listeners of each ad's pages. */
public class EventBus2 {
    private static final EventBus2 INSTANCE = new EventBus2();
    private final Map<LifecycleListener, AdItem> listeners = new LinkedHashMap<>();

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public synchronized void register(LifecycleListener listener, AdItem item) {
        listeners.put(listener, item);
    }

    public synchronized void unregister(LifecycleListener listener) {
        listeners.remove(listener);
    }
}
