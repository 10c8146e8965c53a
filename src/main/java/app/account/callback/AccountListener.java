package app.account.callback;

/**
 * 账户回调接口
 */
public interface AccountListener {
    /**
     * 登陆成功
     */
    void onLoginSuccess();

    /**
     * 登陆失败
     */
    void onLoginFailure();
}
