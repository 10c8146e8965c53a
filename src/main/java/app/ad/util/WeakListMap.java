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
    public Map<K, List<WeakReference<V>>> map = new HashMap();

    public void remove(String k, V v) {
        synchronized (this) {
            List<WeakReference<V>> list = (List<WeakReference<V>>) this.map.get(k);
            if (list != null) {
                Iterator<WeakReference<V>> iterator = list.iterator();
                while (iterator.hasNext()) {
                    final WeakReference<V> weakReference = iterator.next();
                    if (weakReference.get() == v) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    public void put(K k, V v) {
        synchronized (this) {
            List<WeakReference<V>> list = (List<WeakReference<V>>) this.map.get(k);
            if (list == null) {
                list = new ArrayList();
                this.map.put(k, list);
            }
            list.add(new WeakReference((Object) v));
        }
    }

    // Returns the live values for the key, dropping cleared references and empty entries.
    public Collection<V> get2(K k) {
        synchronized (this) {
            List<WeakReference<V>> list = (List<WeakReference<V>>) this.map.get(k);
            if (list == null || list.isEmpty()) {
                return Collections.emptyList();
            }
            Iterator<WeakReference<V>> iterator = list.iterator();
            List<V> arrayList = new ArrayList();
            while (iterator.hasNext()) {
                final V t = iterator.next().get();
                if (t == null) {
                    iterator.remove();
                } else {
                    arrayList.add(t);
                }
            }
            if (arrayList.isEmpty()) {
                this.map.remove(k);
            }
            return arrayList;
        }
    }
}
