/*
 * Extends ComponentRegistry with native helpers that send launch, pay and level events for a
 * Context. getInstance7 returns an instance from native code, and the class adds no Java state of
 * its own.
 */
package app.sdk.ui.context;

import android.content.Context;
import android.support.util.xgtgU8lt;

import app.ad.base.ComponentRegistry;

public class ContextSdkImpl extends ComponentRegistry {
    // Native method registration for this class.
    static {
        xgtgU8lt.classes3Init0(634);
    }

    public static native ContextSdkImpl getInstance7();

    public native void sendLaunchEvent(Context context, String tag, String event, String label);

    public native void sendPayEvent(Context context, String tag, String event);

    public native void sendLevelEvent(Context context, String event);
}
