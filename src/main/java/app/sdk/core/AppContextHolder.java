package app.sdk.core;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/** The application, and the activity in front, kept from the activity lifecycle. */
public class AppContextHolder implements Application.ActivityLifecycleCallbacks {

    private static AppContextHolder sInstance;

    private final Application application;
    private Activity topActivity;
    private Activity lastActivity;

    private AppContextHolder(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The holder of the running application, made when first asked for. */
    public static synchronized AppContextHolder getInstance() {
        Application current = ActivityThread.currentApplication();
        if (sInstance == null || sInstance.application != current) {
            sInstance = new AppContextHolder(current);
        }
        return sInstance;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    /** The resumed activity, or null while none is. */
    public Activity getTopActivity() {
        return topActivity;
    }

    /** The last activity that was resumed and is not destroyed. */
    public Activity getLastActivity() {
        return lastActivity;
    }

    public Activity getActivity() {
        return topActivity != null ? topActivity : lastActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity;
        lastActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (topActivity == activity) {
            topActivity = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (lastActivity == activity) {
            lastActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public interface AdListener {
        void onAdEvent(AdData data, AdCallback callback);
    }
}
