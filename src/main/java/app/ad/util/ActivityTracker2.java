/*
 * Keeps one process-wide record of the foreground activity, plus a list of TrackedTask callbacks
 * that are polled on foreground and background transitions. ActivityLifecycleListener drives it.
 * cleanupExpired marks the tracker enabled and drops tasks whose isExpired returns true;
 * cleanupDone marks it disabled and drops tasks whose isDone returns true. Sweeps and list changes
 * run through MainThreadPoster. The dispatching flag makes addTask and removeTask post their
 * change to run later, so the list is not edited while a sweep is iterating it.
 */
package app.ad.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityTracker2 {

    private volatile Activity currentActivity;
    /**
     * 0 means no activity is counted as visible; otherwise it holds the hash code set by the last
     * start, resume or qualifying pause.
     */
    private int currentActivityId;
    // -1 until the first resumed activity's intent has been inspected
    private volatile int lastActivityId = -1;
    public Context appContext;
    private final List<TrackedTask> pendingTasks = new ArrayList<TrackedTask>();
    private volatile boolean dispatching;
    /**
     * Resolved lazily by isEnabled through ProcessStateChecker, then overwritten by each
     * cleanupExpired or cleanupDone call.
     */
    public volatile int trackerState = TrackerState.UNKNOWN;

    private class TrackerState {
        public static final int UNKNOWN = -1, ENABLED = 1, DISABLED = 0;
    }


    /**
     * INSTANCE is created when this holder class is first loaded by getInstance, and class
     * initialisation by the JVM runs once, so only one tracker exists.
     */
    private static class InstanceHolder {
        private static final ActivityTracker2 INSTANCE = new ActivityTracker2();
        private static ActivityTracker2 getInstance() {
            return INSTANCE;
        }
    }


    public static ActivityTracker2 getInstance() {
        return InstanceHolder.getInstance();
    }


    public interface TrackedTask {
        /** Checked when the app comes to the foreground; returning true removes the task. */
        boolean isExpired();
        /** Checked when the app goes to the background; returning true removes the task. */
        boolean isDone();
    }


    private ActivityTracker2() {}


    public boolean isEnabled() {
        if (trackerState == TrackerState.UNKNOWN) {
            trackerState = ProcessStateChecker.isAppForeground(appContext) ? TrackerState.ENABLED : TrackerState.DISABLED;
        }

        return trackerState == TrackerState.ENABLED;
    }


    public final void onActivityEvent(String event, Activity activity) {

    }


    /**
     * Adds a task; while tasks are being dispatched the change is posted to the main thread.
     */
    public void addTask(TrackedTask task) {
        if (task == null) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Adding a task that is already present leaves the list unchanged.
                if (!pendingTasks.contains(task))
                    pendingTasks.add(task);
            }
        };

        // While a sweep calls into a task, the change is posted to the end of the main queue and
        // runs after the sweep. Otherwise the list would change under the iterator and raise
        // ConcurrentModificationException.
        if (dispatching) {
            MainThreadPoster.post2(runnable);
        } else {
            // When no sweep is running, the change happens at once on the main thread, or is
            // posted to the front of the main queue from other threads.
            MainThreadPoster.runOrPostAtFront(runnable);
        }
    }


    /**
     * Removes a task; while tasks are being dispatched the change is posted to the main thread.
     */
    public void removeTask(final TrackedTask task) {
        if (task == null) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                pendingTasks.remove(task);
            }
        };
        if (dispatching) {
            MainThreadPoster.post2(runnable);
        } else {
            MainThreadPoster.runOrPostAtFront(runnable);
        }
    }


    public final void cleanupExpired() {
        trackerState = TrackerState.ENABLED;

        MainThreadPoster.runOrPostAtFront(new Runnable() {
            @Override
            public void run() {
                Iterator<TrackedTask> tasks = getPendingTasks().iterator();
                while (tasks.hasNext()) {
                    TrackedTask task = tasks.next();
                    // The flag is true only around each single callback, so only changes made by a
                    // task from inside isExpired are deferred.
                    setDispatching(true);
                    if (task.isExpired()) {
                        tasks.remove();
                    }
                    setDispatching(false);
                }
            }
        });
    }


    public final void cleanupDone() {
        trackerState = TrackerState.DISABLED;

        MainThreadPoster.runOrPostAtFront(new Runnable() {
            @Override
            public void run() {

                Iterator<TrackedTask> tasks = getPendingTasks().iterator();
                while (tasks.hasNext()) {
                    TrackedTask task = tasks.next();
                    // Same per-task guard as in cleanupExpired, here around isDone.
                    setDispatching(true);
                    if (task.isDone()) {
                        tasks.remove();
                    }
                    setDispatching(false);
                }
            }
        });
    }


    List<TrackedTask> getPendingTasks() {
        return pendingTasks;
    }


    boolean setDispatching(boolean value) {
        return dispatching = value;
    }


    Activity setCurrentActivity(Activity currentActivity) {
        return this.currentActivity = currentActivity;
    }


    int setCurrentActivityId(int currentActivityId) {
        return this.currentActivityId = currentActivityId;
    }

    int setLastActivityId(int lastActivityId) {
        return this.lastActivityId = lastActivityId;
    }


    int getLastActivityId() {
        return lastActivityId;
    }

    int getCurrentActivityId() {
        return currentActivityId;
    }


    Activity getCurrentActivity() {
        return currentActivity;
    }
}
