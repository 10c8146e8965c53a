/*
 * Stand-in for the other ad network's context holder (com.bytedance.sdk.openadsdk, not served):
 * the application the SDK runs in.
 */
package com.bytedance.sdk.openadsdk;

import android.app.ActivityThread;
import android.content.Context;

public final class TTAppContextHolder {

    private TTAppContextHolder() {
    }

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
