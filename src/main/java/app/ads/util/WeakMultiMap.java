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
    public Map<K, List<WeakReference<V>>> weakRefs = new HashMap<>();

    public void addWeak(K k, V v) {
        synchronized (this) {
            List<WeakReference<V>> weakReferences = weakRefs.get(k);
            if (weakReferences == null) {
                weakReferences = new ArrayList<>();
                weakRefs.put(k, weakReferences);
            }
            weakReferences.add(new WeakReference<V>(v));
        }
    }

    public Collection<V> getLive(K k) {
        ArrayList<V> strongRefs;
        synchronized (this) {
            List<WeakReference<V>> weakReferences = weakRefs.get(k);
            if (weakReferences == null || weakReferences.isEmpty()) {
                return Collections.emptyList();
            }
            Iterator<WeakReference<V>> iterator = weakReferences.iterator();
            strongRefs = new ArrayList<>();
            while (iterator.hasNext()) {
                WeakReference<V> reference = iterator.next();
                V v = reference.get();
                if (v == null) {
                    iterator.remove();
                } else {
                    strongRefs.add(v);
                }
            }
            if (strongRefs.isEmpty()) {
                weakRefs.remove(k);
            }
        }
        return strongRefs;
    }

    public void removeValue(String k, V v) {
        synchronized (this) {
            List<WeakReference<V>> weakReferences = weakRefs.get(k);
            if (weakReferences == null) {
                return;
            }
            Iterator<WeakReference<V>> iterator = weakReferences.iterator();
            while (iterator.hasNext()) {
                WeakReference<V> reference = iterator.next();
                V item = reference.get();
                if (item == v) {
                    iterator.remove();
                }
            }
        }
    }
}
