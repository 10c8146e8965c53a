/*
 * Holds a static instance, one EventMonitor.EventCallback and a list of registered event names,
 * with native methods that set the callback, store names and handle parameter maps.
 */
package sdk.analytics.core;

import android.support.util.PFm5Lgp2X8;

import java.util.ArrayList;
import java.util.HashMap;

public class EventState {

    public static EventState instance;

    /**
     * No Java code here assigns it, so it stays null until it is set from outside.
     */
    public EventMonitor.EventCallback callback;

    public ArrayList<String> registeredEvents;

    static {
        PFm5Lgp2X8.classes3Init0(361);
    }

    public native static EventState oo0O0O();

    public final native void O0O0o0OO(HashMap<String, String> params);

    public native void O0OO0o(ArrayList<String> eventNames);

    public native void OOoo0o0(String eventName, HashMap<String, String> params);

    public final native void OOooO0oo(HashMap<String, String> params);

    public native void oO0O0O0(EventMonitor.EventCallback callback);
}
