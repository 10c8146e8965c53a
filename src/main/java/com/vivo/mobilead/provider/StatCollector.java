/*
 * Fetches identifier strings from a ProviderQuery store on a dedicated HandlerThread, caches them
 * in static fields, and counts how often each kind was requested with or without a value. A fetch
 * method such as fetchAdId posts a message through postMessage and then blocks on the shared lock
 * in sendAndWait. It wakes when the worker's handleMessage has stored the result and called
 * notify, or when two seconds have passed. StatObserver instances registered on content URIs
 * re-post the same messages when the watched data changes, which refreshes the caches. Every 600
 * seconds a scheduled task writes the twelve counters to the store as three formatted strings and
 * resets them to zero.
 */
package com.vivo.mobilead.provider;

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

import com.vivo.mobilead.util.VADLog;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class StatCollector {

    /**
     * Volatile so that the double-checked locking in getInstance only publishes a fully built
     * object; store is assigned inside the constructor.
     */
    private static volatile StatCollector instance;
    private static volatile ProviderQuery store;
    /**
     * Monitor shared by sendAndWait, which waits on it, and the worker handler, which notifies on
     * it; other code reaches it through getLock.
     */
    private static Object lock = new Object();
    /**
     * The four cached* fields are written by the worker thread through their setters and read back
     * by the fetch methods after a wait.
     */
    private static String cachedAdId;
    private static String cachedOaid;
    private static String cachedVaid;
    private static String cachedAaid;

    /**
     * Set by verifyEnabled; once true it is never recomputed, while false every isEnabled call
     * reads the properties again.
     */
    private static boolean enabled;
    private static Context appContext;
    private static HandlerThread workerThread;
    private static Handler messageHandler;
    /**
     * Each observer slot is filled at most once by registerObserver; the null checks there make
     * repeated registration a no-op.
     */
    private static StatObserver mainObserver;
    private static StatObserver firstObserver;
    private static StatObserver secondObserver;

    /**
     * Counter pairs per request type: Valued grows when the value is non-null and Empty when it is
     * null. Types 0, 1 and 2 are counted by the fetch methods, and types 8, 9 and 10 by the worker
     * after a query; scheduleReport clears all twelve after each report.
     */
    private static int countZeroValued = 0;
    private static int countZeroEmpty = 0;
    private static int countOneValued = 0;
    private static int countOneEmpty = 0;
    private static int countTwoValued = 0;
    private static int countTwoEmpty = 0;
    private static int countEightValued = 0;
    private static int countEightEmpty = 0;
    private static int countNineValued = 0;
    private static int countNineEmpty = 0;
    private static int countTenValued = 0;
    private static int countTenEmpty = 0;

    /**
     * Runs only from getInstance, after appContext has been set, so ProviderQuery and
     * getVersionCode receive that context; the version code is computed and discarded.
     */
    private StatCollector() {
        initWorker();
        store = new ProviderQuery(appContext);
        getVersionCode(appContext);
    }

    public static int getCountZeroValued() {
        return countZeroValued;
    }

    /**
     * Each setter returns its argument so calls can be nested, as in the reset chain in
     * scheduleReport.
     */
    public static int setCountZeroValued(int value) {
        StatCollector.countZeroValued = value;
        return value;
    }

    /**
     * Returns null when isEnabled is false; otherwise it defers to getInstance, which can also
     * return null if no context was ever supplied.
     */
    public static StatCollector tryGetInstance(Context context) {
        return !isEnabled() ? null : getInstance(context);
    }

    /**
     * Joins the four counts with three separator strings, giving one record per type pair; for
     * example, 3, 1, 0, 2 becomes "3", separator, "1", separator, "0", separator, "2".
     */
    private String formatCounts(int first, int second, int third, int fourth) {
        StringBuffer buffer = new StringBuffer();
        return buffer.append(first)
                .append(StringDecoder.decode(new byte[]{}, 223))
                .append(second)
                .append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 23))
                .append(third)
                .append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 187))
                .append(fourth).toString();
    }

    /**
     * Static bridge that lets the anonymous Runnable in scheduleReport call the private instance
     * method.
     */
    public static String formatCounts(StatCollector collector, int first, int second, int third, int fourth) {
        return collector.formatCounts(first, second, third, fourth);
    }

    public static String setCachedAdId(String value) {
        StatCollector.cachedAdId = value;
        return value;
    }

    // Reads a system property through reflection and falls back to the given default on failure.
    private static String getSystemProperty(String key, String defaultValue) {
        // The labeled block lets both failure paths, class lookup and reflective call, fall
        // through to one shared log-and-default tail, while success returns directly. The
        // reflective call passes a fixed decoded string as its second argument, so defaultValue is
        // returned only when reflection throws.
        Throwable error;
        lookup:
        {
            Class<?> propertiesClass;
            try {
                propertiesClass = Class.forName(StringDecoder.decode(new byte[]{}, 50));
            } catch (Throwable e) {
                error = e;
                break lookup;
            }

            String methodName = StringDecoder.decode(new byte[]{}, 196);
            try {
                return (String) propertiesClass.getMethod(methodName, String.class, String.class)
                        .invoke(propertiesClass, key, StringDecoder.decode(new byte[]{}, 165));
            } catch (Throwable e) {
                error = e;
            }
        }

        String tag = StringDecoder2.decodeAndDecrypt(new byte[]{}, 111);
        // Logging is wrapped on its own so that a failure while logging still ends in returning
        // defaultValue.
        try {
            VADLog.error(tag, StringDecoder.decode(new byte[]{}, 226) + error.getMessage());
        } catch (Throwable ignored) {
        }

        return defaultValue;
    }

    /**
     * Public entry point to incrementCount, used by the worker handler for types 8, 9 and 10.
     */
    public static void count(int type, String value) {
        incrementCount(type, value);
    }

    /**
     * Synchronized so two threads cannot both create the same observer. Type 0 watches its URI and
     * its descendants. Type 1 appends value to a decoded prefix. Type 2 builds its URI from the
     * package name but still stores value for re-posting. Observers capture instance, so this must
     * run after the singleton exists; other types do nothing.
     */
    private static synchronized void registerObserver(Context context, int type, String value) {
        switch (type) {
            case 0:
                if (mainObserver != null) {
                    return;
                }

                mainObserver = new StatObserver(instance, 0, null);
                context.getContentResolver().registerContentObserver(
                        Uri.parse(StringDecoder2.decodeAndDecrypt(new byte[]{}, 5)), true, mainObserver);
                return;
            case 1:
                if (firstObserver != null) {
                    return;
                }

                firstObserver = new StatObserver(instance, 1, value);
                context.getContentResolver().registerContentObserver(
                        Uri.parse(StringDecoder2.decodeAndDecrypt(new byte[]{}, 253) + value), false, firstObserver);
                return;
            case 2:
                if (secondObserver != null) {
                    return;
                }

                secondObserver = new StatObserver(instance, 2, value);
                context.getContentResolver().registerContentObserver(
                        Uri.parse(StringDecoder.decode(new byte[]{}, 210) + context.getPackageName()), false,
                        secondObserver);
                return;
            default:
                return;
        }
    }

    public static int getCountZeroEmpty() {
        return countZeroEmpty;
    }

    public static int setCountTenEmpty(int value) {
        StatCollector.countTenEmpty = value;
        return value;
    }

    /**
     * The first call with a non-null context fixes appContext, preferring the application context,
     * and later contexts are ignored. With no stored context and a null argument, the method
     * returns null.
     */
    public static StatCollector getInstance(Context context) {
        if (appContext == null) {
            if (context == null) {
                return null;
            }

            Context applicationContext = context.getApplicationContext();
            context = applicationContext != null ? applicationContext : context;
            appContext = context;
        }

        if (instance == null) {
            // Double-checked creation: only the thread that builds the instance starts the report
            // schedule, so it runs once per process.
            synchronized(StatCollector.class) {
                if (instance == null) {
                    instance = new StatCollector();
                    instance.scheduleReport();
                }
            }
        }

        return instance;
    }

    public static String setCachedOaid(String value) {
        StatCollector.cachedOaid = value;
        return value;
    }

    // Posts the request to the worker thread and waits up to two seconds for its answer.
    private void sendAndWait(int type, String value) {
        synchronized(lock) {
            this.postMessage(type, value);
            long startTime = SystemClock.uptimeMillis();

            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                VADLog.error(StringDecoder.decode(new byte[]{}, 181),
                        StringDecoder.decode(new byte[]{}, 65));
            }

            long endTime = SystemClock.uptimeMillis();
            // Example: posted at 1000 ms uptime and woken by the timeout at 3000 ms, the
            // difference is 2000, so the warning is logged.
            if (endTime - startTime >= 2000L) {
                VADLog.warn(StringDecoder.decode(new byte[]{}, 197),
                        StringDecoder2.decodeAndDecrypt(new byte[]{}, 209));
            }

        }
    }

    public static int getCountTenEmpty() {
        return countTenEmpty;
    }

    public static int setCountZeroEmpty(int value) {
        StatCollector.countZeroEmpty = value;
        return value;
    }

    /**
     * Looks up a package by a decoded name; if it is not installed, the stack trace is printed and
     * 0 is returned.
     */
    private static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(StringDecoder.decode(new byte[]{}, 41), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String setCachedVaid(String value) {
        StatCollector.cachedVaid = value;
        return value;
    }

    public static int getCountEightEmpty() {
        return countEightEmpty;
    }

    public static int setCountEightEmpty(int value) {
        StatCollector.countEightEmpty = value;
        return value;
    }

    /**
     * Returns its argument unchanged; the worker calls it for type 3 and ignores the result.
     */
    public static String normalizeValue(String value) {
        return value;
    }

    /**
     * The outer switch handles types 0–2 and the inner switch handles 8–10; any other type is not
     * counted. Only null counts as empty, so an empty string increments the Valued counter.
     */
    private static void incrementCount(int type, String value) {
        switch (type) {
            case 0:
                if (value == null) {
                    ++countZeroEmpty;
                } else {
                    ++countZeroValued;
                }
                return;
            case 1:
                if (value == null) {
                    ++countOneEmpty;
                } else {
                    ++countOneValued;
                }
                return;
            case 2:
                if (value == null) {
                    ++countTwoEmpty;
                } else {
                    ++countTwoValued;
                }
                return;
            default:
                switch (type) {
                    case 8:
                        if (value == null) {
                            ++countEightEmpty;
                        } else {
                            ++countEightValued;
                        }
                        return;
                    case 9:
                        if (value == null) {
                            ++countNineEmpty;
                        } else {
                            ++countNineValued;
                        }
                        return;
                    case 10:
                        if (value == null) {
                            ++countTenEmpty;
                        } else {
                            ++countTenValued;
                        }
                        return;
                    default:
                        return;
                }
        }
    }

    public static int setCountEightValued(int value) {
        StatCollector.countEightValued = value;
        return value;
    }

    /**
     * Null until the first instance has been constructed.
     */
    public static ProviderQuery getStore() {
        return store;
    }

    public static String setCachedAaid(String value) {
        StatCollector.cachedAaid = value;
        return value;
    }

    public static int setCountNineEmpty(int value) {
        StatCollector.countNineEmpty = value;
        return value;
    }

    public static String getCachedAdId() {
        return cachedAdId;
    }

    /**
     * Returns its argument unchanged; the worker calls it for type 5 and ignores the result.
     */
    public static String normalizeText(String value) {
        return value;
    }

    public static int setCountOneValued(int value) {
        StatCollector.countOneValued = value;
        return value;
    }

    public static String getCachedOaid() {
        return cachedOaid;
    }

    public static int setCountOneEmpty(int value) {
        StatCollector.countOneEmpty = value;
        return value;
    }

    public static String getCachedVaid() {
        return cachedVaid;
    }

    public static int getCountEightValued() {
        return countEightValued;
    }

    public static int setCountNineValued(int value) {
        StatCollector.countNineValued = value;
        return value;
    }

    public static int setCountTwoValued(int value) {
        StatCollector.countTwoValued = value;
        return value;
    }

    public static Object getLock() {
        return lock;
    }

    public static int getCountNineEmpty() {
        return countNineEmpty;
    }

    public static int setCountTwoEmpty(int value) {
        StatCollector.countTwoEmpty = value;
        return value;
    }

    public static int getCountOneValued() {
        return countOneValued;
    }

    public static int setCountTenValued(int value) {
        StatCollector.countTenValued = value;
        return value;
    }

    public static int getCountOneEmpty() {
        return countOneEmpty;
    }

    public static int getCountNineValued() {
        return countNineValued;
    }

    public static int getCountTwoValued() {
        return countTwoValued;
    }

    public static int getCountTwoEmpty() {
        return countTwoEmpty;
    }

    public static int getCountTenValued() {
        return countTenValued;
    }

    /**
     * Enabled if the first property equals one decoded constant, or failing that if a second
     * property equals another. Because getSystemProperty falls back to the given default when
     * reflection throws, a failed lookup compares that default instead.
     */
    private static void verifyEnabled() {
        String key = StringDecoder2.decodeAndDecrypt(new byte[]{}, 16);
        String defaultValue = StringDecoder2.decodeAndDecrypt(new byte[]{}, 178);
        String firstValue = getSystemProperty(key, defaultValue);
        boolean result = StringDecoder.decode(new byte[]{}, 195)
                .equals(firstValue);
        if (!result) {
            String secondValue = getSystemProperty(StringDecoder.decode(new byte[]{}, 5),
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 218));
            result = StringDecoder.decode(new byte[]{}, 63)
                    .equals(secondValue);
        }

        enabled = result;
    }

    /**
     * Called once from the constructor; the handler runs on the new thread's looper, so all store
     * queries are serialized there.
     */
    private static void initWorker() {
        workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 233));
        workerThread.start();
        messageHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Only message code 11, which postMessage sets, is processed; any other code is
                // logged and no notify is sent.
                if (message.what == 11) {
                    int type = message.getData()
                            .getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 35));
                    String argument = message.getData()
                            .getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 121));

                    String tag;
                    String text;
                    try {
                        // Types 0 and 4 store the result even when it is null. Types 1 and 2 keep
                        // the previous cache on null, so their 8/9/10-style count reflects the
                        // cache rather than the fresh result. Types 3 and 5 only normalize or log.
                        String result = StatCollector.getStore().queryString(type, argument);
                        switch (type) {
                            case 0:
                                StatCollector.setCachedAdId(result);
                                StatCollector.count(8, StatCollector.getCachedAdId());
                                break;
                            case 1:
                                if (result != null) {
                                    StatCollector.setCachedOaid(result);
                                } else {
                                    VADLog.error(StringDecoder.decode(new byte[]{}, 81),
                                            StringDecoder.decode(new byte[]{}, 136));
                                }

                                StatCollector.count(9, StatCollector.getCachedOaid());
                                break;
                            case 2:
                                if (result != null) {
                                    StatCollector.setCachedVaid(result);
                                } else {
                                    VADLog.error(StringDecoder.decode(new byte[]{}, 30),
                                            StringDecoder2.decodeAndDecrypt(new byte[]{}, 66));
                                }

                                StatCollector.count(10, StatCollector.getCachedVaid());
                                break;
                            case 3:
                                if (result != null) {
                                    StatCollector.normalizeValue(result);
                                } else {
                                    tag = StringDecoder.decode(new byte[]{}, 43);
                                    text = StringDecoder.decode(new byte[]{}, 4);
                                    VADLog.error(tag, text);
                                }
                                break;
                            case 4:
                                StatCollector.setCachedAaid(result);
                                break;
                            case 5:
                                if (result != null) {
                                    StatCollector.normalizeText(result);
                                } else {
                                    tag = StringDecoder.decode(new byte[]{}, 28);
                                    text = StringDecoder.decode(new byte[]{}, 16);
                                    VADLog.error(tag, text);
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        // After an exception, control still reaches the notify below, so a waiting
                        // caller is released early instead of timing out.
                        text = StringDecoder2.decodeAndDecrypt(new byte[]{}, 90) + e.toString();
                        VADLog.error(StringDecoder.decode(new byte[]{}, 33), text);
                    }

                    // Wakes up the caller waiting in sendAndWait.
                    synchronized(StatCollector.getLock()) {
                        // Also runs for messages posted by observers, when no caller may be
                        // waiting; a notify with no waiter has no effect, and with several waiters
                        // it wakes only one.
                        StatCollector.getLock().notify();
                    }
                } else {
                    VADLog.error(StringDecoder.decode(new byte[]{}, 250),
                            StringDecoder.decode(new byte[]{}, 2));
                }
            }
        };
    }

    /**
     * Once verification succeeds the result is latched; while it fails, the system properties are
     * read again on every call.
     */
    public static boolean isEnabled() {
        if (!enabled) {
            verifyEnabled();
        }

        return enabled;
    }

    /**
     * Uses a fresh single-thread scheduler that first runs 600 seconds after creation and then 600
     * seconds after each run finishes. Nothing is written when all counters are zero.
     */
    private void scheduleReport() {
        Executors.newScheduledThreadPool(1).scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                int total = StatCollector.getCountZeroValued()
                        + StatCollector.getCountZeroEmpty()
                        + StatCollector.getCountEightValued()
                        + StatCollector.getCountEightEmpty()
                        + StatCollector.getCountOneValued()
                        + StatCollector.getCountOneEmpty()
                        + StatCollector.getCountNineValued()
                        + StatCollector.getCountNineEmpty()
                        + StatCollector.getCountTwoValued()
                        + StatCollector.getCountTwoEmpty()
                        + StatCollector.getCountTenValued()
                        + StatCollector.getCountTenEmpty();
                if (total > 0) {
                    // One row with three fields, grouping the counters as type pairs 0/8, 1/9 and
                    // 2/10, is sent to the store under request type 7.
                    ContentValues[] valuesArray = new ContentValues[1];
                    ContentValues values = new ContentValues();
                    String formatted = StatCollector.formatCounts(StatCollector.this,
                            StatCollector.getCountZeroValued(),
                            StatCollector.getCountZeroEmpty(),
                            StatCollector.getCountEightValued(),
                            StatCollector.getCountEightEmpty());
                    values.put(StringDecoder.decode(new byte[]{}, 151), formatted);
                    formatted = StatCollector.formatCounts(StatCollector.this,
                            StatCollector.getCountOneValued(),
                            StatCollector.getCountOneEmpty(),
                            StatCollector.getCountNineValued(),
                            StatCollector.getCountNineEmpty());
                    values.put(StringDecoder.decode(new byte[]{}, 73), formatted);
                    formatted = StatCollector.formatCounts(StatCollector.this,
                            StatCollector.getCountTwoValued(),
                            StatCollector.getCountTwoEmpty(),
                            StatCollector.getCountTenValued(),
                            StatCollector.getCountTenEmpty());
                    values.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 149), formatted);
                    valuesArray[0] = values;
                    StatCollector.getStore().bulkInsert2(7,
                            StringDecoder2.decodeAndDecrypt(new byte[]{}, 73),
                            valuesArray);
                    // Nested setters pass 0 outward: setCountTenEmpty(0) returns 0, which feeds
                    // the next setter and so on, so all six counters in each chain become 0.
                    StatCollector.setCountZeroValued(StatCollector.setCountZeroEmpty(StatCollector.setCountOneValued(StatCollector.setCountOneEmpty(StatCollector.setCountTwoValued(StatCollector.setCountTwoEmpty(0))))));
                    StatCollector.setCountEightValued(StatCollector.setCountEightEmpty(StatCollector.setCountNineValued(StatCollector.setCountNineEmpty(StatCollector.setCountTenValued(StatCollector.setCountTenEmpty(0))))));
                }

            }
        }, 600L, 600L, TimeUnit.SECONDS);
    }

    /**
     * Only types 1, 2 and 6 put value into the bundle; for other types the handler reads a null
     * argument.
     */
    public void postMessage(int type, String value) {
        Message message = messageHandler.obtainMessage();
        message.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 153), type);
        if (type == 1 || type == 2 || type == 6) {
            bundle.putString(StringDecoder.decode(new byte[]{}, 194), value);
        }

        message.setData(bundle);
        messageHandler.sendMessage(message);
    }

    /**
     * A cache hit skips the worker entirely. On a miss, the call blocks for up to two seconds and
     * registers the type 0 observer once so later changes refresh the cache. The request is
     * counted as valued or empty using the value read after the wait.
     */
    public String fetchAdId() {
        String adId = StatCollector.cachedAdId;
        if (adId == null) {
            sendAndWait(0, null);
            if (mainObserver == null) {
                registerObserver(appContext, 0, null);
            }

            adId = StatCollector.cachedAdId;
        }

        incrementCount(0, adId);
        return StatCollector.cachedAdId;
    }

    /**
     * Always queries, with no cache check, observer or counting, and returns whatever the cache
     * holds after the wait or timeout.
     */
    public String fetchAaid() {
        this.sendAndWait(4, null);
        return cachedAaid;
    }

    /**
     * Same flow as fetchAdId with type 1; the query argument and the observer's URI suffix are two
     * different decoded strings.
     */
    public String fetchOaid() {
        String oaid = StatCollector.cachedOaid;
        if (oaid == null) {
            sendAndWait(1, StringDecoder.decode(new byte[]{}, 82));
            if (firstObserver == null) {
                registerObserver(appContext, 1, StringDecoder2.decodeAndDecrypt(new byte[]{}, 167));
            }

            oaid = StatCollector.cachedOaid;
        }

        incrementCount(1, oaid);
        return StatCollector.cachedOaid;
    }
}
