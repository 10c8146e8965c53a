/*
 * Keeps one static map from a service interface class to a SparseArray of instances keyed by int,
 * filled once during class initialization and exposed through the native ComponentMap method.
 */
package com.jalletia;

import O0O0o0OO.o0O0o0.bridge.ServiceBridgeImpl;
import app.registry.ComponentMap;
import framework.core.service.registry.component.spi.ServiceBridge;

import android.support.util.PFm5Lgp2X8;
import android.util.SparseArray;

import java.util.HashMap;

/**
 * Registry for application components.
 */
public final class ComponentRegistry implements ComponentMap {
    private static final HashMap<Class, SparseArray<Object>> registry;

    static {
        // Static blocks run in source order, so this call runs before the registry is built below.
        PFm5Lgp2X8.classesInit0(141);
    }

    static {
        // The ServiceBridge entry holds a single ServiceBridgeImpl instance under key 0.
        registry = new HashMap<>();
        SparseArray<Object> serviceMap = new SparseArray<>();
        serviceMap.put(0, new ServiceBridgeImpl());
        registry.put(ServiceBridge.class, serviceMap);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> OOooO0oo();
}
