/*
 * Holds one process-wide integer lifecycle state and passes each change to registered listeners.
 * attach registers the recorder's activity lifecycle callbacks and loads activities recorded
 * elsewhere. The recorder then subscribes itself and calls setState as activities resume, pause,
 * stop or go away. A new listener is first brought up to date by a replay posted to the UI thread.
 * Later changes reach it synchronously, on whatever thread calls setState.
 */
package com.vivo.unionsdk.lifecycle;

import app.crypto.strings.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.lifecycle.recorder.MainActivityRecorder;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityStateManager {

    /**
     * Starts at 1, which MainActivityRecorder treats as "nothing reported yet" and so skips all
     * its state reporting.
     */
    private int                  state     = 1;
    private List<ActivityListener> listeners = new ArrayList<>();
    private MainActivityRecorder recorder = new MainActivityRecorder();

    public static ActivityStateManager getInstance() {
        return InstanceHolder.getInstance();
    }


    private ActivityStateManager() {
    }

    // Replays the state sequence up to the current state to a newly added listener
    private void dispatchInitialStates(ActivityListener listener) {
        // Captured before posting, so the replay reflects the state when the listener was added,
        // not when the task runs.
        int currentState = state;
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                listener.onStateChanged(1);

                // Traced replays: state 6 gives 1,2; states 3, 5 and 7 give 1,2,3; state 4 gives
                // 1,2,3,4; any other value gives only 1.
                if (currentState == 2 ||
                        currentState == 6) {
                    listener.onStateChanged(2);
                }

                if (currentState == 3 ||
                        currentState == 5 ||
                        currentState == 7) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                }

                if (currentState == 4) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                    listener.onStateChanged(4);
                }
            }
        });
    }

    public void attach(Context context, SparseArray<ActivityInfo> activities) {
        recorder.register(context);
        recorder.loadActivities(activities);
    }

    public Activity getCurrentActivity() {
        return recorder.getCurrentActivity();
    }

    public void addListener(ActivityListener listener) {
        // A duplicate is not stored twice, but the replay below still runs, so adding the same
        // listener again replays the sequence again.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

        dispatchInitialStates(listener);
    }

    public void removeListener(ActivityListener listener) {
        listeners.remove(listener);
    }

    public void setState(int state) {
        // An unchanged state is only logged, so listeners hear real changes only.
        if (this.state == state) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 53),
                  StringDecryptor.decryptString(new byte[]{}, 179) + state);
            return;
        }

        this.state = state;

        LOG.d(StringDecryptor.decryptString(new byte[]{}, 150),
              StringDecryptor.decryptString(new byte[]{}, 117) + state);

        // Iterates over a copy because a listener may remove itself during its callback, as
        // MainActivityRecorder does on state 2. Removing from the list being iterated would throw
        // ConcurrentModificationException.
        List<ActivityListener> copyListeners = new ArrayList<>(listeners);
        for (ActivityListener listener : copyListeners) {
            listener.onStateChanged(state);
        }
    }

    public int getState() {
        return state;
    }


    /**
     * The JVM creates the single instance when this holder class is first initialized, which
     * happens on the first getInstance call.
     */
    public static class InstanceHolder {
        private static final ActivityStateManager instance = new ActivityStateManager();

        public static ActivityStateManager getInstance() {
            return instance;
        }
    }
}
