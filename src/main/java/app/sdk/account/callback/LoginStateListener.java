/*
 * Callback interface reporting whether a login attempt succeeded or failed.
 */
package app.sdk.account.callback;

/**
 * 登录监听
 */
public interface LoginStateListener {
    void onLoginSuccess();

    void onLoginFailure();
}
