package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.cmd.Callback;

/**
 * The service app's answer to a query for orders that were paid but not delivered: the orders (a JSON
 * array) go to the game's missed-order handler.
 */
public class MissOrderCallback extends Callback {

    public MissOrderCallback() {
        super(50204);
    }

    @Override
    public void doExec(Context context, boolean isInitSuccess) {
        if (isInitSuccess) {
            SdkManager.getInstance().onAccountLogin(getParam("orders"));
        }
    }
}
