/*
 * Works the same way as the other ComponentMap registry: a static map from ComponentKey.class to a
 * SparseArray with one CallbackImpl at index 0, read through the native OOooO0oo.
 */
package com.melsatia;

import app.registry.keys.ComponentKey;
import app.registry.ComponentMap;
import app.service.impl.CallbackImpl;

import android.support.util.PFm5Lgp2X8;
import android.util.SparseArray;

import java.util.HashMap;

public final class CallbackRegistry implements ComponentMap {

    private static final HashMap<Class, SparseArray<Object>> registry;

    static {
        // Called once per class initialization, before the map is filled.
        PFm5Lgp2X8.classesInit0(118);
        registry = new HashMap<>();
        SparseArray sparseArray = new SparseArray();
        sparseArray.put(0, new CallbackImpl());
        registry.put(ComponentKey.class, sparseArray);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> OOooO0oo();
}
