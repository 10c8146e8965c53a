/*
 * A multimap from keys to weakly referenced values, so storing a value here does not keep it
 * alive. Each method locks on the instance. Cleared references are pruned lazily during get2, not
 * on put or remove.
 */
package app.ad.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WeakListMap<K, V> {
    /**
     * Each list keeps insertion order and may hold the same value more than once, because put
     * never checks for duplicates. The field is public, so direct access bypasses the lock.
     */
    public Map<K, List<WeakReference<V>>> map = new HashMap();

    public void remove(String key, V value) {
        synchronized (this) {
            List<WeakReference<V>> list = this.map.get(key);
            if (list != null) {
                Iterator<WeakReference<V>> iterator = list.iterator();
                while (iterator.hasNext()) {
                    final WeakReference<V> weakReference = iterator.next();
                    // Compares by identity and removes every matching reference, not just the
                    // first. A list emptied this way is left in the map.
                    if (weakReference.get() == value) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    public void put(K key, V value) {
        synchronized (this) {
            List<WeakReference<V>> list = this.map.get(key);
            if (list == null) {
                list = new ArrayList();
                this.map.put(key, list);
            }
            list.add(new WeakReference((Object) value));
        }
    }

    // Returns the live values for the key, dropping cleared references and empty entries.
    public Collection<V> get2(K key) {
        synchronized (this) {
            List<WeakReference<V>> list = this.map.get(key);
            // Returns early without removing the key, so empty lists stay in the map.
            if (list == null || list.isEmpty()) {
                return Collections.emptyList();
            }
            Iterator<WeakReference<V>> iterator = list.iterator();
            List<V> values = new ArrayList();
            while (iterator.hasNext()) {
                final V value = iterator.next().get();
                if (value == null) {
                    iterator.remove();
                } else {
                    values.add(value);
                }
            }
            // The key is dropped only when its list held references and all of them had been
            // cleared.
            if (values.isEmpty()) {
                this.map.remove(key);
            }
            return values;
        }
    }
}
