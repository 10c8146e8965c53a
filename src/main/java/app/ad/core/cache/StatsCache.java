/*
 * Process-wide singleton holding AdStats by integer id, plus one most-recent entry. Readers get
 * null when nothing is stored.
 */
package app.ad.core.cache;

import app.ad.sdk.core.base.model.AdStats;

import java.util.concurrent.ConcurrentHashMap;

public class StatsCache {

    public static volatile StatsCache instance;

    public volatile ConcurrentHashMap<Integer, AdStats> statsById = new ConcurrentHashMap<Integer, AdStats>();
    public volatile AdStats lastStats;

    public static StatsCache getInstance() {
        if (instance == null) {
            synchronized (StatsCache.class) {
                // Second check under the lock, so two threads that both saw null still create only
                // one instance.
                if (instance == null) {
                    instance = new StatsCache();
                }
            }
        }
        return instance;
    }

    public AdStats getStats(int vid) {
        // ConcurrentHashMap.get returns null for an id with no entry.
        return statsById.get(vid);
    }

    public AdStats getLastStats() {
        return lastStats;
    }

}
