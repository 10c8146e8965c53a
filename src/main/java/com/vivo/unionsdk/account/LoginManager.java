/*
 * Holds one shared object with the host app's login state: the application context, package name
 * and app type from init, the current account, the tracked foreground activity, which activities
 * are resumed, and one account callback per activity class. init must run before the other methods
 * that use the context, because it stores that context and registers the activity lifecycle
 * callbacks that keep currentActivity, activityResumed and the callback map in step with
 * activities. dispatchLoginResult saves a logged-in flag, updates UuidStore, passes the result to
 * every registered callback and reports an event. openUrl starts a client activity from the
 * tracked foreground activity when there is one.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.info.PayParams;
import com.vivo.unionsdk.UuidStore;
import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class LoginManager {
    private static LoginManager instance;
    private PayParams account;
    private HashMap<String, Boolean> activityResumed;
    private int appType;
    private HashMap<String, VivoAccountCallback> callbacks;
    private Context context;
    private Activity currentActivity;
    private boolean loggedIn;
    private String packageName;

    public PayParams getAccount() {
        return this.account;
    }

    /**
     * These static accessors let the anonymous lifecycle callback read and write the private
     * fields; each setter returns the value it stored.
     */
    public static boolean setLoggedIn(LoginManager manager, boolean loggedIn) {
        manager.loggedIn = loggedIn;
        return loggedIn;
    }

    public static HashMap getActivityResumed(LoginManager manager) {
        return manager.activityResumed;
    }

    public static HashMap getCallbacks(LoginManager manager) {
        return manager.callbacks;
    }

    public static Activity getCurrentActivity(LoginManager manager) {
        return manager.currentActivity;
    }

    /**
     * True if an activity accepted in onActivityResumed has not been paused since; for example, A
     * resumed then paused gives false, and adding B resumed gives true again.
     */
    public boolean hasResumedActivity() {
        return this.activityResumed.containsValue(Boolean.TRUE);
    }

    public static Activity setCurrentActivity(LoginManager manager, Activity activity) {
        manager.currentActivity = activity;
        return activity;
    }

    /**
     * The instance is created lazily under the class lock, so calls from several threads get the
     * same object.
     */
    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public LoginManager() {
        this.activityResumed = new HashMap<>();
        this.currentActivity = null;
    }

    /**
     * Only the first call takes effect; later calls log a warning and return, so a second config's
     * app type is ignored. The cast below works only if getApplicationContext returns the
     * Application.
     */
    public void init(Context context, VivoConfigInfo info) {
        if (this.context != null) {
            LOG.w(StringDecoder.decodeAndDecrypt(new byte[]{}, 30), StringDecoder2.decodeAndDecrypt(new byte[]{}, 191));
            return;
        }
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        this.packageName = applicationContext.getPackageName();
        int appType = info.getAppType();
        this.appType = appType;
        LOG.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 68), StringDecoder.decodeAndDecrypt(new byte[]{}, 67) + this.packageName + StringDecoder2.decodeAndDecrypt(new byte[]{}, 10) + appType);
        registerLifecycleCallbacks((Application) this.context);
    }

    /**
     * Keyed by canonical class name, so there is one callback per activity class: a second
     * activity of the same class replaces the first one's callback. A null activity is ignored,
     * and the map is created on first use.
     */
    public void registerCallback(Activity activity, VivoAccountCallback impl) {
        if (activity == null) {
            return;
        }
        if (this.callbacks == null) {
            this.callbacks = new HashMap<>();
        }
        this.callbacks.put(activity.getClass().getCanonicalName(), impl);
    }

    /**
     * The outcome is chosen per state: 0 with a non-null account is a login; 2 is a logout
     * carrying returnCode; anything else, including 0 with a null account, is a cancel. The flag
     * is written with commit, which is synchronous, before any callback runs.
     */
    public void dispatchLoginResult(int state, PayParams account, int returnCode) {
        Context context = this.context;
        if (context != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(StringDecoder2.decodeAndDecrypt(new byte[]{}, 137), state == 0 && account != null).commit();
        }
        if (account != null) {
            UuidStore.getInstance(this.context).setPreferredId(account.getPreferredId());
        }
        HashMap<String, VivoAccountCallback> callbacks = this.callbacks;
        if (callbacks != null) {
            for (Map.Entry<String, VivoAccountCallback> entry : callbacks.entrySet()) {
                VivoAccountCallback value = entry.getValue();
                if (value != null) {
                    if (entry.getKey() != null && (entry.getKey() instanceof String)) {
                        String key = entry.getKey();
                        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 215), StringDecoder2.decodeAndDecrypt(new byte[]{}, 95) + key);
                    }
                    LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 225), StringDecoder.decodeAndDecrypt(new byte[]{}, 131) + value.toString());
                    // Login and cancel results are reported; a logout is not.
                    if (state == 0 && account != null) {
                        value.onVivoAccountLogin(account.getPreferredId(), account.getToken(), account.getOpenId());
                        reportLoginEvent(state, account.getPreferredId(), account.getToken());
                    } else {
                        if (state == 2) {
                            value.onVivoAccountLogout(returnCode);
                        } else {
                            value.onVivoAccountLoginCancel();
                            reportLoginEvent(state, null, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the state to a sub id: 0 gets one value, 2 gets null, and 1 or any other value gets the
     * default. dispatchLoginResult never passes 2 here, because state 2 takes the logout branch,
     * which does not report.
     */
    private void reportLoginEvent(int state, String preferredId, String token) {
        String subId;
        switch (state) {
            case 0:
                subId = StringDecoder2.decodeAndDecrypt(new byte[]{}, 175);
                break;
            case 1:
            default:
                subId = StringDecoder2.decodeAndDecrypt(new byte[]{}, 146);
                break;
            case 2:
                subId = null;
                break;
        }
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 6), StringDecoder.decodeAndDecrypt(new byte[]{}, 197));
        extraParams.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 175), subId);
        extraParams.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 204), StringDecoder.decodeAndDecrypt(new byte[]{}, 210));
        ReportHelper.reportWithParamsAndExtra(extraParams, this.context, this.appType, this.packageName, preferredId, token);
    }

    public void reportAccountEvent(String packageName) {
        // The single event argument depends only on whether packageName is null or empty.
        ReportHelper.reportEvent(this.context, StringDecoder.decodeAndDecrypt(new byte[]{}, 78), new String[]{TextUtils.isEmpty(packageName) ? StringDecoder.decodeAndDecrypt(new byte[]{}, 65) : StringDecoder2.decodeAndDecrypt(new byte[]{}, 60)});
    }

    /**
     * Anything that URLUtil.isNetworkUrl rejects (not http or https) is dropped without a
     * callback.
     */
    public void openUrl(Activity activity, String url, int appType) {
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        HashMap<String, String> extra = new HashMap<>();
        extra.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 214), String.valueOf(1001));
        extra.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 130), url);
        extra.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 237), String.valueOf(appType));
        // Prefer the tracked foreground activity over the caller's one
        Activity current = this.currentActivity;
        if (current == null) {
            current = activity;
        }
        // The package name always comes from the caller's activity, even when the jump starts from
        // the tracked foreground activity.
        JumpUtils.jumpToClientActivity(current, StringDecoder2.decodeAndDecrypt(new byte[]{}, 248), activity.getPackageName(), extra);
    }

    public void setAccount(PayParams account) {
        this.account = account;
    }

    /**
     * Every callback except onActivityResumed clears loggedIn. Resumed sets it only for activities
     * that pass ActivityFilter, so the flag is true only between an accepted resume and the next
     * lifecycle event.
     */
    private void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LoginManager.setLoggedIn(LoginManager.this, false);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LoginManager.setLoggedIn(LoginManager.this, false);
                // The current activity is cleared only if it is this same instance, so destroying
                // a background activity keeps the foreground one tracked.
                if (LoginManager.getCurrentActivity(LoginManager.this) == activity) {
                    LoginManager.setCurrentActivity(LoginManager.this, null);
                }
                if (LoginManager.getCallbacks(LoginManager.this) != null) {
                    LoginManager.getCallbacks(LoginManager.this).remove(activity.getClass().getCanonicalName());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LoginManager.setLoggedIn(LoginManager.this, false);
                // Entries are set to FALSE but never removed, so the map grows by one entry per
                // distinct activity class.
                LoginManager.getActivityResumed(LoginManager.this).put(activity.getClass().getCanonicalName(), Boolean.FALSE);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Rejected activities never become current and never count as resumed.
                if (ActivityFilter.accept(activity.getClass().getCanonicalName())) {
                    LoginManager.setCurrentActivity(LoginManager.this, activity);
                    LoginManager.setLoggedIn(LoginManager.this, true);
                    LoginManager.getActivityResumed(LoginManager.this).put(activity.getClass().getCanonicalName(), Boolean.TRUE);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                LoginManager.setLoggedIn(LoginManager.this, false);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LoginManager.setLoggedIn(LoginManager.this, false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LoginManager.setLoggedIn(LoginManager.this, false);
            }
        });
    }
}
