/*
 * Keeps the account module's login state: a logged-in flag, the user id, the app's account
 * callback and a list of pending payment callbacks. Login with an Activity, the static factory and
 * the other instance methods run in native code, while the plain static helpers read fields of a
 * given instance.
 */
package app.account.ui;

import android.app.Activity;
import android.content.Context;
import android.support.util.xgtgU8lt;

import java.util.concurrent.CopyOnWriteArrayList;

import app.core.base.module.api.pay.callback.AccountCallback;
import app.core.base.module.api.pay.callback.PaymentCallback;

public class AccountManager {
    /**
     * Shared static instance, public so any class can read or replace it.
     */
    public static AccountManager accountManagerInstance;
    public AccountCallback listener;

    /**
     * Copy-on-write, so callbacks can be added while another thread iterates the list, without a
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<PaymentCallback> pendingCallbacks
            = new CopyOnWriteArrayList<>();

    public boolean loggedIn;
    public String userId;

    static {
        xgtgU8lt.classes3Init0(617);
    }

    /**
     * Reads the field straight from the given instance, so a null manager throws
     * NullPointerException.
     */
    public static AccountCallback getListener(AccountManager manager) {
        return manager.listener;
    }

    public static native AccountManager OooooO();

    /**
     * Returns the same reference it was given, with no copy.
     */
    public static PayRequest passThrough(PayRequest request) {
        return request;
    }

    public static String getUserId(AccountManager manager) {
        return manager.userId;
    }

    public native boolean O0o0oo0();

    /**
     * 用户登录
     *
     * @param activity    activity
     * @param accountCall accountCall
     */
    public native void OO0o0OO(Activity activity, AccountCallback accountCall);

    public native void OOOo0(String value);

    public native void OoOO(Context context);

    public native void OooOo0(PaymentCallback callback);

    public native void o0ooO(String value);

    public native void oOOooO0(Context context);
}
