package app.ad.context;

import android.content.Context;

import app.ads.core.network.NetworkCallback;
import app.ads.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad layer's process-wide state: the application context it was started with (by the
 * module's application hook), its settings and its stats log.
 */
public class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private final Config config = new Config();
    private final StatsRecorder statsRecorder = new StatsRecorder();
    private volatile Context context;
    private volatile NetworkCallback networkCallback;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** The network watcher, once one is registered; none is by default. */
    public NetworkCallback getNetworkCallback() {
        return networkCallback;
    }

    public Config getConfig() {
        return config;
    }

    public StatsRecorder getStatsRecorder() {
        return statsRecorder;
    }

    /** Settings by name. */
    public static class Config {
        private final Map<String, String> values = new HashMap<>();

        public synchronized void put(String key, String value) {
            values.put(key, value);
        }

        public void put(String key, int value) {
            put(key, String.valueOf(value));
        }

        public synchronized String getString(String key, String defaultValue) {
            String value = values.get(key);
            return value != null ? value : defaultValue;
        }

        public int getInt(String key, int defaultValue) {
            String value = getString(key, null);
            try {
                return value != null ? Integer.parseInt(value) : defaultValue;
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    /** Notes each stat recorded for an ad in the log. */
    public static class StatsRecorder {
        public void record(String stat, String adId, int value) {
            Logger.logMessage("stat " + stat + " ad " + adId + ": " + value);
        }
    }
}
