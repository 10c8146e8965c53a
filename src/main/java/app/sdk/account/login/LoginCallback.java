/*
 * Receives the SDK's account events for login, logout and a cancelled login, and keeps the login
 * manager and gesture handler passed in at construction.
 */
package app.sdk.account.login;

import app.core.common.api.registry.login.callback.GestureHandler;

import android.support.util.PFm5Lgp2X8;

import com.vivo.unionsdk.open.VivoAccountCallback;

/**
 * 登录回调
 */
public class LoginCallback implements VivoAccountCallback {
    public final LoginManager loginManager;
    public final GestureHandler gestureHandler;

    static {
        // Runs once when the class is initialized, before any of the native event methods can be
        // called.
        PFm5Lgp2X8.classes3Init0(431);
    }

    public LoginCallback(LoginManager loginManager, GestureHandler gestureHandler) {
        this.loginManager = loginManager;
        this.gestureHandler = gestureHandler;
    }

    @Override
    public native void onVivoAccountLogin(String openId, String nickName, String authToken);

    @Override
    public native void onVivoAccountLogout(int resultCode);

    @Override
    public native void onVivoAccountLoginCancel();

}
