package app.registry2;

import android.util.SparseArray;
import java.util.HashMap;

/**
 * A registry of components: each key class maps to its implementations by index; read by native code.
 */
public interface ObjectCache {
    HashMap<Class, SparseArray<Object>> oO0ooO0();
}
