/*
 * Extends the lifecycle tracking in ActivityTracker to pick a current activity and to drive levels
 * on the StateDispatcher singleton. recordState works out flags from the map and the main-activity
 * hash before the base class updates the shared map, then calls setLevel unless the dispatcher is
 * at level 1. syncActivities seeds the map from another map and registers this object as a
 * listener; onStateChanged with state 2 unregisters it and sets levels from what is tracked.
 * getCurrentActivity returns the main activity, falling back to the most recently resumed non-main
 * one.
 */
package com.vivo.unionsdk.activity.track;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.MainActivityChecker;
import com.vivo.unionsdk.account.state.StateDispatcher;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder2;
import app.crypto.strings.StringDecryptor;

public class ActivityStackWatcher extends ActivityTracker implements
        com.vivo.unionsdk.account.lifecycle.StateListener {
    /**
     * Hash of the activity taken as main: set when a resumed activity passes MainActivityChecker
     * or when a synced entry is in resumed state; stays 0 until then.
     */
    private int mainActivityId;
    /**
     * Hash of the most recently resumed activity that is not main; getCurrentActivity uses it only
     * when the main entry is not in the map.
     */
    private int otherActivityId;

    public void syncActivities(SparseArray<ActivityInfo> activityInfos) {
        // The parameter shadows the inherited field, so this.activityInfos is the tracker's own
        // map and activityInfos is the source; entries already tracked keep their current info.
        for (int i = 0; i < activityInfos.size(); i++) {
            int activityHash = activityInfos.keyAt(i);
            LOG.d(StringDecoder2.decode(new byte[]{}, 198), StringDecryptor.decryptString(new byte[]{}, 232) + activityHash);
            if (this.activityInfos.get(activityHash) == null) {
                this.activityInfos.put(activityHash, activityInfos.valueAt(i));
                // State 3 is resumed; an entry resumed at sync time becomes main without
                // MainActivityChecker, and a later resumed entry overwrites an earlier one.
                if (activityInfos.valueAt(i).mState == 3) {
                    mainActivityId = activityHash;
                }
            }
        }
        // Registered once sync is done; onStateChanged removes it again on state 2.
        StateDispatcher.getInstance().addListener(this);
    }

    public Activity getCurrentActivity() {
        ActivityInfo mainActivity = activityInfos.get(mainActivityId);
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 113), StringDecryptor.decryptString(new byte[]{}, 75) + mainActivityId
                + StringDecoder2.decode(new byte[]{}, 171) + mainActivity);
        // Main is looked up first even if the other activity resumed later; the result is null
        // when neither hash is still in the map, for example after both were destroyed.
        if (mainActivity != null) {
            return mainActivity.mActivity;
        } else {
            ActivityInfo otherActivity = activityInfos.get(otherActivityId);
            if (otherActivity != null) {
                return otherActivity.mActivity;
            } else {
                return null;
            }
        }
    }

    @Override
    public void recordState(Activity activity, int state) {
        final int id = activity.hashCode();
        boolean appBackgrounded = false;
        boolean appForegrounded = false;
        boolean activityForegrounded = false;
        // Checked before super.recordState adds this activity, so it is true for the first event
        // seen while the map is empty.
        if (activityInfos.size() == 0) {
            appForegrounded = true;
        }
        if (state == 3) {
            if (MainActivityChecker.isMainActivity(activity.getClass().getCanonicalName())) {
                LOG.d(StringDecoder2.decode(new byte[]{}, 11), StringDecryptor.decryptString(new byte[]{}, 118));
                mainActivityId = id;
            } else {
                LOG.d(StringDecoder2.decode(new byte[]{}, 33), StringDecryptor.decryptString(new byte[]{}, 139));
                otherActivityId = id;
            }
        } else if (mainActivityId == id && state == 5) {
            LOG.d(StringDecoder2.decode(new byte[]{}, 33), StringDecryptor.decryptString(new byte[]{}, 75));
            appBackgrounded = true;
        } else if (mainActivityId == id && state == 4) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 189), StringDecryptor.decryptString(new byte[]{}, 15));
            activityForegrounded = true;
        }

        LOG.i(StringDecryptor.decryptString(new byte[]{}, 162), StringDecoder2.decode(new byte[]{}, 38) + id
                + StringDecryptor.decryptString(new byte[]{}, 58) + state);

        // The base update runs after the flags are set and before the size check below, which
        // therefore sees the removal done for state 6.
        super.recordState(activity, state);

        // At level 1 none of the setLevel calls below run, though the map and the ids above are
        // still updated.
        if (StateDispatcher.getInstance().getLevel() == 1) {
            return;
        }
        if (appForegrounded) {
            StateDispatcher.getInstance().setLevel(3);
        }
        if (appBackgrounded) {
            StateDispatcher.getInstance().setLevel(7);
        }
        // Pausing the main activity (state 4) gives level 5; otherwise resuming it gives level 4.
        if (activityForegrounded) {
            StateDispatcher.getInstance().setLevel(5);
        } else {
            if (state == 3 && MainActivityChecker.isMainActivity(
                    activity.getClass().getCanonicalName())) {
                StateDispatcher.getInstance().setLevel(4);
            }
        }
        // True only after the last tracked activity was destroyed: with one entry and state 6 no
        // flag is set, super removes the entry, size is 0, so level 6 is set.
        if (activityInfos.size() == 0) {
            StateDispatcher.getInstance().setLevel(6);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Handled once: the listener removes itself, then sets level 3 if anything is tracked and
        // level 4 if the main activity is still tracked.
        if (state == 2) {
            StateDispatcher.getInstance().removeListener(this);

            if (activityInfos.size() > 0) {
                StateDispatcher.getInstance().setLevel(3);
            }

            if (activityInfos.get(mainActivityId) != null) {
                StateDispatcher.getInstance().setLevel(4);
            }
        }
    }
}
