/*
 * Extends AnalyticsAdapter, and every event, init, lifecycle and payment override is a native
 * method, as are the private helpers. Each public static dispatch method takes a bridge and calls
 * one private native method on it, so code outside the class can reach those members. The event
 * queue and the initialized flag belong to each instance. The CompletionCallback in sdk is static
 * and is read through getSdk.
 */
package com.app.analytics;

import sdk.analytics.registry.common.service.callback.CompletionCallback;

import sdk.analytics.core.AnalyticsAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util.PFm5Lgp2X8;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AnalyticsBridge extends AnalyticsAdapter {


    /**
     * Static, so one value is shared by every bridge; it stays null until something assigns it.
     */
    private static CompletionCallback sdk;
    /**
     * getEventQueue returns this same list object, so anything a caller adds or clears changes the
     * bridge's own queue.
     */
    private List<String> eventQueue = new ArrayList<String>();
    /**
     * Public and mutable, and false until set.
     */
    public boolean initialized = false;

    public static final String defaultKey = null;

    static {
        // Runs once, when the class is first initialized, with a number specific to this class.
        PFm5Lgp2X8.classes3Init0(199);
    }

    @Override
    public native void event(Context context, String name);

    @Override
    public native void event(Context context, String eventName, String eventValue);

    @Override
    public native void event(Context context, String eventName, HashMap<String, String> eventMap);

    @Override
    public native boolean init(Context context);

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    @Override
    public native void onCreate(Activity activity);

    @Override
    public native void onDestroy(Activity activity);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void pay(double amount, double currencyAmount, int currencyType);

    @Override
    public native void pay(double revenue, String productId, int quantity, double price, int currency);

    private native boolean OOO0o0O(String name);

    private native void oo0o0OO(String name, String value);

    private static native String OOo0o0o0();

    private native void ooOO0o0(JSONObject apiJson);

    private native void OOO0O0O(JSONObject errorCode);

    private native void ooo0ooo0(String name);

    public native static void OOo0OOO(CompletionCallback sdk);

    private native void o0ooOOoo(Context context, String key);

    private native void Oo0O0o0(String format);

    private native void o0O0o0(String propId, String coid);

    private native void O0o0oO0(String format);

    /**
     * Each static forwarder calls a private native method on the given bridge; a null bridge
     * throws NullPointerException at the call.
     */
    public static void dispatchJson(AnalyticsBridge analyticsBridge, JSONObject apiJson) {
        analyticsBridge.ooOO0o0(apiJson);
    }

    public static void dispatchMessage(AnalyticsBridge analyticsBridge, String format) {
        analyticsBridge.O0o0oO0(format);
    }

    public static void dispatchPair(AnalyticsBridge analyticsBridge, String propId, String value) {
        analyticsBridge.oo0o0OO(propId, value);
    }

    public static void dispatchString(AnalyticsBridge analyticsBridge, String format) {
        analyticsBridge.ooo0ooo0(format);
    }

    /**
     * Returns the live list as a raw List, not a copy.
     */
    public static List getEventQueue(AnalyticsBridge analyticsBridge) {
        return analyticsBridge.eventQueue;
    }

    public static void dispatchContextEvent(AnalyticsBridge analyticsBridge, Context context, String propId) {
        analyticsBridge.o0ooOOoo(context, propId);
    }

    public static void dispatchEvent(AnalyticsBridge analyticsBridge, String msg) {
        analyticsBridge.Oo0O0o0(msg);
    }

    /**
     * Returns the shared static field, or null if it was never set.
     */
    public static CompletionCallback getSdk() {
        return sdk;
    }


}
