package app.ads.sdk.media.core.window;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Follows the activity a player sits in: tells its listener the player is fully in sight (1) when
 * the activity resumes and out of sight (0) when it pauses.
 */
public class WindowHelper {
    private final WindowListener listener;
    private Context activity;
    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity a) {
            if (a == activity) {
                listener.onProgressScroll(1f);
            }
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity) {
                listener.onProgressScroll(0f);
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
        }
    };

    public WindowHelper(WindowListener listener) {
        this.listener = listener;
    }

    public void attach(Context context) {
        activity = context;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(callbacks);
    }

    public void detach(Context context) {
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(callbacks);
        activity = null;
    }

    /** Told how much of the player is in sight, from 0 to 1. */
    public interface WindowListener {
        void onProgressScroll(float visible);
    }
}
