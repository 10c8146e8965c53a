/*
 * Keeps, for each task id, an insertion-ordered map from each activity's hashCode to a small state
 * code set by the lifecycle callbacks: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, and 6
 * destroyed during a configuration change. getTaskMap creates a task's map on first use.
 * getTopEntry walks that map to find the most recently added key. Before onActivityCreated records
 * a new activity, it checks that entry: a state-6 leftover is dropped, and a stopped one makes the
 * new activity's hash the resumedActivityHash. getInstance hands out one shared tracker, meant to
 * be registered as Application lifecycle callbacks.
 */
package app.ads.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
	/**
	 * Keyed by Activity.getTaskId(). Each value maps an activity hashCode to the last state code
	 * recorded for it.
	 */
	public SparseArray<LinkedHashMap<Integer, Integer>> taskStacks = new SparseArray<LinkedHashMap<Integer, Integer>>();
	public static volatile ActivityLifecycleTracker instance;
	/**
	 * Set in onActivityCreated and reset to 0 when the matching activity is destroyed, so 0 serves
	 * as the empty value.
	 */
	public int resumedActivityHash;

	/**
	 * Double-checked locking; the volatile field makes the fully built tracker visible to other
	 * threads.
	 */
	public static ActivityLifecycleTracker getInstance() {
		if (instance == null) {
			synchronized (ActivityLifecycleTracker.class) {
				if (instance == null) {
					instance = new ActivityLifecycleTracker();
				}
			}
		}
		return instance;
	}

	public final LinkedHashMap<Integer, Integer> getTaskMap(Activity activity) {
		LinkedHashMap<Integer, Integer> taskMap = taskStacks.get(activity.getTaskId());
		if (taskMap == null) {
			taskMap = new LinkedHashMap<Integer, Integer>();
			taskStacks.put(activity.getTaskId(), taskMap);
		}
		return taskMap;
	}

	/**
	 * Iterates the whole map, so the cost grows with the task's entry count. Returns null when the
	 * task has no entries yet.
	 */
	public final Map.Entry<Integer, Integer> getTopEntry(Activity activity) {
		LinkedHashMap<Integer, Integer> taskMap = getTaskMap(activity);
		Map.Entry<Integer, Integer> topEntry = null;
		Iterator<Map.Entry<Integer, Integer>> iterator = taskMap.entrySet().iterator();
		while (iterator.hasNext()) {
			topEntry = iterator.next();
		}
		return topEntry;
	}

	public int getResumedActivityHash() {
		return resumedActivityHash;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Map.Entry<Integer, Integer> topEntry = getTopEntry(activity);
		if (topEntry != null) {
			// Example: a rotated activity leaves state 6 under its old hash; the recreated
			// instance removes that key here before recording itself as 1.
			if (topEntry.getValue() == 6) {
				getTaskMap(activity).remove(topEntry.getKey());
			} else if (topEntry.getValue() == 5) {
				resumedActivityHash = activity.hashCode();
			}
		}
		logLifecycle(activity, StringDecoder.decode(new byte[]{}, 149));
		recordState(activity, 1);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// On a configuration change the entry stays, marked 6, so the recreated activity can find
		// and remove it in onActivityCreated; otherwise the entry is removed now.
		if (activity.isChangingConfigurations()) {
			recordState(activity, 6);
		} else {
			getTaskMap(activity).remove(activity.hashCode());
		}
		if (activity.hashCode() == resumedActivityHash) {
			resumedActivityHash = 0;
		}
		logLifecycle(activity, StringDecoder2.decodeAndDecrypt(new byte[]{}, 193));
	}

	@Override
	public void onActivityPaused(Activity activity) {
		logLifecycle(activity, StringDecoder2.decodeAndDecrypt(new byte[]{}, 157));
		recordState(activity, 4);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		logLifecycle(activity, StringDecoder2.decodeAndDecrypt(new byte[]{}, 54));
		recordState(activity, 3);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

	@Override
	public void onActivityStarted(Activity activity) {
		logLifecycle(activity, StringDecoder.decode(new byte[]{}, 175));
		recordState(activity, 2);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		logLifecycle(activity, StringDecoder.decode(new byte[]{}, 27));
		recordState(activity, 5);
	}

	public final void recordState(Activity activity, int state) {
		// Putting an existing hash overwrites its state but keeps its place in iteration order, so
		// getTopEntry still sees the key that was first added most recently.
		getTaskMap(activity).put(activity.hashCode(), state);
	}

	public final void logLifecycle(Activity activity, String callback) {
	}
}
