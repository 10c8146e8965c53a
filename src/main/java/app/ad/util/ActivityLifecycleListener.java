/*
 * Forwards activity lifecycle callbacks to a shared ActivityTracker2 and uses each activity's hash
 * code as an id to tell when the app enters or leaves the foreground. If a start or resume sees a
 * stored id of 0, it triggers cleanupExpired. If the stopped activity's hash matches the stored
 * id, the id is reset to 0 and cleanupDone runs. The tracker field must be set before
 * registration, because every callback except onActivitySaveInstanceState dereferences it.
 */
package app.ad.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {


    public ActivityTracker2 tracker;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        tracker.onActivityEvent(StringDecryptor.decryptString(new byte[]{}, 245), activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        tracker.onActivityEvent(StringDecryptor.decryptString(new byte[]{}, 132), activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        tracker.onActivityEvent(XorDecoder.decode(new byte[]{}, 202), activity);

        // Fills the id only while it is still 0, so that the later onActivityStopped for this same
        // activity still matches it, resets it and runs cleanupDone.
        if (tracker.getCurrentActivityId() == 0 && activity != null) {
            tracker.setCurrentActivityId(activity.hashCode());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        tracker.onActivityEvent(StringDecryptor.decryptString(new byte[]{}, 92), activity);

        tracker.setCurrentActivity(activity);
        // The id is read before it is overwritten, so a 0 that means no activity was tracked as
        // visible can still be detected after the update.
        int beforeActId = tracker.getCurrentActivityId();
        if (activity != null) {
            tracker.setCurrentActivityId(activity.hashCode());
        }

        // coming back from the background
        if (beforeActId == 0) {
            tracker.cleanupExpired();
        }

        // records once whether the first resumed activity's intent carried source bounds
        if (tracker.getLastActivityId() < 0 && tracker.getCurrentActivity() != null && tracker.getCurrentActivity().getIntent() != null)
        {
            // Stores 1 when the intent has source bounds and 0 otherwise; both values are
            // non-negative, so the guard above skips this block on every later resume.
            int lastActId = tracker.getCurrentActivity().getIntent().getSourceBounds() == null ? 0 : 1;
            tracker.setLastActivityId(lastActId);

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        tracker.onActivityEvent(StringDecryptor.decryptString(new byte[]{}, 15), activity);

        int beforeActId = tracker.getCurrentActivityId();
        // A null activity keeps the previous id; if that id was 0, cleanupExpired still runs
        // below.
        tracker.setCurrentActivityId(activity != null ? activity.hashCode() : beforeActId);

        if (beforeActId == 0) {
            tracker.cleanupExpired();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        tracker.onActivityEvent(StringDecryptor.decryptString(new byte[]{}, 83), activity);

        // Clears the reference only for this exact activity, so stopping an older activity after a
        // newer one resumed keeps the newer reference.
        if (tracker.getCurrentActivity() == activity) {
            tracker.setCurrentActivity(null);
        }

        // the last tracked activity stopped: the app went to the background
        if (activity != null && activity.hashCode() == tracker.getCurrentActivityId()) {
            tracker.setCurrentActivityId(0);

            tracker.cleanupDone();
        }
    }
}
