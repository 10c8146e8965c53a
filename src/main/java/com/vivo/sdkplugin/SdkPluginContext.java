package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.handlers.ConfigJumpStep;
import com.vivo.sdkplugin.handlers.HandlerStep;
import com.vivo.sdkplugin.handlers.ParamCheckStep;
import com.vivo.sdkplugin.handlers.RemoteVerifyStep;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.open.AuthenticCallback;

/**
 * One purchase verification: its inputs and its chain of steps (parameters, the service app's ability,
 * the remote check). A step that proceeds hands on to the next; when the last one proceeds, it is verified.
 */
public class SdkPluginContext implements HandlerStep.HandlerContext {
    private final HandlerStep[] steps = {new ParamCheckStep(), new ConfigJumpStep(), new RemoteVerifyStep()};
    private final AuthenticCallback callback;
    private final Activity activity;
    private final String authKey;
    private final String appId;
    private final String openToken;
    private final String accessToken;
    private int next;

    private SdkPluginContext(AuthenticCallback callback, Activity activity, String authKey, String appId,
            String openToken, String accessToken) {
        this.callback = callback;
        this.activity = activity;
        this.authKey = authKey;
        this.appId = appId;
        this.openToken = openToken;
        this.accessToken = accessToken;
    }

    /** A verification for the game's app id and auth key, of the account (its id and its token). */
    public static SdkPluginContext create(AuthenticCallback callback, Activity activity, String authKey,
            String appId, String accountId, String accountToken) {
        return new SdkPluginContext(callback, activity, authKey, appId, accountId, accountToken);
    }

    public void run() {
        next = 0;
        proceed();
    }

    @Override
    public void proceed() {
        if (next < steps.length) {
            steps[next++].handle(this);
        } else {
            AuthManager.getInstance().onVerifyOk();
        }
    }

    public AuthenticCallback getCallback() {
        return callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenToken() {
        return openToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
