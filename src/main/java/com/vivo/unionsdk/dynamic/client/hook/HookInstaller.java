package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;

import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Installs the client's hooks named by the start parameters, then runs the task that finishes the init.
 * This build carries no hooks, so the task runs at once, on the main thread.
 */
public final class HookInstaller {
    private HookInstaller() {
    }

    public static void install(Context context, String hooks, SafetyTask onInstalled) {
        ThreadUtils.runOnUiThread(onInstalled);
    }
}
