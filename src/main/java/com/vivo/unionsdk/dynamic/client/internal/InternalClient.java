package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;

import com.vivo.unionsdk.client.loader.SdkInitManager;

/**
 * The context that the client's tasks run in: the game's application context.
 */
public final class InternalClient {
    private InternalClient() {
    }

    public static Context getInstance() {
        return SdkInitManager.getInstance().getAppContext();
    }
}
