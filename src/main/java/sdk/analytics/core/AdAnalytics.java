/*
 * Central analytics entry point: it extends ComponentRegistry and exposes event logging, payment
 * reporting, ad display-count queries, an active flag and application and activity lifecycle
 * hooks, all declared native. The Java side holds the state those methods share: a queue of
 * pending events stored as name-to-parameter-map entries, a list of AnalyticsAdapter listeners, an
 * initialized flag, an application field, and a worker thread whose run method is also native.
 * Static helpers hand out the pending queue and the worker and forward to the private two-argument
 * initializer, so outside code can reach these private members.
 */
package sdk.analytics.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.PFm5Lgp2X8;

import app.ad.base.ComponentRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdAnalytics extends ComponentRegistry {

    private static final List<String> eventNames;

    private static final List<String> ignoredEvents;

    /**
     * Each entry pairs an event name with its parameter map. getPendingEvents returns this same
     * list rather than a copy, so callers share it and can change it.
     */
    private final ArrayList<Map.Entry<String, HashMap<String, String>>> pendingEvents = new ArrayList<>();

    private int activeFlag = 0;

    private final List<AnalyticsAdapter> listeners = new ArrayList<>();

    /**
     * Starts false, and application starts null; no Java code in this class assigns either one.
     */
    private boolean initialized = false;

    private Application application = null;

    /** 线程体由 native 实现 */
    private Thread worker = new Thread() {
        {
            PFm5Lgp2X8.classes3Init0(475);
        }

        // The worker is created along with each AdAnalytics instance but is not started by any
        // Java code here; getWorker hands it out.
        @Override
        public native void run();
    };

    static {
        PFm5Lgp2X8.classes3Init0(619);
        // Both static lists start empty and are final, so only their contents can change after
        // class loading.
        eventNames = new ArrayList<>();
        ignoredEvents = new ArrayList<>();
    }

    public static ArrayList getPendingEvents(AdAnalytics analytics) {
        return analytics.pendingEvents;
    }

    /**
     * Lets callers outside the class reach the private overload that takes an Application and a
     * list; the raw ArrayList is passed on without a type check.
     */
    public static void initEvents(AdAnalytics analytics, Application application, ArrayList list) {
        analytics.a(application, list);
    }

    public static Thread getWorker(AdAnalytics analytics) {
        return analytics.worker;
    }

    public native static AdAnalytics getInstance();

    private native void a();

    public native void init();

    private native void a(Application app, ArrayList<Map.Entry<String, HashMap<String, String>>> events);

    private native void b();

    public native Application getApplication();

    private native boolean a(String name);

    public native void event(String name, String json);

    public native void event(String name, HashMap<String, String> params);

    public native void keyBehaviorEvent(String name, HashMap<String, String> params);

    public native void registerMonitorEvent(ArrayList<String> names);

    public native boolean isQueryEventTrigger(String name);

    public native long queryEventTriggerNewTime(String name);

    public native int queryAdTypeDisPlayCount(String adType);

    public native int queryAdTypeDisPlayIgnoreAdOutsideCount(String adType);

    public native void setAppointEventListener(EventMonitor.EventCallback callback);

    public native void pay(double total, double realPrice, int count);

    public native void pay(double total, String cur, int count, double coins, int currencyType);

    public native int getActiveFlag();

    public native void setActiveFlag(int flag);

    public native void applicationOnCreate(Application application);

    public native void applicationAttachBaseContext(Application application, Context baseContext);

    public native void activityOnCreate(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnPause(Activity activity);
}
