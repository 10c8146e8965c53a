/*
 * An analytics adapter built on ChannelAdapter whose lifecycle hooks, event reporting and payment
 * reporting are all native. Its private native helpers are opened to the callback and runnable
 * classes of this package through the public static call methods, which take the tracker as an
 * explicit argument and only forward to it. State shared with those helpers is the initialized
 * flag, the eventNames list and a static FinishNotifier that getInstance returns.
 */
package com.talmetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util.xgtgU8lt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.sdk.common.base.callbacks.notify.FinishNotifier;
import sdk.analytics.core.AnalyticsAdapter;

import org.json.JSONObject;

public class AnalyticsTracker extends AnalyticsAdapter {
    /**
     * Always null, so any code using it as a channel name gets null.
     */
    public static final String DEFAULT_CHANNEL = null;
    public boolean initialized = false;
    /**
     * Static, so one notifier is shared by all tracker instances; getInstance returns whatever is
     * stored here, which is null until something assigns it.
     */
    private static FinishNotifier instance = null;
    /**
     * Created per tracker; callGetEventNames hands out this same list, not a copy, so changes made
     * by callers show up here.
     */
    private List<String> eventNames = new ArrayList<>();

    public static native void O0OOo0(FinishNotifier instance);

    @Override
    public native boolean init(Context context);

    @Override
    public native void event(Context context, String eventID, HashMap<String, String> map);

    @Override
    public native void event(Context context, String eventType);

    @Override
    public native void event(Context context, String eventType, String eventName);

    @Override
    public native void pay(double amount, double totalPay, int targetLevel);

    @Override
    public native void pay(double amount, String payRes, int targetLevel, double frontCurrencyPay, int currencyType);

    @Override
    public native void onCreate(Activity activity);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onDestroy(Activity activity);

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int responseCode, Intent data);

    private static native String OO0o0OO();

    private native void OoOO(Context context, String s);

    private native void OOo0O0OO(String key);

    private native void o0O0O0O0(String key, String value);

    private native void o0Oo0O0(String s);

    private native void oo0o0O(String name);

    private native void ooO0O0O(String eventname, String value);

    private native void Oo0oo(JSONObject payload);

    private native void OO0ooO(JSONObject payload);

    private native boolean OOOo0(final String event);

    public static FinishNotifier getInstance() {
        return instance;
    }

    static {
        // Native initialization for this class
        xgtgU8lt.classes3Init0(510);
    }

    /**
     * These bridges let other classes reach private methods; each only forwards its arguments, so
     * a null tracker throws NullPointerException at the call.
     */
    public static void callInitSdk(AnalyticsTracker analyticsTracker, Context context, String metaValue) {
        analyticsTracker.OoOO(context, metaValue);
    }

    public static void callSendJson(AnalyticsTracker analyticsTracker, JSONObject jSONObject) {
        analyticsTracker.Oo0oo(jSONObject);
    }

    public static void callLogEvent(AnalyticsTracker analyticsTracker, String str) {
        analyticsTracker.OOo0O0OO(str);
    }

    public static void callRecordEvent(AnalyticsTracker analyticsTracker, String str) {
        analyticsTracker.oo0o0O(str);
    }

    public static void callTrackEvent(AnalyticsTracker analyticsTracker, String str) {
        analyticsTracker.o0Oo0O0(str);
    }

    public static void callTrackWithValue(AnalyticsTracker analyticsTracker, String str, String str2) {
        analyticsTracker.ooO0O0O(str, str2);
    }

    /**
     * Returns a raw List, so callers get no element type check at compile time.
     */
    public static List callGetEventNames(AnalyticsTracker analyticsTracker) {
        return analyticsTracker.eventNames;
    }
}
