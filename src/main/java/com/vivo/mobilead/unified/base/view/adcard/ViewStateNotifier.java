package com.vivo.mobilead.unified.base.view.adcard;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the views that follow a screen state that turns on and off. */
public class ViewStateNotifier {

    /** Told when the state turns on or off. */
    public interface Listener {
        void onStateOn();

        void onStateOff();
    }

    private static final ViewStateNotifier INSTANCE = new ViewStateNotifier();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static ViewStateNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
