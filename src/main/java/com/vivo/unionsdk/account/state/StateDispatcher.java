/*
 * Shared dispatcher for a numeric state level, starting at 1, that notifies registered listeners
 * of changes; it also wraps an ActivityStackWatcher that supplies the top activity. A listener
 * added through addListener gets a replay, on the UI thread, of the states leading up to the
 * current level, while setLevel notifies listeners directly on the calling thread.
 */
package com.vivo.unionsdk.account.state;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.activity.track.ActivityStackWatcher;
import com.vivo.unionsdk.account.lifecycle.StateListener;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.crypto.codec.StringDecoder;

public class StateDispatcher {
    private ActivityStackWatcher infoCache;
    private int level = 1;
    private List<StateListener> listeners = new ArrayList();

    public static StateDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public int getLevel() {
        return this.level;
    }

    public void removeListener(StateListener listener) {
        this.listeners.remove(listener);
    }

    private StateDispatcher() {
        this.infoCache = new ActivityStackWatcher();
    }

    // Replays every state up to the current level to the given listener
    private void notifyLevelReached(final StateListener listener) {
        // The level is read before posting, so the replay shows the level at add time. For
        // example, level 4 replays 1,2,3,4; levels 3, 5 and 7 replay 1,2,3; levels 2 and 6 replay
        // 1,2; level 1 or any other value replays only 1.
        final int level = this.level;
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                listener.onStateChanged(1);
                if (level == 2 || level == 6) {
                    listener.onStateChanged(2);
                }
                if (level == 3 || level == 5 || level == 7) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                }
                if (level == 4) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                    listener.onStateChanged(4);
                }
            }
        });
    }

    public void initInfos(Context context, SparseArray<ActivityInfo> callbacks) {
        this.infoCache.register(context);
        this.infoCache.syncActivities(callbacks);
    }

    public Activity getTopActivity() {
        return this.infoCache.getCurrentActivity();
    }

    /**
     * A listener added twice is stored once but still gets a second replay. Because the replay is
     * posted, it can arrive after a setLevel notification sent in the meantime.
     */
    public void addListener(StateListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
        notifyLevelReached(listener);
    }

    /**
     * Setting the same level only logs. Listeners are iterated over a copy, so a listener can add
     * or remove listeners inside onStateChanged without breaking the loop.
     */
    public void setLevel(int level) {
        if (this.level == level) {
            LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 122), StringDecoder.decodeAndDecrypt(new byte[]{}, 135) + level);
            return;
        }
        this.level = level;
        LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 149), StringDecoder.decodeAndDecrypt(new byte[]{}, 160) + level);
        Iterator<?> it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            StateListener listener = (StateListener) it.next();
            listener.onStateChanged(level);
        }
    }

    /**
     * The JVM creates the instance once, when InstanceHolder is first used, so getInstance needs
     * no lock.
     */
    public static class InstanceHolder {
        private static final StateDispatcher instance = new StateDispatcher();

        public static StateDispatcher getInstance() {
            return instance;
        }
    }
}
