package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.utils.Helpers;

/**
 * The service app's answer to a real-name query: whether the player is verified, and the age (-1 when
 * it could not be had), handed to the game's real-name callback.
 */
public class RealNameInfoCallback extends Callback {

    public RealNameInfoCallback() {
        super(50205);
    }

    @Override
    public void doExec(Context context, boolean isInitSuccess) {
        if (isInitSuccess) {
            SdkManager.getInstance().onRealNameInfo(Helpers.stringToBoolean(getParam("realName"), false),
                    Helpers.stringToInt(getParam("age"), -1));
        }
    }
}
