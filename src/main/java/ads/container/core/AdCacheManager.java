/*
 * Keeps one shared instance holding two maps keyed by unit id, one storing objects directly and
 * one through weak references, plus a handler on the main looper. Removing a unit id clears it
 * from both maps together.
 */
package ads.container.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AdCacheManager {
    public static volatile AdCacheManager instance;
    public final Map<String, Object> cacheObjects = new HashMap<>();
    public final Map<String, WeakReference<Object>> weakCache = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked locking: once the instance exists, the outer null test skips the lock, and
     * the volatile field keeps other threads from seeing a half-built instance.
     */
    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    public void removeCachedAd(String unitId) {
        // Null or empty ids return early and leave both maps untouched.
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        cacheObjects.remove(unitId);
        weakCache.remove(unitId);
    }
}
