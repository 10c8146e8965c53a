/*
 * Tracks every activity of the application in a SparseArray keyed by its hashCode, storing the
 * last lifecycle step as an int. The steps are created 1, started 2, resumed 3, paused 4 and
 * stopped 5, and destroy (6) removes the entry. register attaches the callbacks through the
 * application context and unregister detaches them. Subclasses override updateActivityState and
 * call super to keep the map current.
 */
package com.vivo.unionsdk.lifecycle.recorder;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

public class ActivityRecorder {

    /**
     * Keyed by activity.hashCode(), so two activities with equal hash codes would share one entry.
     * getActivities returns this same live map, not a copy.
     */
    public  SparseArray<ActivityInfo>            activities = new SparseArray<>();
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            updateActivityState(activity, 1);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            updateActivityState(activity, 2);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            updateActivityState(activity, 3);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            updateActivityState(activity, 4);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            updateActivityState(activity, 5);
        }

        // Saving instance state leaves the stored step unchanged.
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            updateActivityState(activity, 6);
        }
    };

    /**
     * The cast throws ClassCastException if the application context is not an Application.
     */
    public void register(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregister(Context context) {
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void updateActivityState(Activity activity, int state) {
        int hashCode = activity.hashCode();
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 87), XorDecoder.decode(new byte[]{}, 2) + hashCode + XorDecoder.decode(
                new byte[]{}, 93) + state);


        // A destroyed activity is dropped; any other state is stored per activity
        if (state == 6) {
            activities.remove(hashCode);
        } else {

            // An existing entry is updated in place, so the ActivityInfo object first stored is
            // kept. For example, create stores a new entry at 1, and a later pause sets its mState
            // to 4.
            if (activities.get(hashCode) != null) {
                activities.get(hashCode).mState = state;
            } else {
                activities.put(hashCode, new ActivityInfo(activity, state));
            }
        }


    }

    public SparseArray<ActivityInfo> getActivities() {
        return activities;
    }
}
