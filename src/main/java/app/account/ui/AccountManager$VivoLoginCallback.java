/*
 * Adapts the vivo union SDK's account events to the app. It keeps the manager and the app's
 * AccountCallback given at construction. Its native handlers receive a login with open id, user
 * name and auth token, a cancelled login, and a logout with a code.
 */
package app.account.ui;

import android.support.util.xgtgU8lt;

import com.vivo.unionsdk.open.VivoAccountCallback;

import app.core.base.module.api.pay.callback.AccountCallback;

public class AccountManager$VivoLoginCallback implements VivoAccountCallback {

    public final AccountManager manager;
    public final AccountCallback callback;

    static {
        xgtgU8lt.classes3Init0(503);
    }

    public AccountManager$VivoLoginCallback(AccountManager manager, AccountCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public native void onVivoAccountLogin(String openId, String userName, String authToken);

    @Override
    public native void onVivoAccountLoginCancel();

    @Override
    public native void onVivoAccountLogout(int code);
}
