package app.ouid.provider;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the id service's values as read through ProviderClient. A ValueObserver tells it when one
 * changes, and the value is read again. Ready once a value has been read.
 */
public class ValueSyncService {

    private static ValueSyncService instance;
    private static volatile boolean ready;

    public final ProviderClient client;
    public final Map<String, String> values = new HashMap<>();

    private ValueSyncService(ProviderClient client) {
        this.client = client;
    }

    /** The one service; null while there is no context to reach the provider through. */
    public static synchronized ValueSyncService getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new ValueSyncService(new ProviderClient(context.getApplicationContext()));
        }
        return instance;
    }

    public static boolean isReady() {
        return ready;
    }

    public String getOuid() {
        return read(1, "OUID");
    }

    public synchronized String read(int type, String key) {
        String value = values.get(key);
        if (value == null) {
            value = client.queryValue(type, key);
            if (value != null) {
                values.put(key, value);
                ready = true;
            }
        }
        return value;
    }

    public synchronized void notifyChange(int type, String key) {
        values.remove(key);
        read(type, key);
    }
}
