package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/** Follows the app's activities through ActivityTracker, and the app going to the background. */
public interface ActivityObserver {
    void onActivityCreated(Activity activity, Bundle bundle);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onBackground();
}
