/*
 * Keeps remote configuration values in a PreferenceStore and refreshes them from a server at most
 * once per stored interval. init must run first, because it creates the store, the callback list
 * and a main-looper Handler. requestRefresh queues a callback and then either answers from cached
 * values or calls fetchRemoteConfig. On success, the fetch's load listener merges the parsed map
 * into the store and stamps the refresh time in ChannelStore. Every path ends in
 * runCallbacksOnMain, which calls and then clears the queued callbacks on the main thread.
 */
package com.vivo.unionsdk.cache;

import app.crypto.codec.StringDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.SdkStrings;
import com.vivo.unionsdk.control.CookieSyncManager;
import com.vivo.unionsdk.data.DataLoadListener;
import com.vivo.unionsdk.data.DataLoader;
import com.vivo.unionsdk.data.LoadError;
import com.vivo.unionsdk.data.ParsedData;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class RemoteConfigManager {
    /**
     * Used when no interval is stored; 60 minutes becomes 3,600,000 ms.
     */
    private static long defaultRefreshMinutes = 60L;
    private static long millisPerMinute = 60000L;
    /**
     * Callbacks waiting for the next runCallbacksOnMain task, which empties the list after calling
     * them.
     */
    private List<RefreshCallback> callbacks;
    private Handler handler;
    private boolean refreshing;
    private PreferenceStore store;
    private Context context;

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.store = new PreferenceStore(this.context);
        this.callbacks = new Vector();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public String getConfig(String key, String defaultValue) {
        return this.store.getString(key, defaultValue);
    }

    /**
     * Chooses between cached values and a network fetch. A package found in the stored package
     * list always gets cached values. Otherwise a fetch happens when the interval has passed or
     * could not be read.
     */
    public void requestRefresh(String pkg, RefreshCallback callback) {
        LOG.i(StringDecoder.decode(new byte[]{}, 241), StringDecryptor.decrypt(new byte[]{}, 139) + pkg);
        if (callback != null) {
            this.callbacks.add(callback);
        }
        boolean inPackageList = false;
        String packageList = this.store.getString(StringDecryptor.decrypt(new byte[]{}, 23), "");
        if (!TextUtils.isEmpty(pkg) && packageList.contains(pkg)) {
            LOG.i(StringDecoder.decode(new byte[]{}, 90), StringDecryptor.decrypt(new byte[]{}, 226));
            inPackageList = true;
        }
        long lastCheckTime = ChannelStore.getInstance(this.context).getLastRefreshTime();
        boolean validTime = false;
        try {
            // A stored value that is not an integer throws NumberFormatException, which is caught
            // below. That leaves validTime false and forces a fetch.
            long min = (long) Integer.parseInt(this.store.getString(StringDecoder.decode(new byte[]{}, 22), String.valueOf(defaultRefreshMinutes)));
            // Example: a stored "30" gives 1,800,000 ms, so a refresh recorded at time T blocks
            // fetches until T + 1,800,000.
            long min2ms = min * millisPerMinute;
            LOG.i(StringDecoder.decode(new byte[]{}, 159), StringDecryptor.decrypt(new byte[]{}, 140) + min2ms);
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 42) + lastCheckTime);
            LOG.i(StringDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 193) + System.currentTimeMillis());
            // Still within the refresh interval: callbacks run without a new fetch.
            if (min2ms + lastCheckTime > System.currentTimeMillis()) {
                validTime = true;
            }
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 117), StringDecryptor.decrypt(new byte[]{}, 174) + e);
        }
        if (inPackageList) {
            runCallbacksOnMain();
        } else if (!validTime) {
            // A nonzero time means a refresh was recorded before, so callers get the current
            // cached values at once. The fetch's own runCallbacksOnMain later calls only the
            // callbacks queued by then. On the very first run, callers wait for the fetch.
            if (lastCheckTime != 0) {
                runCallbacksOnMain();
            }
            fetchRemoteConfig(pkg);
        } else {
            runCallbacksOnMain();
        }
    }

    /**
     * Posts to the main-looper Handler, so callbacks fire on the main thread. Callbacks added
     * before the task executes are included in its pass.
     */
    private void runCallbacksOnMain() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                for (RefreshCallback callback : RemoteConfigManager.this.callbacks) {
                    callback.onRefreshed();
                }
                RemoteConfigManager.this.callbacks.clear();
            }
        });
    }

    private void fetchRemoteConfig(String packageName) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(new byte[]{}, 137), StringDecryptor.decrypt(new byte[]{}, 5));
        params.put(StringDecoder.decode(new byte[]{}, 171), packageName);
        params.put(StringDecoder.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 49));
        // API level 29 and above send one extra parameter, read from a fresh PreferenceStore.
        if (Build.VERSION.SDK_INT >= 29) {
            String cachedValue = new PreferenceStore(this.context).getString(StringDecryptor.decrypt(new byte[]{}, 127), "");
            params.put(StringDecoder.decode(new byte[]{}, 108), cachedValue);
        }
        params.put(StringDecoder.decode(new byte[]{}, 76), CookieSyncManager.getInstance(this.context).getLastAccount());
        DataLoader.load(SdkStrings.CONFIG_URL, params, new DataLoadListener() {
            @Override // com.vivo.unionsdk.data.DataLoadListener
            public void onDataLoadSucceeded(ParsedData data) {
                // A null map skips the store update but still runs the callbacks and stamps the
                // refresh time. The time is stamped only here, on success.
                Map<String, String> map = (Map) data.getData();
                if (map != null) {
                    RemoteConfigManager.this.store.putAll(map);
                }
                RemoteConfigManager.this.runCallbacksOnMain();
                ChannelStore.getInstance(RemoteConfigManager.this.context).setLastRefreshTime(System.currentTimeMillis());
                RemoteConfigManager.this.refreshing = false;
            }

            @Override // com.vivo.unionsdk.data.DataLoadListener
            public void onDataLoadFailed(LoadError error) {
                // Failure leaves the stored values and refresh time unchanged, so callbacks read
                // the older values and the next request again finds the interval expired.
                LOG.i(StringDecoder.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 82) + error.toString());
                RemoteConfigManager.this.runCallbacksOnMain();
                RemoteConfigManager.this.refreshing = false;
            }
        }, new ConfigDataParser(this.context));
    }

    /**
     * Holder idiom: the instance is created when this class is first loaded, on the first
     * getInstance call.
     */
    public static class SingletonHolder {
        private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

        public static RemoteConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public interface RefreshCallback {
        void onRefreshed();
    }
}
