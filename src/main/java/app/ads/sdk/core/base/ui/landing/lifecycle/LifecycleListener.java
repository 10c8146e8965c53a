package app.ads.sdk.core.base.ui.landing.lifecycle;

/** Told when the page it watches is taken off the screen. */
public interface LifecycleListener {
    void onDetach();
}
