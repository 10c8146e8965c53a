/*
 * Runnable bound to one login manager, whose run method is implemented natively for whichever
 * thread executes it.
 */
package app.sdk.account.login;

import android.support.util.PFm5Lgp2X8;

/**
 * 登录线程
 */
public class LoginRunnable implements Runnable {
    public final LoginManager loginManager;

    static {
        PFm5Lgp2X8.classes3Init0(592);
    }

    public LoginRunnable(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public native void run();

}
