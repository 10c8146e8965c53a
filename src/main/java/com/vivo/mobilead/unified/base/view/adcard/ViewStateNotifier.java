package com.vivo.mobilead.unified.base.view.adcard;

/** The views that follow a screen state that turns on and off. */
public class ViewStateNotifier {

    /** Told when the state turns on or off. */
    public interface Listener {
        void onStateOn();

        void onStateOff();
    }

    private static final ViewStateNotifier INSTANCE = new ViewStateNotifier();

    public static ViewStateNotifier getInstance() {
        return INSTANCE;
    }

    /** Nothing in the tree turns the state on or off, so no listener is kept. */
    public void addListener(Listener listener) {
    }
}
