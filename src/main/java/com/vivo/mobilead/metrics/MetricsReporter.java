/*
 * Looks up identifier strings of several types through a content-provider helper on a dedicated
 * handler thread, and counts how often each lookup yields a value versus null. Fetch methods post
 * a message to the worker and then block on the shared lock for up to two seconds. The handler
 * stores the result in a static field and notifies the lock. Each type has a hit and a miss
 * counter; a fixed-delay task writes the paired counters through the helper every ten minutes and
 * then zeroes them. Content observers re-post lookups when their URIs change, and
 * getInstanceIfEnabled hands out the singleton only after a reflection check passes.
 */
package com.vivo.mobilead.metrics;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 上报类
 *
 */
public class MetricsReporter {

    /**
     * Lazily created singleton, published through double-checked locking in getInstance, which is
     * why it is volatile.
     */
    private static volatile MetricsReporter instance;
    /**
     * Set from the first non-null context passed to getInstance, preferring its application
     * context; later contexts are ignored.
     */
    private static Context appContext;
    /**
     * Hit and miss counters: types 0–2 are counted by the fetch methods and types 8–10 by the
     * worker after each lookup; a null id counts as a miss.
     */
    private static int firstTypeHits;
    private static int firstTypeMisses;
    private static int secondTypeHits;
    private static int secondTypeMisses;
    private static int thirdTypeHits;
    private static int thirdTypeMisses;
    private static int eighthTypeHits;
    private static int eighthTypeMisses;
    private static int ninthTypeHits;
    private static int ninthTypeMisses;
    private static int tenthTypeHits;
    private static int tenthTypeMisses;
    /**
     * Cached lookup results; once primaryId or secondaryId is non-null, its fetch method returns
     * it without posting a new request.
     */
    private static String primaryId;
    private static String secondaryId;
    private static String tertiaryId;
    private static String extraId;
    private static volatile ContentProviderHelper dbHelper;
    private static Handler workerHandler;
    private static HandlerThread workerThread;
    /**
     * Monitor shared by sendAndWait, which waits on it, and the worker handler, which notifies it
     * after each lookup.
     */
    private static Object lock = new Object();
    /**
     * Once true this stays true, because isEnabled only re-runs detection while it is false.
     */
    private static boolean enabled;
    /**
     * At most one observer per type; registerObserver creates each one only if its field is still
     * null.
     */
    private static SettingsObserver rootObserver;
    private static SettingsObserver keyObserver;
    private static SettingsObserver packageObserver;

    /**
     * initWorkerThread must run first, because postRequest dereferences workerHandler and would
     * fail if it were not yet created.
     */
    private MetricsReporter() {
        initWorkerThread();
        dbHelper = new ContentProviderHelper(appContext);
        getVersionCode(appContext);
    }

    // Enabled when either of the two looked-up values matches its expected value.
    private static void detectEnabled() {
        String key = StringDecryptor.decryptString(new byte[]{}, 56);
        boolean available = true;
        // On any reflection failure invokeStringMethod returns its second argument, so a failed
        // lookup is compared against the expected value like a real result.
        String perm = invokeStringMethod(key, XorDecoder.decode(new byte[]{}, 177));
        if (!XorDecoder.decode(new byte[]{}, 189).equals(perm)) {
            String sign = invokeStringMethod(XorDecoder.decode(new byte[]{}, 80), XorDecoder.decode(new byte[]{}, 75));
            if (!StringDecryptor.decryptString(new byte[]{}, 1).equals(sign)) {
                available = false;
            }
        }
        // Overwritten on each call, but a true result is never re-detected, so it sticks for the
        // life of the process.
        enabled = available;
    }

    private static void initWorkerThread() {
        // start() must come before getLooper(), which waits until the thread has created its
        // looper; handleMessage then runs serially on that one thread.
        workerThread = new HandlerThread(StringDecryptor.decryptString(new byte[]{}, 100));
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                int type;
                String id;

                // Only lookup requests with what 11 are served; any other message is just logged,
                // and no waiting caller is notified.
                if (msg.what == 11) {
                    type = msg.getData().getInt(XorDecoder.decode(new byte[]{}, 12));
                    id = msg.getData().getString(StringDecryptor.decryptString(new byte[]{}, 45));
                    try {
                        // The query runs on the worker thread, so a slow provider delays only this
                        // thread and a fetch caller waiting at most two seconds.
                        String result = MetricsReporter.getDbHelper().queryString(type, id);
                        switch (type) {
                            case 0:
                                // Type 0 stores the result even when it is null, so a failed
                                // lookup clears the cache and the next fetch queries again.
                                MetricsReporter.setPrimaryId(result);
                                MetricsReporter.reportEvent(8, MetricsReporter.getPrimaryId());
                                break;
                            case 1:
                                if (result != null) {
                                    // Types 1 and 2 keep the previous value on a null result. For
                                    // example, if secondaryId is already set and the query returns
                                    // null, the type 9 count below still records a hit.
                                    MetricsReporter.setSecondaryId(result);
                                } else {
                                    Logger.error(StringDecryptor.decryptString(new byte[]{}, 170), StringDecryptor.decryptString(new byte[]{}, 85));
                                }
                                MetricsReporter.reportEvent(9, MetricsReporter.getSecondaryId());
                                break;
                            case 2:
                                if (result != null) {
                                    MetricsReporter.setTertiaryId(result);
                                } else {
                                    Logger.error(StringDecryptor.decryptString(new byte[]{}, 171), StringDecryptor.decryptString(new byte[]{}, 111));
                                }
                                MetricsReporter.reportEvent(10, MetricsReporter.getTertiaryId());
                                break;
                            case 3:
                                if (result != null) {
                                    // Types 3 and 5 only pass the result through, and it is
                                    // discarded; nothing is stored or counted.
                                    MetricsReporter.echoString(result);
                                } else {
                                    Logger.error(StringDecryptor.decryptString(new byte[]{}, 215), XorDecoder.decode(new byte[]{}, 15));
                                }
                                break;
                            case 4:
                                // Type 4 stores the result as is, null included; any type without
                                // a case falls through silently, but the lock is still notified.
                                MetricsReporter.setExtraId(result);
                                break;
                            case 5:
                                if (result != null) {
                                    MetricsReporter.echoValue(result);
                                } else {
                                    Logger.error(XorDecoder.decode(new byte[]{}, 91), StringDecryptor.decryptString(new byte[]{}, 152));
                                }
                                break;
                        }
                    } catch (Exception e) {
                        String msgStr = StringDecryptor.decryptString(new byte[]{}, 225) + e.toString();
                        Logger.error(StringDecryptor.decryptString(new byte[]{}, 159), msgStr);
                    }
                    // Wakes the thread blocked in sendAndWait; for observer-triggered requests
                    // nobody is waiting, and notify does nothing.
                    synchronized (MetricsReporter.getLock()) {
                        MetricsReporter.getLock().notify();
                    }
                    return;
                }
                Logger.error(StringDecryptor.decryptString(new byte[]{}, 237), StringDecryptor.decryptString(new byte[]{}, 206));
            }
        };
    }

    public static int getFirstTypeHits() {
        return firstTypeHits;
    }

    public static int getFirstTypeMisses() {
        return firstTypeMisses;
    }

    public static int getTenthTypeMisses() {
        return tenthTypeMisses;
    }

    public static int getEighthTypeMisses() {
        return eighthTypeMisses;
    }

    public static ContentProviderHelper getDbHelper() {
        return dbHelper;
    }

    public static String getPrimaryId() {
        return primaryId;
    }

    public static String getSecondaryId() {
        return secondaryId;
    }

    public static String getTertiaryId() {
        return tertiaryId;
    }

    public static int getEighthTypeHits() {
        return eighthTypeHits;
    }

    public static Object getLock() {
        return lock;
    }

    public static int getNinthTypeMisses() {
        return ninthTypeMisses;
    }

    public static int getSecondTypeHits() {
        return secondTypeHits;
    }

    public static int getSecondTypeMisses() {
        return secondTypeMisses;
    }

    public static int getNinthTypeHits() {
        return ninthTypeHits;
    }

    public static int getThirdTypeHits() {
        return thirdTypeHits;
    }

    public static int getThirdTypeMisses() {
        return thirdTypeMisses;
    }

    public static int getTenthTypeHits() {
        return tenthTypeHits;
    }

    public static boolean isEnabled() {
        if (!enabled) {
            detectEnabled();
        }
        return enabled;
    }

    /**
     * Returns null when detection fails, and also when no context has ever been stored and the
     * given one is null.
     */
    public static MetricsReporter getInstanceIfEnabled(Context context) {
        if (isEnabled()) {
            return getInstance(context);
        }
        return null;
    }

    private void scheduleReport() {
        Runnable task = new Runnable() {

            @Override
            public void run() {
                // Skips the write when nothing has been counted since the last run; the sum covers
                // all twelve counters.
                if (MetricsReporter.getFirstTypeHits() + MetricsReporter.getFirstTypeMisses() + MetricsReporter.getEighthTypeHits() + MetricsReporter.getEighthTypeMisses() + MetricsReporter.getSecondTypeHits() + MetricsReporter.getSecondTypeMisses() + MetricsReporter.getNinthTypeHits() + MetricsReporter.getNinthTypeMisses() + MetricsReporter.getThirdTypeHits() + MetricsReporter.getThirdTypeMisses() + MetricsReporter.getTenthTypeHits() + MetricsReporter.getTenthTypeMisses() > 0) {
                    ContentValues cv0 = new ContentValues();
                    // Each key pairs a fetch type with the worker type it triggers: 0 with 8, 1
                    // with 9, 2 with 10, each written as hits, misses, hits, misses.
                    cv0.put(XorDecoder.decode(new byte[]{}, 47), MetricsReporter.formatCounters(MetricsReporter.this, MetricsReporter.getFirstTypeHits(), MetricsReporter.getFirstTypeMisses(), MetricsReporter.getEighthTypeHits(), MetricsReporter.getEighthTypeMisses()));
                    cv0.put(StringDecryptor.decryptString(new byte[]{}, 133), MetricsReporter.formatCounters(MetricsReporter.this, MetricsReporter.getSecondTypeHits(), MetricsReporter.getSecondTypeMisses(), MetricsReporter.getNinthTypeHits(), MetricsReporter.getNinthTypeMisses()));
                    cv0.put(StringDecryptor.decryptString(new byte[]{}, 168), MetricsReporter.formatCounters(MetricsReporter.this, MetricsReporter.getThirdTypeHits(), MetricsReporter.getThirdTypeMisses(), MetricsReporter.getTenthTypeHits(), MetricsReporter.getTenthTypeMisses()));
                    ContentValues[] cv = {cv0};
                    MetricsReporter.getDbHelper().bulkInsertUri(7, XorDecoder.decode(new byte[]{}, 140), cv);
                    // Each setter returns its argument, so the nested calls pass 0 outward and
                    // zero six counters in one expression.
                    MetricsReporter.setFirstTypeHits(MetricsReporter.setFirstTypeMisses(MetricsReporter.setSecondTypeHits(MetricsReporter.setSecondTypeMisses(MetricsReporter.setThirdTypeHits(MetricsReporter.setThirdTypeMisses(0))))));
                    MetricsReporter.setEighthTypeHits(MetricsReporter.setEighthTypeMisses(MetricsReporter.setNinthTypeHits(MetricsReporter.setNinthTypeMisses(MetricsReporter.setTenthTypeHits(MetricsReporter.setTenthTypeMisses(0))))));
                }
            }
        };
        // First run after 600 s, then 600 s after each run finishes, on a new single-thread pool;
        // getInstance calls this once, for the singleton it creates.
        Executors.newScheduledThreadPool(1).scheduleWithFixedDelay(task, 600L, 600L, TimeUnit.SECONDS);
    }

    /**
     * Example: with no cache and a worker result of "abc", the handler sets primaryId and counts a
     * type 8 hit, then this method counts a type 0 hit. A null result would count a miss in both.
     */
    public String fetchPrimaryId() {
        if (primaryId != null) {
            countEvent(0, primaryId);
            return primaryId;
        }
        sendAndWait(0, null);
        // The observer is registered only after the first uncached lookup, so later changes to the
        // watched URI re-query primaryId in the background.
        if (rootObserver == null) {
            registerObserver(appContext, 0, null);
        }
        countEvent(0, primaryId);
        return primaryId;
    }

    public String fetchExtraId() {
        // Never cached: every call posts a lookup and returns whatever extraId holds afterwards,
        // which is the previous value if the two-second wait times out first.
        sendAndWait(4, null);
        return extraId;
    }

    public String fetchSecondaryId() {
        if (secondaryId != null) {
            countEvent(1, secondaryId);
            return secondaryId;
        }
        // Type 1 carries a fixed key string; postRequest forwards the id only for types 1, 2 and
        // 6.
        sendAndWait(1, XorDecoder.decode(new byte[]{}, 88));
        if (keyObserver == null) {
            registerObserver(appContext, 1, XorDecoder.decode(new byte[]{}, 255));
        }
        countEvent(1, secondaryId);
        return secondaryId;
    }

    public static int setFirstTypeHits(int x) {
        firstTypeHits = x;
        return x;
    }

    public static int setTenthTypeMisses(int x) {
        tenthTypeMisses = x;
        return x;
    }

    public static int setFirstTypeMisses(int x) {
        firstTypeMisses = x;
        return x;
    }

    public static int setEighthTypeMisses(int x) {
        eighthTypeMisses = x;
        return x;
    }

    public static String setExtraId(String id) {
        extraId = id;
        return id;
    }

    public static int setNinthTypeMisses(int x) {
        ninthTypeMisses = x;
        return x;
    }

    public static int setSecondTypeHits(int x) {
        secondTypeHits = x;
        return x;
    }

    public static int setSecondTypeMisses(int x) {
        secondTypeMisses = x;
        return x;
    }

    public static int setNinthTypeHits(int x) {
        ninthTypeHits = x;
        return x;
    }

    public static int setThirdTypeHits(int x) {
        thirdTypeHits = x;
        return x;
    }

    public static int setThirdTypeMisses(int x) {
        thirdTypeMisses = x;
        return x;
    }

    public static int setTenthTypeHits(int x) {
        tenthTypeHits = x;
        return x;
    }

    /**
     * Static bridge that lets the report Runnable reach the private instance formatter through an
     * explicit reporter argument.
     */
    public static String formatCounters(MetricsReporter reporter, int hits, int misses, int otherHits, int otherMisses) {
        return reporter.formatCounters(hits, misses, otherHits, otherMisses);
    }

    public static String setSecondaryId(String id) {
        secondaryId = id;
        return id;
    }

    public static String setTertiaryId(String id) {
        tertiaryId = id;
        return id;
    }

    /**
     * Maps types 0–2 and 8–10 to their counter pairs; any other type is ignored. Example:
     * countEvent(9, null) increments ninthTypeMisses only.
     */
    private static void countEvent(int type, String id) {
        switch (type) {
            case 0:
                if (id == null) {
                    firstTypeMisses++;
                    return;
                }
                firstTypeHits++;
                return;
            case 1:
                if (id == null) {
                    secondTypeMisses++;
                    return;
                }
                secondTypeHits++;
                return;
            case 2:
                if (id == null) {
                    thirdTypeMisses++;
                    return;
                }
                thirdTypeHits++;
                return;
            default:
                switch (type) {
                    case 8:
                        if (id == null) {
                            eighthTypeMisses++;
                            return;
                        }
                        eighthTypeHits++;
                        return;
                    case 9:
                        if (id == null) {
                            ninthTypeMisses++;
                            return;
                        }
                        ninthTypeHits++;
                        return;
                    case 10:
                        if (id == null) {
                            tenthTypeMisses++;
                            return;
                        }
                        tenthTypeHits++;
                        return;
                    default:
                        return;
                }
        }
    }

    public static int setEighthTypeHits(int x) {
        eighthTypeHits = x;
        return x;
    }

    public static String setPrimaryId(String id) {
        primaryId = id;
        return id;
    }

    /**
     * Returns null only if no context is stored yet and the argument is null. After the first
     * successful call, any argument works, null included.
     */
    public static MetricsReporter getInstance(Context context) {
        if (appContext == null) {
            if (context == null) {
                return null;
            }
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            appContext = context;
        }
        if (instance == null) {
            synchronized (MetricsReporter.class) {
                if (instance == null) {
                    // Construction and scheduling happen inside the lock, so exactly one report
                    // task is started per process.
                    instance = new MetricsReporter();
                    instance.scheduleReport();
                }
            }
        }
        return instance;
    }

    private static int getVersionCode(Context inContext) {
        try {
            PackageInfo info = inContext.getPackageManager().getPackageInfo(XorDecoder.decode(new byte[]{}, 42), 0);
            // Returns 0 when the package is not installed, since the lookup then throws
            // NameNotFoundException.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static void reportEvent(int type, String id) {
        countEvent(type, id);
    }

    /**
     * Joins the four numbers with three fixed separators, in argument order.
     */
    private String formatCounters(int hits, int misses, int prevHits, int prevMisses) {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(hits).append(XorDecoder.decode(new byte[]{}, 78)).append(misses).append(XorDecoder.decode(new byte[]{}, 63)).append(prevHits).append(XorDecoder.decode(new byte[]{}, 53)).append(prevMisses);
        return strBuf.toString();
    }

    public void postRequest(int type, String id) {
        Message msg = workerHandler.obtainMessage();
        msg.what = 11;
        Bundle data = new Bundle();
        data.putInt(XorDecoder.decode(new byte[]{}, 165), type);
        // For other types the id key is left out, so the handler reads a null id from the bundle.
        if (type == 1 || type == 2 || type == 6) {
            data.putString(StringDecryptor.decryptString(new byte[]{}, 160), id);
        }
        msg.setData(data);
        workerHandler.sendMessage(msg);
    }

    // Calls a static (String, String) -> String method found by reflection; falls back to defaultValue on failure.
    private static String invokeStringMethod(String methodName, String defaultValue) {
        Throwable error;
        // Both failure paths break out of this labelled block to the logging code; the only
        // success path returns from inside it.
        lookup:
        {
            Class clazz;
            try {
                clazz = Class.forName(StringDecryptor.decryptString(new byte[]{}, 141));
            } catch (Throwable e) {
                error = e;
                break lookup;
            }
            String getterName = StringDecryptor.decryptString(new byte[]{}, 226);
            try {
                // The methodName argument is passed as the first string argument, not used as the
                // method's name; the method invoked is the one named by getterName. The class is
                // passed as the receiver, which a static invoke ignores.
                return (String) clazz.getMethod(getterName, String.class, String.class).invoke(clazz, methodName, XorDecoder.decode(new byte[]{}, 41));
            } catch (Throwable e) {
                error = e;
            }
        }
        String tag = StringDecryptor.decryptString(new byte[]{}, 13);
        // Logging is wrapped so a failure there still lets the fallback value be returned.
        try {
            Logger.error(tag, XorDecoder.decode(new byte[]{}, 181) + error.getMessage());
        } catch (Throwable ignored) {
        }
        return defaultValue;
    }

    /**
     * Synchronized so concurrent callers cannot register two observers for the same type; unknown
     * types register nothing.
     */
    private static synchronized void registerObserver(Context context, int type, String id) {
        switch (type) {
            case 0:
                if (rootObserver == null) {
                    rootObserver = new SettingsObserver(instance, 0, null);
                    // Type 0 watches a fixed URI and its descendants. Types 1 and 2 watch a single
                    // URI built from a prefix plus the id or the app's package name.
                    context.getContentResolver().registerContentObserver(Uri.parse(XorDecoder.decode(new byte[]{}, 124)), true, rootObserver);
                }
                break;
            case 1:
                if (keyObserver == null) {
                    keyObserver = new SettingsObserver(instance, 1, id);
                    context.getContentResolver().registerContentObserver(Uri.parse(StringDecryptor.decryptString(new byte[]{}, 217) + id), false, keyObserver);
                }
                break;
            case 2:
                if (packageObserver == null) {
                    packageObserver = new SettingsObserver(instance, 2, id);
                    context.getContentResolver().registerContentObserver(Uri.parse(StringDecryptor.decryptString(new byte[]{}, 31) + context.getPackageName()), false, packageObserver);
                }
                break;
        }
    }

    private void sendAndWait(int type, String id) {
        // Holding the lock from posting until wait() releases it keeps the handler from notifying
        // before this thread is waiting, so the wake-up cannot be lost.
        synchronized (lock) {
            postRequest(type, id);
            long startTime = SystemClock.uptimeMillis();
            try {
                // Example: if the worker answers after 150 ms, the elapsed 150 ms is below 2000
                // and no timeout message is logged; if no notify comes, the wait ends after two
                // seconds.
                lock.wait(2000L);
            } catch (InterruptedException e) {
                Logger.error(StringDecryptor.decryptString(new byte[]{}, 72), StringDecryptor.decryptString(new byte[]{}, 13));
            }
            // Elapsed time is measured on the uptime clock, so a wake-up at or beyond 2000 ms is
            // treated as a timeout and logged.
            if (SystemClock.uptimeMillis() - startTime >= 2000L) {
                Logger.info(StringDecryptor.decryptString(new byte[]{}, 178), StringDecryptor.decryptString(new byte[]{}, 246));
            }
        }
    }

    /**
     * Returns its argument unchanged; the handler ignores the return value.
     */
    public static String echoString(String value) {
        return value;
    }

    public static String echoValue(String value) {
        return value;
    }
}
