package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.unionsdk.cmd.CommandClient;

/**
 * Prepares the SDK's shared parts when the client starts: the command channel to the service app and
 * the texts.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Context context) {
        CommandClient.getInstance().init(context);
        ResourceHelper.init(context);
    }
}
