/*
 * Keeps login state as an app ID, an initialized flag, a list of result callbacks and a gesture
 * handler, while its operations are implemented natively. Static accessors read the app ID and
 * handler of a given manager, and a native static method returns a manager.
 */
package app.sdk.account.login;

import app.core.common.api.registry.login.callback.ResultCallback;
import app.core.common.api.registry.login.callback.GestureHandler;

import android.app.Activity;
import android.content.Context;
import android.support.util.PFm5Lgp2X8;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * vivo 账号登录管理
 */
public class LoginManager {

    public static LoginManager instance;
    public String appId;
    public boolean initialized;
    /**
     * Copy-on-write list, so callbacks can be iterated while others are added without a
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<ResultCallback> callbacks = new CopyOnWriteArrayList<>();
    public GestureHandler listener;

    static {
        PFm5Lgp2X8.classes3Init0(344);
    }

    public static String getAppId(LoginManager manager) {
        return manager.appId;
    }

    public static native LoginManager OOOOooO0();

    public static GestureHandler getListener(LoginManager manager) {
        return manager.listener;
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static AccountData normalize(AccountData data) {
        return data;
    }

    public native void O0OO0o(String appId);

    public native boolean oO0O0O0();

    public native void oo0O0O(ResultCallback listener);

    public native void o0Ooooo(Context context);

    public native void OOO0o0O(String accountLoginJson);

    public native void o0ooOOoo(Context context);

    public native void OOo0o0o0(Activity activity, GestureHandler handler);

}
