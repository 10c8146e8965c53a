/*
 * Fans one system broadcast out to listeners grouped by an action key carried in each message,
 * through a single process-wide manager. Callers add listeners with addListener and then call
 * register, which registers one receiver on the app context and installs a resume hook on the
 * activity tracker. While the app is not in the foreground, the latest message per key is held and
 * then replayed, with its implied earlier steps, when the tracker reports a resume. Removing the
 * last listener, by unregister or removeListener, calls release, which unregisters the receiver,
 * clears all state and drops the singleton.
 */
package com.vivo.mobilead.util.broadcast;

import app.crypto.strings.XorDecoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.manager.GalbeTecHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BroadcastManager {

    /**
     * Created on the first registerReceiver and reused after that; release unregisters it but
     * keeps the object.
     */
    private ActionReceiver receiver;
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object;
     * release sets it back to null.
     */
    private static volatile BroadcastManager instance;
    /**
     * registerReceiver does nothing while this is 1 and release does nothing while it is 0, so
     * registration and release pair up as one each.
     */
    private final AtomicInteger refCount = new AtomicInteger(0);

    /**
     * Maps each action key to its listeners; the copy-on-write lists let dispatch iterate while
     * listeners are added or removed.
     */
    private Map<String, List<ActionListener>> listeners = new ConcurrentHashMap<>();

    /**
     * Latest held message per action key while the app is in the background; a newer message for
     * the same key replaces the older one. Created lazily by the receiver callback.
     */
    private Map<String, BroadcastMessage> messages;

    private BroadcastManager() {
    }

    public static BroadcastManager getInstance() {
        if (instance == null) {
            synchronized (BroadcastManager.class) {
                if (instance == null) {
                    instance = new BroadcastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Listeners are only stored here; nothing is delivered until register is called for the same
     * action. Adding the same listener twice stores it twice, so it is then notified twice.
     */
    public void addListener(String action, ActionListener listener) {
        if (TextUtils.isEmpty(action) || listener == null || listeners == null) {
            return;
        }
        if (!listeners.containsKey(action)) {
            List<ActionListener> listenerList = new CopyOnWriteArrayList<>();
            listenerList.add(listener);
            listeners.put(action, listenerList);
        } else {
            List<ActionListener> listenerList = listeners.get(action);
            if (listenerList != null) {
                listenerList.add(listener);
            }
        }
    }

    /**
     * Compares by identity, not equals, so an equal but distinct listener object is reported as
     * absent.
     */
    public boolean hasListener(String action, ActionListener listener) {
        if (TextUtils.isEmpty(action) || listener == null || listeners == null) {
            return false;
        }
        List<ActionListener> listenerList = listeners.get(action);
        if (listenerList != null && listenerList.size() > 0) {
            for (ActionListener l : listenerList) {
                if (l == listener) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing unless addListener has already created an entry for this action; the first such
     * call registers the shared receiver, and later calls do nothing while it stays registered.
     */
    public void register(String action) {
        if (TextUtils.isEmpty(action) || listeners == null) {
            return;
        }
        if (listeners.containsKey(action)) {
            registerReceiver();
        }
    }


    /**
     * Drops every listener of the action at once; if that empties the map, the whole manager is
     * released.
     */
    public void unregister(String action) {
        if (TextUtils.isEmpty(action) || listeners == null) {
            return;
        }
        if (listeners.containsKey(action)) {
            listeners.remove(action);
            if (listeners.size() == 0) {
                release();
            }
        }
    }

    /**
     * Removes the listener from every action it was added to, drops actions left with no
     * listeners, and releases the manager once no action remains.
     */
    public void removeListener(ActionListener listener) {
        if (listener == null || listeners == null || listeners.size() <= 0) {
            return;
        }
        for (Map.Entry<String, List<ActionListener>> entry : listeners.entrySet()) {
            if (entry == null) {
                continue;
            }
            List<ActionListener> list = entry.getValue();
            if (list != null && list.size() > 0) {
                if (list.contains(listener)) {
                    list.remove(listener);
                    if (list.size() == 0) {
                        listeners.remove(entry.getKey());
                        if (listeners.size() == 0) {
                            release();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returning at a count of 1 keeps a second register call from registering the same receiver
     * twice.
     */
    private void registerReceiver() {
        if (refCount.get() == 1) {
            return;
        }

        refCount.incrementAndGet();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(XorDecoder.decode(new byte[]{}, 22));
        if (receiver == null) {
            // One callback serves all actions: it compares the message text with each action key,
            // so a message reaches only the listeners of the action equal to its text.
            receiver = new ActionReceiver(new ActionListener() {
                @Override
                public void onMessage(BroadcastMessage message) {
                    if (listeners == null || message == null || TextUtils.isEmpty(message.getMessage())) {
                        return;
                    }

                    for (Map.Entry<String, List<ActionListener>> entry : listeners.entrySet()) {
                        if (entry == null) {
                            continue;
                        }
                        if (message.getMessage().equals(entry.getKey())) {
                            // Held back until the tracker reports a resume
                            if (!ActivityTracker.getInstance().isForeground()) {
                                // Only one message per key is kept, so two background messages
                                // with the same text leave only the second for replay.
                                if (messages == null) {
                                    messages = new ConcurrentHashMap<>();
                                }
                                messages.put(message.getMessage(), message);
                            } else {
                                if (entry.getValue() != null && entry.getValue().size() > 0) {
                                    for (ActionListener listener : entry.getValue()) {
                                        if (listener != null) {
                                            listener.onMessage(message);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }

        android.content.Context appContext = GalbeTecHelper.from().getContext();
        if (appContext != null) {
            // The receiver is registered on the context from GalbeTecHelper; from API 26 the
            // three-argument overload passes the exported flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                appContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                appContext.registerReceiver(receiver, intentFilter);
            }
        }

        // The tracker holds the listener set here on each registration; its onResumed drains the
        // held messages.
        ActivityTracker.getInstance().setListener(new ActivityTracker.ActivityListener() {
            @Override
            public void onResumed() {
                if (messages == null) {
                    return;
                }

                // Held messages whose action has no listeners are skipped and stay in the map
                // until release clears it.
                for (Map.Entry<String, BroadcastMessage> entry : messages.entrySet()) {
                    if (entry == null
                            || TextUtils.isEmpty(entry.getKey())
                            || listeners == null
                            || listeners.get(entry.getKey()) == null
                            || listeners.get(entry.getKey()).size() <= 0) {
                        continue;
                    }
                    for (ActionListener listener : listeners.get(entry.getKey())) {
                        BroadcastMessage message = entry.getValue();
                        String action = entry.getKey();
                        if (listener == null || message == null || TextUtils.isEmpty(action)) {
                            continue;
                        }
                        // Replay the earlier steps a held message implies
                        switch (message.getType()) {
                            // Example: a held type-3 message makes each listener receive
                            // synthesized types 1 and 2 with the same text, then the original;
                            // types other than 1 to 3 are not delivered but are still removed
                            // below.
                            case 3:
                                listener.onMessage(new BroadcastMessage(1, message.getMessage()));
                                listener.onMessage(new BroadcastMessage(2, message.getMessage()));
                                listener.onMessage(message);
                                break;
                            case 2:
                                listener.onMessage(new BroadcastMessage(1, message.getMessage()));
                                listener.onMessage(message);
                                break;
                            case 1:
                                listener.onMessage(message);
                                break;
                            default:
                                break;
                        }

                        // Removing the key inside the listener loop leaves the remaining listeners
                        // unaffected, because each turn reads the message from the entry already
                        // being iterated; the next resume then finds nothing to replay for this
                        // key.
                        if (messages != null) {
                            messages.remove(action);
                        }
                    }
                }
            }

            @Override
            public void onPaused() {

            }
        });
    }

    /**
     * After the count check, unregisters the receiver, empties the held messages and listeners,
     * and nulls the singleton, so the next getInstance builds a fresh manager with an empty map.
     */
    private void release() {
        if (refCount.get() == 0) {
            return;
        }

        refCount.decrementAndGet();
        if (receiver != null) {
            if (GalbeTecHelper.from().getContext() != null) {
                GalbeTecHelper.from().getContext().unregisterReceiver(receiver);
            }
        }
        if (messages != null) {
            messages.clear();
        }
        instance = null;
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Filters incoming intents by action and wraps each matching one in a BroadcastMessage for the
     * manager's dispatch callback.
     */
    public static class ActionReceiver extends BroadcastReceiver {

        private ActionListener listener;

        public ActionReceiver(ActionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // Only intents whose action equals the decoded constant are forwarded; all others, and
            // every intent when no listener was given, are ignored.
            if (XorDecoder.decode(new byte[]{}, 20).equals(action) && listener != null) {
                BroadcastMessage result = new BroadcastMessage(intent);
                listener.onMessage(result);
            }
        }
    }
}
