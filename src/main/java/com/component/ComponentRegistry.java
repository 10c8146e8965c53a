/*
 * Builds a static map from ServiceKey.class to a SparseArray holding one PayLifecycleImpl at index
 * 0, for the ComponentMap interface whose accessor OOooO0oo is implemented in native code.
 */
package com.component;

import app.style.PayLifecycleImpl;
import app.registry.keys.ServiceKey;
import app.registry.ComponentMap;

import android.support.util.PFm5Lgp2X8;
import android.util.SparseArray;

import java.util.HashMap;

public final class ComponentRegistry implements ComponentMap {

    private static final HashMap<Class, SparseArray<Object>> registry;

    static {
        // Runs once during class initialization, before the map is built.
        PFm5Lgp2X8.classesInit0(70);
        registry = new HashMap<>();
        SparseArray sparseArray = new SparseArray();
        sparseArray.put(0, new PayLifecycleImpl());
        registry.put(ServiceKey.class, sparseArray);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> OOooO0oo();
}
