/*
 * Coordinates error callbacks. It keeps a public list of ErrorCallback listeners and a paused
 * flag, and it declares native methods to add a listener, forward events, attach string-pair
 * callbacks by event name and process string values. Two static helpers give outside classes
 * access: handle passes a value to the final oo0O0O method, and getListeners returns the live
 * listener list. Each listener class in this package takes an ActionDispatcher in its constructor.
 */
package sdk.analytics.core.listener;

import app.nativebridge.channel.ErrorCallback;
import app.nativebridge.channel.StringPairCallback;

import android.support.util.PFm5Lgp2X8;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionDispatcher {
    public static ActionDispatcher instance;

    /**
     * getListeners returns this same list, so changes made through it show up here too.
     */
    public ArrayList<ErrorCallback> listeners = new ArrayList<>();

    public boolean paused = false;

    static {
        PFm5Lgp2X8.classes3Init0(477);
    }

    /**
     * A static bridge, because oo0O0O is final and native but has to be called with an explicit
     * dispatcher instance.
     */
    public static void handle(ActionDispatcher dispatcher, String value) {
        dispatcher.oo0O0O(value);
    }

    public native static ActionDispatcher OOo0o0o0();

    public static ArrayList getListeners(ActionDispatcher dispatcher) {
        return dispatcher.listeners;
    }

    public native void OOO0O0O(ErrorCallback listener);

    public native void OOO0o0O();
    public native void Oo0O0o0(String eventName, HashMap<String, String> params);

    public native void O0OO0o(String eventName, StringPairCallback callback);
    public native void ooOO0o0(String eventName, StringPairCallback callback);

    public final native boolean OOOOooO0();

    public final native void OOoo0o0();

    public native void o0O0o0();

    public final native boolean o0Ooooo();

    public native void o0ooOOoo();

    public final native void oO0O0O0(String value);

    public final native void oo0O0O(String value);
}
