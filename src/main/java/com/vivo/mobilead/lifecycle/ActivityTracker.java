/*
 * Keeps one process-wide record of the app's activities, built from the platform lifecycle
 * callbacks: a list of activity names in creation order, the last resumed activity, a count of
 * started activities and a paused flag. register hands the callback object to LifecycleDispatcher,
 * which also replays activities that already existed before registration. Most callbacks update
 * this state first, then notify every ActivityObserver and, where allowed, the single
 * AdLifecycleListener. The pause and resume callbacks also drive StateListener and MediaManager.
 * The getters only give meaningful answers after register has run.
 */
package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.manager.MediaManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.smallcard.ActivityFilter;
import com.vivo.mobilead.smallcard.AdLifecycleListener;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.TaskHelper;
import com.vivo.mobilead.util.VADLog;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 监听Activity的生命周期,比如获取当前的Activity，activity是否在前台等
 */
public class ActivityTracker {

    private final static String TAG = StringDecoder.decode(
            new byte[]{
            }, 194);

    // 当前显示的activity
    private Activity activity;
    /**
     * Names of created, not yet destroyed activities in creation order, newest last. Each name
     * appears once, so two live instances that resolve to the same name share one entry, and
     * destroying either of them removes it.
     */
    private final LinkedList<String> activityNames = new LinkedList<>();
    /**
     * Set when the top activity pauses and cleared on any resume; isActivityPaused reports it.
     */
    private boolean paused = false;
    /**
     * Number of started but not yet stopped activities. It goes from 0 to 1 on the first start and
     * back to 0 when the last one stops, which is what isForeground checks.
     */
    private int startedCount = 0;
    /**
     * Set when the started count drops to zero while at least one observer is registered, and
     * cleared by the next start, so that start is logged as a return from the background.
     */
    private boolean fromBackground = false;
    /**
     * Copy-on-write, so observers can add or remove themselves from inside a callback without
     * disturbing the loop in progress, which walks a snapshot.
     */
    private final List<ActivityObserver> listeners = new CopyOnWriteArrayList<>();
    private StateListener stateListener;
    private AdLifecycleListener adListener;
    /**
     * The single callback object registered with the platform. Each method forwards to adListener
     * only when it is set, ActivityFilter allows the activity and isAdEnabled returns true.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            VADLog.d(TAG, StringDecoder.decode(
                    new byte[]{
                    }, 49)
            );
            // Recorded before observers run, so isTopActivity and getTopActivityName already see
            // the new activity.
            pushActivityName(activity);
            for (ActivityObserver listener : listeners) {
                listener.onActivityCreated(activity, bundle);
            }
            if (adListener != null
                    && ActivityFilter.getInstance().isAllowed(activity)
                    && GalbeTecHelper.from().isAdEnabled())
                adListener.onActivityCreated(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            VADLog.d(TAG, StringDecoder.decode(
                    new byte[]{
                    }, 66)
            );
            if (helper != null) {
                helper.stop();
                throw null;
            }
            // Removal happens before the empty check below, so destroying the last tracked
            // activity leaves the list empty and triggers the network release.
            popActivityName(activity);
            if (activityNames.size() == 0) {
                VADLog.d(TAG, StringDecoder2.decodeAndDecrypt(
                        new byte[]{
                        }, 73)
                );
                NetworkUtils.release();
            }
            for (ActivityObserver listener : listeners) {
                listener.onActivityDestroyed(activity);
            }
            if (adListener != null
                    && ActivityFilter.getInstance().isAllowed(activity)
                    && GalbeTecHelper.from().isAdEnabled())
                adListener.onActivityDestroyed(activity);
        }

        @Override
        public void onActivityPaused(Activity a) {
            VADLog.d(TAG, StringDecoder.decode(
                    new byte[]{
                    }, 96)
            );
            // A pause of an activity that is not the newest tracked one, such as one being covered
            // during a transition, leaves the paused flag, media and ad listener untouched;
            // observers are still told below.
            if (isTopActivity(a)) {
                paused = true;
                if (stateListener != null) {
                    stateListener.onPause();
                }
                MediaManager.getInstance().pause();
                // paused is true here, so auto-resume is switched off; onActivityResumed passes
                // true.
                MediaManager.getInstance().setAutoResume(!paused);
                if (adListener != null
                        && ActivityFilter.getInstance().isAllowed(a)
                        && GalbeTecHelper.from().isAdEnabled())
                    adListener.onActivityPaused(a);
            }
            for (ActivityObserver listener : listeners) {
                listener.onActivityPaused(a);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            VADLog.d(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{
            }, 44));
            // Any resume, not only the top activity's, clears the paused flag and resumes media.
            paused = false;
            if (stateListener != null) {
                stateListener.onResume();
            }
            MediaManager.getInstance().resume();
            MediaManager.getInstance().setAutoResume(!paused);
            // The last resumed activity becomes the one getActivity returns, and it stays set
            // after pause, stop or destroy.
            ActivityTracker.this.activity = activity;
            for (ActivityObserver listener : listeners) {
                listener.onActivityResumed(activity);
            }
            if (adListener != null
                    && ActivityFilter.getInstance().isAllowed(activity)
                    && GalbeTecHelper.from().isAdEnabled())
                adListener.onActivityResumed(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counted before observers run, so isForeground is already true inside their
            // callbacks.
            startedCount++;
            if (fromBackground) {
                VADLog.d(TAG, StringDecoder.decode(
                        new byte[]{
                        }, 77)
                );
                fromBackground = false;
            }
            for (ActivityObserver listener : listeners) {
                listener.onActivityStarted(activity);
            }
            if (adListener != null
                    && ActivityFilter.getInstance().isAllowed(activity)
                    && GalbeTecHelper.from().isAdEnabled())
                adListener.onActivityStarted(activity);
        }

        @Override
        public void onActivityStopped(Activity a) {
            VADLog.d(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{
            }, 171));
            // Example: with two activities started, the first stop takes the count from 2 to 1 and
            // nothing else happens; the second takes it to 0 and marks the app as gone to the
            // background.
            startedCount--;
            for (ActivityObserver listener : listeners) {
                listener.onActivityStopped(a);
                // The zero check sits inside the loop, so each observer gets onBackground right
                // after its own onActivityStopped, and with no observers the flag is not set.
                if (startedCount == 0) {
                    VADLog.d(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{
                    }, 143));
                    fromBackground = true;
                    listener.onBackground();
                }
            }
            if (adListener != null
                    && ActivityFilter.getInstance().isAllowed(a)
                    && GalbeTecHelper.from().isAdEnabled())
                adListener.onActivityStopped(a);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }
    };

    private TaskHelper helper;
    /**
     * Owns registration and the replay of activities that already exist when register runs.
     */
    private LifecycleDispatcher lifecycleDispatcher = new LifecycleDispatcher();

    /**
     * Holder idiom: INSTANCE is built when this class is first used, and JVM class initialisation
     * makes that happen once.
     */
    public static class InstanceHolder {
        private final static ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }


    public static ActivityTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    private ActivityTracker() {
        new Handler(Looper.getMainLooper());
        new LinkedHashMap<>();
    }


    /**
     * A null application is ignored. The dispatcher's own guard means later calls register nothing
     * further.
     */
    public void register(Application application) {
        if (application == null) {
            return;
        }
        lifecycleDispatcher.init(application, lifecycleCallbacks);
    }

    /**
     * Null listeners are dropped but duplicates are not checked, so adding the same observer twice
     * makes it receive each event twice.
     */
    public void addListener(ActivityObserver listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setAdListener(AdLifecycleListener listener) {
        this.adListener = listener;
    }

    public void removeListener(ActivityObserver listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Prefers a name carried in the intent extras over the class name. The text after the last
     * separator is kept; when the separator is absent, lastIndexOf gives -1, plus 1 is 0, and the
     * whole extra is returned. A missing or empty extra yields defaultName.
     */
    private static String getActivityName(Intent intent, String defaultName) {
        String activityInfo = intent.getStringExtra(StringDecoder.decode(
                new byte[]{
                }, 129));
        return !TextUtils.isEmpty(activityInfo) ?
                activityInfo.substring(activityInfo.lastIndexOf(StringDecoder2.decodeAndDecrypt(
                        new byte[]{
                        }, 17)) + 1) :
                defaultName;
    }

    /**
     * Resolves the name the same way pushActivityName does, so the entry it added is found.
     * Activities without a usable simple name were never added and are skipped.
     */
    private void popActivityName(Activity activity) {
        if (activity == null || activity.getClass() == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return;
        }
        String activityName = activity.getClass().getSimpleName();
        Intent intent = activity.getIntent();
        if (intent != null) {
            activityName = getActivityName(intent, activityName);
        }
        activityNames.remove(activityName);
    }

    /** Whether one of the app's activities is started (the app is in the foreground). */
    public boolean isForeground() {
        return startedCount > 0;
    }

    /**
     * An empty list or an activity without a simple name counts as top, so pause handling still
     * runs before anything is tracked. Otherwise the resolved name must equal the newest entry.
     */
    public boolean isTopActivity(Activity activity) {
        if (activityNames.size() == 0) {
            return true;
        }
        if (activity == null || activity.getClass() == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return true;
        }
        String activityName = activity.getClass().getSimpleName();
        Intent intent = activity.getIntent();
        if (intent != null) {
            activityName = getActivityName(intent, activityName);
        }
        // Reached when the extra yields an empty name, for example an extra that ends in the
        // separator.
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }
        return activityName.equals(activityNames.get(activityNames.size() - 1));

    }

    /**
     * Names already present are ignored, so a second instance of the same activity does not move
     * its name to the end.
     */
    private void pushActivityName(Activity activity) {
        if (activity == null || activity.getClass() == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return;
        }
        String activityName = activity.getClass().getSimpleName();
        Intent intent = activity.getIntent();
        if (intent != null) {
            activityName = getActivityName(intent, activityName);
        }
        if (!activityNames.contains(activityName)) {
            activityNames.add(activityName);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns the live internal list, not a copy; changing it changes what isTopActivity and
     * getTopActivityName see.
     */
    public LinkedList<String> getActivityStack() {
        return activityNames;
    }

    /**
     * Returns an empty string when nothing is tracked, otherwise the newest created activity that
     * is still alive.
     */
    public String getTopActivityName() {
        if (activityNames.isEmpty()) {
            return "";
        }
        return activityNames.getLast();
    }

    public boolean isActivityPaused() {
        return paused;
    }

    /**
     * Told of pause and resume. Only one can be set, and setting another replaces it.
     */
    public interface StateListener {
        void onResume();

        void onPause();
    }
}
