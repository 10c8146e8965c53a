/*
 * Keeps a map from Activity.hashCode() to an ActivityInfo holding the activity and its latest
 * lifecycle state, fed by the Application lifecycle callbacks that register() installs. Each
 * callback maps its event to a state number and calls recordState, which subclasses override to
 * act before or after the base update; getActivityInfos returns the same live map, not a copy.
 */
package com.vivo.unionsdk.activity.track;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder2;

public class ActivityTracker {
    /**
     * Holds only activities that have had an event since register() and have not yet been
     * destroyed.
     */
    public SparseArray<ActivityInfo> activityInfos = new SparseArray<>();

    // states: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks(){
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            recordState(activity, 1);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            recordState(activity, 2);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            recordState(activity, 3);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            recordState(activity, 4);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            recordState(activity, 5);
        }

        // Saving instance state is not a tracked state, so nothing is recorded.
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            recordState(activity, 6);
        }
    };

    /**
     * getApplicationContext must return an Application, or the cast throws a ClassCastException.
     */
    public void register(Context context) {
        // 注册Activity生命周期的回调
        ((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(
                lifecycleCallbacks);
    }

    /**
     * Passes the same lifecycleCallbacks instance that register installed, so events stop reaching
     * recordState.
     */
    public void unregister(Context context) {
        ((Application)context.getApplicationContext()).unregisterActivityLifecycleCallbacks(
                lifecycleCallbacks);
    }


    public void recordState(Activity activity, int state) {
        final int id = activity.hashCode();
        LOG.d(StringDecoder2.decode(new byte[]{}, 127), StringDecoder2.decode(new byte[]{}, 30) + id
                + StringDecoder2.decode(new byte[]{}, 11) + state);
        // Destroyed entries are removed outright; any other state updates the existing entry in
        // place or creates one, so the first event seen for an activity creates its entry.
        if (state == 6) {
            activityInfos.remove(id);
        } else {
            if (activityInfos.get(id) != null) {
                activityInfos.get(id).mState = state;
            } else {
                activityInfos.put(id, new ActivityInfo(activity, state));
            }
        }
    }

    public SparseArray<ActivityInfo> getActivityInfos() {
        return activityInfos;
    }
}
