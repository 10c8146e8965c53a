package com.vivo.unionsdk.client.base;

import android.app.Activity;

import com.vivo.unionsdk.account.CookieAccountManager;
import com.vivo.unionsdk.utils.SafetyTask;

/**
 * The fallback login, off the main thread: syncs the last account's cookies into the WebView, then
 * opens the login page (LoginUiTask, LoginPageTask).
 */
public class LoginTask extends SafetyTask {
    public final StubSdk client;
    public final Activity activity;

    public LoginTask(StubSdk client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void doTask() {
        CookieAccountManager.getInstance(activity).syncCookies(new LoginUiTask(this));
    }
}
