/*
 * Keeps, per key, a list of weak references to values, so registering a value does not keep it
 * alive. Every method synchronizes on the instance. addWeak appends a reference. getLive returns
 * the values still alive and prunes cleared references. removeValue drops entries whose referent
 * is the given instance.
 */
package app.ads.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用于管理Object1-Object2的弱引用映射,object1持有的所有object2都不是强引用
 */
public class WeakMultiMap<K, V> {
    /**
     * A list may hold duplicates and cleared references until getLive or removeValue prunes them.
     * The field is public, so direct access bypasses the lock.
     */
    public Map<K, List<WeakReference<V>>> weakRefs = new HashMap<>();

    public void addWeak(K key, V value) {
        synchronized (this) {
            List<WeakReference<V>> weakReferences = weakRefs.get(key);
            if (weakReferences == null) {
                weakReferences = new ArrayList<>();
                weakRefs.put(key, weakReferences);
            }
            weakReferences.add(new WeakReference<V>(value));
        }
    }

    public Collection<V> getLive(K key) {
        ArrayList<V> strongRefs;
        synchronized (this) {
            List<WeakReference<V>> weakReferences = weakRefs.get(key);
            if (weakReferences == null || weakReferences.isEmpty()) {
                return Collections.emptyList();
            }
            Iterator<WeakReference<V>> iterator = weakReferences.iterator();
            // A new list is returned, so callers can iterate it outside the lock. A key whose
            // values have all been collected is removed from the map.
            strongRefs = new ArrayList<>();
            while (iterator.hasNext()) {
                WeakReference<V> reference = iterator.next();
                V value = reference.get();
                if (value == null) {
                    iterator.remove();
                } else {
                    strongRefs.add(value);
                }
            }
            if (strongRefs.isEmpty()) {
                weakRefs.remove(key);
            }
        }
        return strongRefs;
    }

    public void removeValue(String key, V value) {
        synchronized (this) {
            List<WeakReference<V>> weakReferences = weakRefs.get(key);
            if (weakReferences == null) {
                return;
            }
            Iterator<WeakReference<V>> iterator = weakReferences.iterator();
            while (iterator.hasNext()) {
                WeakReference<V> reference = iterator.next();
                V item = reference.get();
                // The comparison is by identity with ==. A cleared reference yields null and is
                // removed only when value is null.
                if (item == value) {
                    iterator.remove();
                }
            }
        }
    }
}
