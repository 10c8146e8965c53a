/*
 * Tracks the foreground activity through Application.ActivityLifecycleCallbacks and keeps a shared
 * list of Expirable tasks that is swept at foreground transitions. activeActivityId holds the hash
 * code of the tracked activity and is 0 when none is tracked. A start or resume that finds it at 0
 * sets status to ACTIVE and drops expired tasks, while a stop of the tracked activity resets it to
 * 0, sets status to INACTIVE and drops completed tasks. Every change to the task list is wrapped
 * in a Runnable handed to MainThreadPoster, and inLifecycleCallback marks when a task is being
 * checked so addTask and removeTask use post2 instead.
 */
package app.ads.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.ad.util.MainThreadPoster;
import app.crypto.strings.StringDecryptor;
import app.crypto.codec.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityTaskManager {

    /**
     * isExpired is checked when the app returns to the foreground and isCompleted when the tracked
     * activity stops; true from either removes the task.
     */
    public interface Expirable {

        boolean isCompleted();

        boolean isExpired();
    }

    public static class State {
        public static int UNDEFINED = -1;
        public static int ACTIVE = 1;
        public static int INACTIVE = 0;
    }

    /**
     * The instance is built once, when this nested class is first initialized by the JVM, so
     * getInstance always returns the same object.
     */
    public static class SingletonHolder {
        public static final ActivityTaskManager INSTANCE = new ActivityTaskManager();

        public static ActivityTaskManager get() {
            return INSTANCE;
        }
    }

    /**
     * An inner, not static, class, so it reads and writes the fields of its enclosing
     * ActivityTaskManager.
     */
    public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            onLifecycleEvent(StringDecoder.decode(new byte[]{}, 147), activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            onLifecycleEvent(StringDecoder.decode(new byte[]{}, 225), activity);
            // A null activity keeps the previous id. The sweep runs only when coming from 0, so
            // the following onActivityResumed of the same activity does not sweep again.
            int currentId = activeActivityId;
            activeActivityId = activity != null ? activity.hashCode() : currentId;
            if (currentId == 0) {
                removeExpiredTasks();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            onLifecycleEvent(StringDecryptor.decode(new byte[]{}, 72), activity);
            currentActivity = activity;
            int activeId = activeActivityId;
            activeActivityId = activity != null ? activity.hashCode() : activeId;
            if (activeId == 0) {
                removeExpiredTasks();
            }

            // launchState is set once, from the first resumed activity that has an intent, and is
            // never recomputed.
            if (launchState < 0 && currentActivity != null && currentActivity.getIntent() != null) {
                // 0 when the launching intent carries no source bounds, 1 otherwise
                launchState = currentActivity.getIntent().getSourceBounds() == null ? 0 : 1;
            }
        }


        @Override
        public void onActivityPaused(Activity activity) {
            onLifecycleEvent(StringDecoder.decode(new byte[]{}, 226), activity);
            // Covers a pause arriving after the id was reset, so that activity's later stop can
            // still match.
            if (activeActivityId == 0 && activity != null) {
                activeActivityId = activity.hashCode();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            onLifecycleEvent(StringDecryptor.decode(new byte[]{}, 143), activity);
            if (currentActivity == activity) {
                currentActivity = null;
            }

            // Only the tracked activity's stop counts. When A opens B, B's start replaces the id
            // with B's hash, so A's later stop does not match and no sweep runs.
            if (activity != null && activity.hashCode() == activeActivityId) {
                activeActivityId = 0;
                removeCompletedTasks();
            }
        }


        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            onLifecycleEvent(StringDecoder.decode(new byte[]{}, 77), activity);
        }
    }

    public final void onLifecycleEvent(String event, Activity activity) {
    }

    public static ActivityTaskManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * A plain ArrayList that is changed only inside Runnables passed to MainThreadPoster; changing
     * it directly during a sweep would make the iterator throw ConcurrentModificationException.
     */
    public final List<Expirable> tasks = new ArrayList<>();

    /**
     * Passed to ProcessChecker.isMainProcess the first time isSdkEnabled runs with status still
     * UNDEFINED, so it must be set before then.
     */
    public Context appContext;


    // ActivityTaskManager.State
    public volatile int status = State.UNDEFINED;
    public volatile Activity currentActivity;


    // Hash code of the last started or resumed activity; 0 once it has stopped
    public int activeActivityId;
    // True while a task is being notified
    public volatile boolean inLifecycleCallback;

    // -1 Undefined
    //  0 Launching intent without source bounds
    //  1 Launching intent with source bounds
    public volatile int launchState = -1;

    /**
     * status is filled lazily here, but the sweeps also overwrite it. After the first start or
     * stop, the result follows the foreground state rather than the process check.
     */
    public boolean isSdkEnabled() {
        if (status == State.UNDEFINED) {
            status = ProcessChecker.isMainProcess(appContext) ? State.ACTIVE : State.INACTIVE;
        }
        return status == State.ACTIVE;
    }

    public void removeTask(final Expirable task) {
        if (task == null) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                tasks.remove(task);
            }
        };
        if (inLifecycleCallback) {
            MainThreadPoster.post2(runnable);
        } else {
            MainThreadPoster.runOrPostAtFront(runnable);
        }
    }

    public void addTask(final Expirable task) {
        if (task == null) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Duplicates are detected with equals, so adding the same task twice keeps one
                // entry.
                if (!tasks.contains(task)) {
                    tasks.add(task);
                }
            }
        };
        if (inLifecycleCallback) {
            MainThreadPoster.post2(runnable);
        } else {
            MainThreadPoster.runOrPostAtFront(runnable);
        }
    }

    public final void removeExpiredTasks() {
        // status changes at once, even when the sweep itself is posted for later.
        status = State.ACTIVE;
        MainThreadPoster.runOrPostAtFront(new Runnable() {
            @Override
            public void run() {
                Iterator<Expirable> iterator = tasks.iterator();
                while (iterator.hasNext()) {
                    Expirable task = iterator.next();
                    // The flag is raised only around each task's own check, so addTask or
                    // removeTask called from isExpired goes through post2.
                    inLifecycleCallback = true;
                    if (task.isExpired()) {
                        iterator.remove();
                    }
                    inLifecycleCallback = false;
                }
            }
        });
    }


    public final void removeCompletedTasks() {
        status = State.INACTIVE;
        MainThreadPoster.runOrPostAtFront(new Runnable() {
            @Override
            public void run() {
                Iterator<Expirable> iterator = tasks.iterator();
                while (iterator.hasNext()) {
                    Expirable task = iterator.next();
                    inLifecycleCallback = true;
                    if (task.isCompleted()) {
                        iterator.remove();
                    }
                    inLifecycleCallback = false;
                }
            }
        });
    }
}
