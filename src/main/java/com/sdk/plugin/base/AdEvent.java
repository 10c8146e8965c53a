package com.sdk.plugin.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import app.account.model.DialogConfig;

/**
 * Base of a pay plug-in (GamePayment): the calls the game makes on it.
 */
public abstract class AdEvent {
    public abstract boolean init(Context context);

    public abstract String getFeeInfoFileName();

    public abstract int getPayAttribute();

    public abstract int getPayType();

    public abstract void pay(Activity activity, DialogConfig dialogConfig);

    public abstract void onPayFinish(DialogConfig dialogConfig);

    public abstract void reportUserGameInfo(String userId, String userName, int isCreateRole, String roleId,
            String roleName, String server, int roleLevel, int vipLevel, String serviceTime);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);
}
