/*
 * A ComponentMap whose private static map links ServiceKey.class to a SparseArray holding one
 * AppStub at index 0. The map is built once, at class initialization, after classesInit0. The
 * interface method OOooO0oo that returns a map is native.
 */
package com.app.registry;

import app.registry.keys.ServiceKey;
import app.registry.ComponentMap;

import O0O0o0OO.o0O0o0.stub.AppStub;

import android.support.util.PFm5Lgp2X8;
import android.util.SparseArray;

import java.util.HashMap;

public final class ServiceRegistry implements ComponentMap {

    @Override
    public native HashMap<Class, SparseArray<Object>> OOooO0oo();

    private static final HashMap<Class, SparseArray<Object>> providers;

    static {
        PFm5Lgp2X8.classesInit0(18);
        providers = new HashMap<>();
        SparseArray<Object> appServices = new SparseArray<>();
        appServices.put(0, new AppStub());
        providers.put(ServiceKey.class, appServices);
    }
}
