/*
 * Routes one broadcast action to listeners grouped by a string key, within a single process.
 * addListener only records listeners; activateKey registers the receiver for a key that already
 * has listeners, and removing the last listener unregisters it. Each incoming message goes to
 * every listener under its key unless the tracked activity is paused. In that case the latest
 * message per key is cached and replayed on resume, preceded by its earlier states. unregister
 * also clears all listeners and cached messages and drops the singleton, so the next getInstance
 * builds a fresh dispatcher.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.VADLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class BroadcastDispatcher {

    /**
     * volatile so that the double-checked read in getInstance sees a fully constructed dispatcher.
     */
    private static volatile BroadcastDispatcher instance;
    private ActionReceiver receiver;
    /**
     * Maps each key to its listener list. The lists are CopyOnWriteArrayList, so the delivery
     * loops can iterate while listeners are added or removed.
     */
    private Map<String, List<MessageListener>> listeners;
    /**
     * Holds the last message per key that arrived while the activity was paused. It is created
     * lazily on the first such message and emptied by unregister.
     */
    private Map<String, BroadcastMessage> cache;

    /**
     * Registration guard, kept at 0 or 1 by the check-then-change in register and unregister, so
     * repeated activateKey calls register the receiver once.
     */
    private final AtomicInteger refCount = new AtomicInteger(0);

    /**
     * The unsynchronized first check skips the lock once an instance exists.
     */
    public static BroadcastDispatcher getInstance() {
        if (instance == null) {
            synchronized (BroadcastDispatcher.class) {
                if (instance == null) {
                    instance = new BroadcastDispatcher();
                }
            }
        }
        return instance;
    }

    private BroadcastDispatcher() {
        listeners = new ConcurrentHashMap<>();
    }

    /**
     * Drops all listeners under the key at once. If that empties the map, the receiver is
     * unregistered, which also resets the singleton.
     */
    public void removeKey(String key) {
        if (!TextUtils.isEmpty(key) && listeners != null && listeners.containsKey(key)) {
            listeners.remove(key);
            if (listeners.size() == 0) {
                unregister();
            }
        }
    }

    /**
     * Only stores the listener; nothing is delivered until activateKey registers the receiver. The
     * same listener added twice under a key receives each message twice.
     */
    public void addListener(String key, MessageListener messageListener) {

        if (TextUtils.isEmpty(key) || messageListener == null) {
            return;
        }

        if (listeners != null) {
            if (!listeners.containsKey(key)) {
                List<MessageListener> waitAddListeners = new CopyOnWriteArrayList<>();
                waitAddListeners.add(messageListener);
                listeners.put(key, waitAddListeners);
            } else {
                List<MessageListener> existListenersForKey = listeners.get(key);
                if (existListenersForKey != null) {
                    existListenersForKey.add(messageListener);
                }
            }
        }
    }

    /**
     * Removes the listener from every key it appears under, but only its first copy in each list.
     * A key whose list becomes empty is deleted, and emptying the whole map unregisters the
     * receiver.
     */
    public void removeListener(MessageListener messageListener) {
        if (messageListener == null || listeners == null || listeners.size() <= 0) {
            return;
        }

        // Removing keys inside this loop is allowed because ConcurrentHashMap iterators do not
        // throw on concurrent modification.
        for(Map.Entry<String, List<MessageListener>> map : listeners.entrySet()) {
            if (map == null) {
                continue;
            }

            List<MessageListener> messageListeners = map.getValue();
            if (messageListeners == null || messageListeners.size() <= 0) {
                continue;
            }

            if (messageListeners.contains(messageListener)) {
                messageListeners.remove(messageListener);
                if (messageListeners.size() == 0) {
                    listeners.remove(map.getKey());
                    if (listeners.size() == 0) {
                        unregister();
                    }
                }
            }
        }
    }

    /**
     * Registers only if the key already has listeners, so addListener must come first; later calls
     * return early through refCount.
     */
    public void activateKey(String key) {
        if (!TextUtils.isEmpty(key) && listeners != null) {
            if (listeners.containsKey(key)) {
                register();
            }
        }
    }

    public boolean hasListener(String key, MessageListener messageListener) {
        if (TextUtils.isEmpty(key) || messageListener == null) {
            return false;
        }

        if (listeners == null) {
            return false;
        }

        List<MessageListener> existListenersForKey = listeners.get(key);
        if (existListenersForKey != null && existListenersForKey.size() > 0) {
            for (MessageListener listener : existListenersForKey) {
                if (listener == messageListener) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The receiver object is created once and reused. It reads the listener map at delivery time,
     * so listeners added later take effect without registering again.
     */
    private void register() {
        if (refCount.get() == 1) {
            return;
        }
        refCount.incrementAndGet();

        IntentFilter filter = new IntentFilter();
        // Filters on a single decoded action; ActionReceiver then checks the intent against its
        // own decoded action string.
        filter.addAction(StringDecoder.decode(new byte[]{}, 29));

        if (receiver == null) {
            receiver = new ActionReceiver(new MessageListener() {
                @Override
                public void onMessage(BroadcastMessage message) {
                    //当父activity暂停，则缓存广播直至父activity恢复运行再分发消息
                    if (listeners == null || message == null || TextUtils.isEmpty(message.getKey())) {
                        return;
                    }

                    for(Map.Entry<String, List<MessageListener>> entry : listeners.entrySet()) {
                        if (entry == null) {
                            continue;
                        }
                        if (message.getKey().equals(entry.getKey())) {
                            // While paused, only the newest message per key is kept: a later
                            // message for the same key overwrites the earlier one in the cache.
                            if (!ActivityTracker.getInstance().isActivityPaused()) {
                                List<MessageListener> listenerList = entry.getValue();
                                if (listenerList != null && listenerList.size() > 0) {
                                    for (MessageListener l : listenerList) {
                                        if (l != null) {
                                            l.onMessage(message);
                                        }
                                    }
                                }
                            } else {
                                if (cache == null) {
                                    cache = new ConcurrentHashMap<>();
                                }
                                cache.put(message.getKey(), message);
                            }
                        }
                    }
                }
            });
        }

        Context context = GalbeTecHelper.from().getContext();
        if (context != null) {
            // The flags overload exists from API 26 (O). RECEIVER_EXPORTED lets broadcasts sent by
            // other apps reach this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }

        // Replaces any state listener already set on the tracker. On resume, each cached message
        // is replayed to its key's current listeners and then removed from the cache.
        ActivityTracker.getInstance().setStateListener(new ActivityTracker.StateListener() {
            @Override
            public void onResume() {
                if (cache != null) {
                    for (Map.Entry<String, BroadcastMessage> cacheEntry : cache.entrySet()) {
                        if (cacheEntry == null) {
                            continue;
                        }
                        if (TextUtils.isEmpty(cacheEntry.getKey()) || listeners == null) {
                            continue;
                        }
                        if (listeners.get(cacheEntry.getKey()) == null || listeners.get(cacheEntry.getKey()).size() <= 0) {
                            continue;
                        }
                        for (MessageListener listener : listeners.get(cacheEntry.getKey())) {
                            BroadcastMessage bdMessage = cacheEntry.getValue();
                            String key = cacheEntry.getKey();
                            if (listener == null || bdMessage == null || TextUtils.isEmpty(key)) {
                                continue;
                            }
                            // 按消息类型先补发之前的状态，再分发缓存的消息
                            switch (bdMessage.getType()) {
                                // A cached type 3 gives each listener the sequence 1, 2, 3; a
                                // cached type 2 gives 1, 2; and type 1 is sent alone. Any other
                                // type is delivered to nobody but is still removed from the cache.
                                case 1:
                                    listener.onMessage(bdMessage);
                                    break;
                                case 2:
                                    BroadcastMessage connectMsg = new BroadcastMessage(1, bdMessage.getKey());
                                    listener.onMessage(connectMsg);
                                    listener.onMessage(bdMessage);
                                    break;
                                case 3:
                                    BroadcastMessage firstMsg = new BroadcastMessage(1, bdMessage.getKey());
                                    listener.onMessage(firstMsg);
                                    BroadcastMessage secondMsg = new BroadcastMessage(2, bdMessage.getKey());
                                    listener.onMessage(secondMsg);
                                    listener.onMessage(bdMessage);
                                    break;
                                default:
                                    break;
                            }
                            // The cache entry goes away after the first listener, but the iterated
                            // entry still holds its value, so the remaining listeners under the
                            // key still get the replay.
                            if (cache != null) {
                                cache.remove(key);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPause() {

            }
        });
    }

    /**
     * Returns early when not registered. Besides unregistering, it empties the cache and the
     * listener map and clears the singleton, so the next getInstance call creates a dispatcher
     * with no listeners.
     */
    private void unregister() {
        if (refCount.get() == 0) {
            return;
        }
        refCount.decrementAndGet();

        if (receiver != null && GalbeTecHelper.from().getContext() != null) {
            // unregisterReceiver throws when the receiver was never registered, for example when
            // register found no context. The error is only logged, and the cleanup below still
            // runs.
            try {
                GalbeTecHelper.from().getContext().unregisterReceiver(receiver);
            } catch (Throwable t) {
                VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 21) + t.getMessage());
            }
        }
        if (cache != null) {
            cache.clear();
        }
        instance = null;
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Turns each intent carrying the expected decoded action into a BroadcastMessage for its one
     * wrapped listener. Null intents and other actions are ignored.
     */
    public static class ActionReceiver extends BroadcastReceiver {

        private MessageListener listener;

        public ActionReceiver(MessageListener messageListener) {
            this.listener = messageListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 148).equals(action)) {
                    if (listener != null) {
                        BroadcastMessage msg = new BroadcastMessage(intent);
                        listener.onMessage(msg);
                    }
                }
            }
        }
    }

}
