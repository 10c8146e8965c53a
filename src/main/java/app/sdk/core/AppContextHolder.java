package app.sdk.core;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application and its context for the SDK's Java parts; native code fills it.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Application application;
    private Context context;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return context;
    }

    /** Told each ad event with its callback. */
    public interface AdListener {
        void onAdEvent(AdData data, AdCallback callback);
    }
}
