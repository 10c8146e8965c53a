/*
 * Registry component that keeps a public map from int keys to FrequencyRecord counters. It
 * declares native methods for events, initialization, error and string-pair callbacks, and an
 * activity hook.
 */
package sdk.analytics.core;

import android.app.Activity;
import android.support.util.PFm5Lgp2X8;

import app.nativebridge.channel.ErrorCallback;
import app.nativebridge.channel.StringPairCallback;
import app.ad.base.ComponentRegistry;

import java.util.HashMap;

public class EventDispatcher extends ComponentRegistry {
    public final HashMap<Integer, FrequencyRecord> frequencyRecords = new HashMap<>();

    static {
        PFm5Lgp2X8.classes3Init0(48);
    }

    public EventDispatcher() {
        // Both maps built here are thrown away at once, so after construction frequencyRecords is
        // the only state this class holds.
        new HashMap<>();
        new HashMap<>();
    }

    public native static EventDispatcher OOoo0o0();

    public native void O0O0o0OO();

    public native void O0OO0o();

    public native void OOOOooO0(int value);

    public native void OOooO0oo(String eventName, StringPairCallback callback);

    public native void event(String eventName, HashMap<String, String> params);

    public native void init();

    public native void o0Ooooo(ErrorCallback callback);

    public native void oO0O0O0();

    public native void oo0O0O(Activity activity);
}
