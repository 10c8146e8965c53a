/*
 * Holds an account's user name, user ID and token in public fields, with native setters and a
 * native string form.
 */
package app.sdk.account.login;

import app.core.common.api.registry.login.callback.AppStub;

import android.support.util.PFm5Lgp2X8;

/**
 * 账号数据
 */
public class AccountData implements AppStub {
    public String userName;
    public String userId;
    public String token;

    static {
        PFm5Lgp2X8.classes3Init0(205);
    }

    public native void O0O0o0OO(String userId);

    public native void OOoo0o0(String token);

    public native void OOooO0oo(String userName);

    @Override
    public native String toString();

}
