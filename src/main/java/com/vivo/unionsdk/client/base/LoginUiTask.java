package com.vivo.unionsdk.client.base;

import com.vivo.unionsdk.account.SyncCallback;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * When the cookies are synced, opens the login page on the main thread.
 */
public class LoginUiTask implements SyncCallback {
    public final LoginTask loginTask;

    public LoginUiTask(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onComplete() {
        ThreadUtils.runOnUiThread(new LoginPageTask(this));
    }
}
