/*
 * A ComponentMap whose private static map links ModuleKey.class to a SparseArray holding one
 * AdServiceInitializer at index 0. The map is built once, during class initialization, right after
 * the classesInit0 call. The interface method that returns a map is native.
 */
package com.app.modules;

import O0O0o0OO.o0O0o0.core.common.registry.key.ModuleKey;
import app.registry.ComponentMap;
import ad.launch.service.AdServiceInitializer;

import android.support.util.PFm5Lgp2X8;
import android.util.SparseArray;

import java.util.HashMap;

public final class ModuleRegistry implements ComponentMap {

    @Override
    public native HashMap<Class, SparseArray<Object>> OOooO0oo();

    private static final HashMap<Class, SparseArray<Object>> providers;

    static {
        PFm5Lgp2X8.classesInit0(165);
        providers = new HashMap<>();
        SparseArray<Object> modules = new SparseArray<>();
        modules.put(0, new AdServiceInitializer());
        providers.put(ModuleKey.class, modules);
    }
}
