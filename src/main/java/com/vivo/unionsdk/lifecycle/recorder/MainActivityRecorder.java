/*
 * Extends the recorder to choose a current activity and to turn activity events into manager
 * states. A resumed activity accepted by ActivityFilter.isMainActivity becomes the main one, and
 * any other resumed activity becomes the fallback. loadActivities merges outside records and
 * subscribes to the manager. The manager's replay reaches onStateChanged, which unsubscribes and
 * may set states 3 and 4. After that, only updateActivityState moves the manager, and only once it
 * has left state 1.
 */
package com.vivo.unionsdk.lifecycle.recorder;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.lifecycle.ActivityListener;
import com.vivo.unionsdk.lifecycle.ActivityStateManager;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

public class MainActivityRecorder extends ActivityRecorder implements ActivityListener {

    /**
     * Both hold activity hash codes and default to 0. They are not cleared on destroy; instead,
     * the removed map entry makes lookups return null.
     */
    private int mainHash;
    private int fallbackHash;

    public void loadActivities(SparseArray<ActivityInfo> activities) {
        for (int i = 0; i < activities.size(); i++) {
            int mPid = activities.keyAt(i);
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 153), XorDecoder.decode(new byte[]{}, 84) + mPid);

            // Already tracked hash codes keep their own entry and the incoming one is skipped. A
            // loaded entry in state 3 becomes main without consulting ActivityFilter.
            if (this.activities.get(mPid) == null) {
                this.activities.put(mPid, activities.valueAt(i));
                if (activities.valueAt(i).mState == 3) {
                    mainHash = mPid;
                }
            }
        }

        // Subscribing triggers the manager's replay, which drives onStateChanged below.
        ActivityStateManager.getInstance().addListener(this);
    }

    public Activity getCurrentActivity() {
        ActivityInfo activity = activities.get(mainHash);
        LOG.d(XorDecoder.decode(new byte[]{}, 169),
              XorDecoder.decode(new byte[]{}, 61) + mainHash + XorDecoder.decode(new byte[]{},
                                                                                 94) + activity);
        if (activity != null) {
            return activity.mActivity;
        }

        // The fallback is used only when the main hash has no entry, for example when the main
        // activity was destroyed or never resumed.
        activity = activities.get(fallbackHash);
        if (activity != null) {
            return activity.mActivity;
        }

        return null;
    }

    @Override
    public void updateActivityState(Activity activity, int state) {
        final int hashCode = activity.hashCode();

        // Read before super adds this activity, so true means this event brings the first tracked
        // activity.
        boolean isEmpty = activities.size() == 0;
        boolean isPaused = false;
        boolean isStopped = false;

        if (state == 3) {
            if (ActivityFilter.isMainActivity(activity.getClass().getCanonicalName())) {
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 35),
                      StringDecryptor.decryptString(new byte[]{}, 32));
                mainHash = hashCode;
            } else {
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 227),
                      StringDecryptor.decryptString(new byte[]{}, 226));
                fallbackHash = hashCode;
            }
        } else if (mainHash == hashCode && state == 5) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 138),
                  XorDecoder.decode(new byte[]{}, 248));
            isStopped = true;
        } else if (mainHash == hashCode && state == 4) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 184),
                  StringDecryptor.decryptString(new byte[]{}, 242));
            isPaused = true;
        }

        LOG.i(StringDecryptor.decryptString(new byte[]{}, 66),
              StringDecryptor.decryptString(new byte[]{}, 91) + hashCode + XorDecoder.decode(
                      new byte[]{}, 199) + state);


        // The map is updated before the checks below, so the size test further down sees a
        // destroy's removal.
        super.updateActivityState(activity, state);


        if (ActivityStateManager.getInstance().getState() == 1) {
            // The manager is still in its initial state; nothing is reported yet
        } else {
            if (isEmpty) {

                // The calls run in order 3, then 7, then 5 or 4, then 6, and setState drops
                // repeats. For example, with the map empty, a main activity resumed gives 3 then
                // 4. Pausing it later gives 5, stopping it gives 7, and destroying the last
                // activity gives 6.
                ActivityStateManager.getInstance().setState(3);
            }

            if (isStopped) {

                ActivityStateManager.getInstance().setState(7);
            }

            if (isPaused) {
                ActivityStateManager.getInstance().setState(5);
            } else if (state == 3 &&
                    ActivityFilter.isMainActivity(activity.getClass().getCanonicalName())) {
                ActivityStateManager.getInstance().setState(4);
            }

            if (activities.size() == 0) {

                ActivityStateManager.getInstance().setState(6);
            }
        }
    }

    @Override
    public void onStateChanged(int state) {
        // The replay delivers 2 whenever the manager's state is neither 1 nor 4 alone… more
        // precisely for states 2 through 7, so this runs once and unsubscribes. If the manager is
        // still at 1, only 1 arrives and the recorder stays subscribed. It then sets 3 if any
        // activity is tracked and 4 if the main one is.
        if (state == 2) {
            ActivityStateManager.getInstance().removeListener(this);
            if (super.getActivities().size() > 0) {
                ActivityStateManager.getInstance().setState(3);
            }

            if (super.getActivities().get(mainHash) != null) {
                ActivityStateManager.getInstance().setState(4);
            }
        }
    }
}
