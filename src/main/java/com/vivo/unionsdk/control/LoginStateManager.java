/*
 * Keeps one shared record of login state and of which app screens are on top, and passes each
 * account result out to the screens that asked for it. init must run first: it stores the
 * application context and registers lifecycle callbacks that keep activity, activityStates and
 * accountCallbacks current. notifyAccountResult saves a login flag in the default
 * SharedPreferences and hands the open id to PayTimeStore. It then calls every registered callback
 * and reports each call through ReportUtil. openUrl reads the same lifecycle state, preferring the
 * last resumed allowed activity to start the client page.
 */
package com.vivo.unionsdk.control;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.cache.PluginInfo;
import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.PayTimeStore;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.deviceinfo.ReportUtil;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class LoginStateManager {
    /**
     * Created on the first getInstance call under the class lock, then returned by every later
     * call.
     */
    private static LoginStateManager instance;
    private Context appContext;
    /**
     * Last resumed activity that passed ActivityFilter; cleared only when that same instance is
     * destroyed.
     */
    private Activity activity = null;
    private PluginInfo pluginInfo;
    /**
     * Keyed by canonical class name: true after an allowed resume, false after any pause; entries
     * are overwritten, never removed.
     */
    private HashMap<String, Boolean> activityStates = new HashMap<>();
    /**
     * Created lazily; one callback per activity class, so a later registration for the same class
     * replaces the earlier one.
     */
    private HashMap<String, VivoAccountCallback> accountCallbacks;
    /**
     * Set true only by an allowed resume; every other lifecycle event sets it false.
     */
    private boolean foreground;
    private String packageName;
    private int appType;

    public static synchronized LoginStateManager getInstance() {
        LoginStateManager loginStateManager;
        synchronized (LoginStateManager.class) {
            if (instance == null) {
                instance = new LoginStateManager();
            }
            loginStateManager = instance;
        }
        return loginStateManager;
    }

    /**
     * Only the first call takes effect, because appContext is non-null afterwards and later calls
     * just log a warning. Lifecycle tracking starts here, so an activity already resumed before
     * init is recorded only at its next resume.
     */
    public void init(Context context, VivoConfigInfo configInfo) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
            packageName = appContext.getPackageName();
            appType = configInfo.getAppType();
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 143), StringDecryptor.decryptString(new byte[]{}, 201) + packageName + XorDecoder.decode(new byte[]{}, 183) + appType);
            registerLifecycle((Application) appContext);
            return;
        }
        LOG.w(XorDecoder.decode(new byte[]{}, 95), StringDecryptor.decryptString(new byte[]{}, 0));
    }

    /**
     * A null activity is ignored; for a class with no canonical name the key is null, which
     * HashMap accepts.
     */
    public void addAccountCallback(Activity activity, VivoAccountCallback callback) {
        if (activity == null) {
            return;
        }
        if (accountCallbacks == null) {
            accountCallbacks = new HashMap<>();
        }
        accountCallbacks.put(activity.getClass().getCanonicalName(), callback);
    }

    /**
     * A login is state 0 with a non-null pluginInfo; state 2 is a logout; anything else counts as
     * a cancel. For example, state 0 with a null pluginInfo takes the cancel path.
     */
    public void notifyAccountResult(int state, PluginInfo pluginInfo, int errorCode) {
        if (appContext != null) {
            // Skipped before init, since there is no context yet; commit writes the flag
            // synchronously.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
            boolean isLogin = state == 0 && pluginInfo != null;
            editor.putBoolean(StringDecryptor.decryptString(new byte[]{}, 147), isLogin).commit();
        }
        if (pluginInfo != null) {
            // Runs for any non-null pluginInfo, so the open id is stored even on logout or cancel
            // states.
            PayTimeStore.getInstance(appContext).setOpenId(pluginInfo.getOpenId());
        }
        if (accountCallbacks != null) {
            for (Map.Entry<String, VivoAccountCallback> entry : accountCallbacks.entrySet()) {
                VivoAccountCallback accountCallback = entry.getValue();
                if (accountCallback == null) {
                    continue;
                }
                if (entry.getKey() != null && (entry.getKey() instanceof String)) {
                    String key = entry.getKey();
                    LOG.d(XorDecoder.decode(new byte[]{}, 196), StringDecryptor.decryptString(new byte[]{}, 42) + key);
                }
                LOG.d(XorDecoder.decode(new byte[]{}, 201), StringDecryptor.decryptString(new byte[]{}, 18) + accountCallback.toString());
                // Example: state 2 with errorCode 5 gives onVivoAccountLogout(5) and no report;
                // state 1 gives a cancel plus a report with null ids.
                if (state != 0 || pluginInfo == null) {
                    if (state == 2) {
                        accountCallback.onVivoAccountLogout(errorCode);
                    } else {
                        accountCallback.onVivoAccountLoginCancel();
                        // Reports are sent per callback, so three registered screens produce three
                        // identical reports.
                        reportLoginEvent(state, null, null);
                    }
                } else {
                    accountCallback.onVivoAccountLogin(pluginInfo.getUserName(), pluginInfo.getAuthToken(), pluginInfo.getLoginToken());
                    reportLoginEvent(state, pluginInfo.getOpenId(), pluginInfo.getAuthToken());
                }
            }
        }
    }

    /**
     * The result stays null only for state 2; notifyAccountResult never calls this with state 2,
     * so a result is always set from there.
     */
    private void reportLoginEvent(int state, String vivoOpenId, String authToken) {
        String result = null;
        if (state == 0) {
            result = XorDecoder.decode(new byte[]{}, 67);
        } else if (state != 2) {
            result = XorDecoder.decode(new byte[]{}, 115);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(XorDecoder.decode(new byte[]{}, 21), StringDecryptor.decryptString(new byte[]{}, 179));
        params.put(StringDecryptor.decryptString(new byte[]{}, 211), result);
        params.put(XorDecoder.decode(new byte[]{}, 109), XorDecoder.decode(new byte[]{}, 114));
        ReportUtil.reportWithSourceAndExtra(params, appContext, appType, packageName, vivoOpenId, authToken);
    }

    public void reportAccountInfo(String errorMsg) {
        // The reported value is one of two fixed strings, picked only by whether errorMsg is null
        // or empty.
        ReportUtil.reportParams(appContext, XorDecoder.decode(new byte[]{}, 74), new String[]{TextUtils.isEmpty(errorMsg) ? StringDecryptor.decryptString(new byte[]{}, 215) : StringDecryptor.decryptString(new byte[]{}, 19)});
    }

    /**
     * True when any tracked class's latest event was an allowed resume and no pause has followed.
     */
    public boolean hasResumedActivity() {
        return activityStates.containsValue(true);
    }

    public void openUrl(Activity context, String url, int pageTitle) {
        // Only http or https URLs go on; anything else, including null, returns without any action
        // or callback.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(XorDecoder.decode(new byte[]{}, 156), String.valueOf(1001));
        params.put(StringDecryptor.decryptString(new byte[]{}, 182), url);
        params.put(StringDecryptor.decryptString(new byte[]{}, 147), String.valueOf(pageTitle));
        // Prefer the last resumed activity as the launching activity
        Activity launcher = activity == null ? context : activity;
        // The package name comes from the passed context even when the stored activity is used to
        // launch.
        String callerPackage = context.getPackageName();
        JumpUtils.jumpToClientActivity(launcher, XorDecoder.decode(new byte[]{}, 191), callerPackage, params);
    }

    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    public void setPluginInfo(PluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
    }

    private void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LoginStateManager.this.foreground = false;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LoginStateManager.this.foreground = false;
                // Compared by identity, so destroying another instance of the same class keeps the
                // stored reference.
                if (LoginStateManager.this.activity == activity) {
                    LoginStateManager.this.activity = null;
                }
                if (accountCallbacks != null) {
                    // Removal is by class name, so destroying any instance of a class drops that
                    // class's callback.
                    accountCallbacks.remove(activity.getClass().getCanonicalName());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LoginStateManager.this.foreground = false;
                // Recorded for every class, including ones ActivityFilter would not record on
                // resume.
                activityStates.put(activity.getClass().getCanonicalName(), false);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Classes rejected by the filter leave activity, foreground and their map entry
                // unchanged.
                if (ActivityFilter.isAllowed(activity.getClass().getCanonicalName())) {
                    LoginStateManager.this.activity = activity;
                    LoginStateManager.this.foreground = true;
                    activityStates.put(activity.getClass().getCanonicalName(), true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                LoginStateManager.this.foreground = false;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LoginStateManager.this.foreground = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LoginStateManager.this.foreground = false;
            }
        });
    }
}
