/*
 * Declares a static instance slot and native methods that register event names, set a callback,
 * answer per-name trigger queries, count per-ad-type displays and forward events.
 */
package sdk.analytics.core;

import android.support.util.PFm5Lgp2X8;

import java.util.ArrayList;
import java.util.HashMap;

public class EventMonitor {
    public static EventMonitor instance;

    static {
        PFm5Lgp2X8.classes3Init0(96);
    }

    public native static EventMonitor OOoo0o0();

    public native void OOOOooO0(ArrayList<String> eventNames);

    public native void o0Ooooo(EventCallback callback);

    public native boolean O0O0o0OO(String eventName);

    public native long oO0O0O0(String eventName);

    public native int O0OO0o(String adType);

    public native int oo0O0O(String adType);

    public native void OOooO0oo(String eventName, HashMap<String, String> params);

    /**
     * Receives an event name with its string parameter map. AdAnalytics.setAppointEventListener
     * and EventState.callback both use this type.
     */
    public interface EventCallback {
        void onEvent(String eventName, HashMap<String, String> params);
    }
}
