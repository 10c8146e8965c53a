package com.welnofen;

import app.registry.ComponentMap;
import app.sdk.registry.component.map.callbacks.AdCallbacks;
import sdk.analytics.core.LifecycleServiceImpl;

import android.support.util.PFm5Lgp2X8;
import android.util.SparseArray;

import java.util.HashMap;

/**
 * Registers static mapping of ad callbacks to their implementations.
 */
public final class ServiceRegistry implements ComponentMap {

    private static final HashMap<Class, SparseArray<Object>> serviceMap;

    static {
        PFm5Lgp2X8.classesInit0(12);
        serviceMap = new HashMap<>();
        SparseArray<Object> callbacks = new SparseArray<>();

        // Register ad callbacks
        callbacks.put(0, new LifecycleServiceImpl());

        serviceMap.put(AdCallbacks.class, callbacks);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> OOooO0oo();
}
