/*
 * Receives the application's activity lifecycle callbacks and passes them to native method bodies,
 * each of which can reach the GalbeTecManager given at construction. On the Java side the class
 * only stores that manager, and every callback is declared native.
 */
package ad.interstitial.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.PFm5Lgp2X8;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Final, so every callback works with the manager the listener was built with.
     */
    public final GalbeTecManager manager;

    static {
        PFm5Lgp2X8.classes3Init0(522);
    }

    public ActivityLifecycleListener(GalbeTecManager manager) {
        this.manager = manager;
    }

    @Override
    public native void onActivityCreated(Activity activity, Bundle savedInstanceState);

    @Override
    public native void onActivityStarted(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityStopped(Activity activity);

    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

    @Override
    public native void onActivityDestroyed(Activity activity);
}
