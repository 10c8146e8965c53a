/*
 * Keeps a key-value store of remotely fetched settings and refreshes it from a server, holding
 * listeners until a refresh is resolved. init must run before any other call, because it creates
 * the store, the callback list and the main-thread handler. requestConfig queues the caller's
 * callback and then either answers from the stored values alone or starts a network fetch through
 * requestRemoteConfig. On success, the fetch saves the parsed map and records the update time.
 * Every notification is posted to the main thread, and the queued callbacks are drained after each
 * delivery.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.SdkConstants;
import com.vivo.unionsdk.UuidStore;
import com.vivo.unionsdk.account.CookieAccountManager;
import com.vivo.unionsdk.result.DataLoadCallback;
import com.vivo.unionsdk.result.DataLoader;
import com.vivo.unionsdk.result.DataResult;
import com.vivo.unionsdk.result.ResultError;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * Update configuration manager.
 */
public class ConfigManager {
    private ConfigStore mConfigStore;
    private List<UpdateCallback> mCallbacks;
    private Context mContext;
    /**
     * Assigned false when a fetch completes.
     */
    private boolean mRequesting;
    /**
     * Base unit of the refresh window: the window is RETRY_INTERVAL times a stored count, so the
     * default 60000 ms × 60 gives 3600000 ms, one hour.
     */
    private static long RETRY_INTERVAL = 60000L;
    /**
     * Fallback count, used when the store has no value for the count key.
     */
    private static long RETRY_COUNT = 60;

    private Handler mMainHandler;

    /**
     * Holder idiom: class initialization creates INSTANCE exactly once, on the first call to get.
     */
    public static class Holder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        public static ConfigManager get() {
            return INSTANCE;
        }
    }

    private ConfigManager() {

    }

    public static ConfigManager getInstance() {
        return Holder.get();
    }

    /**
     * Uses the application context so the long-lived singleton never holds an Activity; the Vector
     * lets callbacks be added from any thread while they are drained on the main thread.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mConfigStore = new ConfigStore(mContext);
        mCallbacks = new Vector<>();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Requires init first, otherwise mConfigStore is null.
     */
    public String getConfig(String key, String defaultValue) {
        return mConfigStore.get(key, defaultValue);
    }

    public void requestConfig(String pkgName, final UpdateCallback callback) {
        String logMsg = StringDecoder2.decode(new byte[]{}, 227);
        LOG.i(StringDecoder2.decode(new byte[]{}, 89), logMsg + pkgName);
        if (callback != null) {
            mCallbacks.add(callback);
        }
        // A substring test against one stored string; a match means the caller's package is
        // answered from cache without a fetch.
        String pkgMsg = mConfigStore.get(StringDecoder2.decode(new byte[]{}, 239), "");
        boolean showFlag = false;
        if (!TextUtils.isEmpty(pkgName) && pkgMsg.contains(pkgName)) {
            LOG.i(StringDecoder2.decode(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 231));
            showFlag = true;
        }
        long lastUpdateTime = UuidStore.getInstance(mContext).getLastUpdateTime();
        try {
            // 请求时间间隔和次数从配置中读取
            String sRetryCount = mConfigStore.get(StringDecoder2.decode(new byte[]{}, 7), String.valueOf(RETRY_COUNT));
            // A non-numeric stored count throws here and is caught below, leaving showFlag as the
            // package check set it, so a fetch can still happen.
            long iCount = Integer.parseInt(sRetryCount);
            long retryTime = RETRY_INTERVAL * iCount;
            LOG.i(StringDecoder2.decode(new byte[]{}, 40), StringDecoder2.decode(new byte[]{}, 183) + retryTime);
            LOG.i(StringDecoder2.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 144) + lastUpdateTime);
            LOG.i(StringDecoder2.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 100) + System.currentTimeMillis());
            // With lastUpdateTime 0 (never updated), 3600000 + 0 is far below the current time, so
            // the cache is not trusted and a fetch follows.
            if (retryTime + lastUpdateTime > System.currentTimeMillis()) {
                // 距上次更新未超过请求间隔
                showFlag = true;
            }

        } catch (Exception ex) {
            LOG.e(StringDecoder2.decode(new byte[]{}, 136), StringDecoder2.decode(new byte[]{}, 43) + ex);
        }
        if (showFlag) {
            notifyCallbacks();
            return;
        }
        // 如果不是第一次检测，直接回调接口
        if (lastUpdateTime != 0) {
            notifyCallbacks();
        }
        requestRemoteConfig(pkgName);
    }

    /**
     * Iteration and clearing both run on the main looper, so each queued callback fires once per
     * post and is then dropped.
     */
    private void notifyCallbacks() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (UpdateCallback callback : mCallbacks) {
                    callback.onUpdate();
                }
                mCallbacks.clear();
            }
        });
    }

    private void requestRemoteConfig(String pkgName) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder2.decode(new byte[]{}, 53), StringDecoder2.decode(new byte[]{}, 230));
        params.put(StringDecoder2.decode(new byte[]{}, 141), pkgName);
        params.put(StringDecoder.decode(new byte[]{}, 106), StringDecoder2.decode(new byte[]{}, 52));
        // On Android Q and later, one extra stored value is sent, read through a fresh ConfigStore
        // on the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ConfigStore configStore = new ConfigStore(mContext);
            String ver = configStore.get(StringDecoder.decode(new byte[]{}, 219), "");
            params.put(StringDecoder.decode(new byte[]{}, 152), ver);
        }
        String userName = CookieAccountManager.getInstance(mContext).getLastAccount();
        params.put(StringDecoder2.decode(new byte[]{}, 68), userName);
        DataLoader.load(SdkConstants.CONFIG_URL, params, new DataLoadCallback() {
                    @Override
                    public void onDataLoadFailed(ResultError error) {
                        String errorMsg = StringDecoder2.decode(new byte[]{}, 247) + error.toString();
                        LOG.i(StringDecoder2.decode(new byte[]{}, 199), errorMsg);
                        notifyCallbacks();
                        mRequesting = false;
                    }

                    @Override
                    public void onDataLoadSucceeded(DataResult result) {
                        // The cast relies on ConfigParser, passed below, always producing a Map of
                        // strings.
                        Map<String, String> configs = (Map<String, String>) result.getData();
                        if (configs != null) {
                            mConfigStore.saveConfigs(configs);
                        }
                        notifyCallbacks();
                        // The timestamp is set only on success, so after a failure the window is
                        // measured from the last good update.
                        UuidStore.getInstance(mContext).setLastUpdateTime(
                                System.currentTimeMillis());
                        mRequesting = false;
                    }
                },
                new ConfigParser(mContext));
    }

    public interface UpdateCallback {
        void onUpdate();
    }
}
