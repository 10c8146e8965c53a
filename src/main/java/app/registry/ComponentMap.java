package app.registry;

import android.util.SparseArray;
import java.util.HashMap;

/**
 * A registry of components: each key class maps to its implementations by index; read by native code.
 */
public interface ComponentMap {
    HashMap<Class, SparseArray<Object>> OOooO0oo();
}
