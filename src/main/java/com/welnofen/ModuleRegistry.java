/*
 * Builds a static table once at class load, in which the payment service has a single
 * implementation at index 0. The table itself is served through a native method.
 */
package com.welnofen;

import android.support.util.xgtgU8lt;
import android.util.SparseArray;

import java.util.HashMap;

import app.account.service.PaymentServiceImpl;
import app.registry2.ObjectCache;
import app.core.base.module.api.service.PaymentService;

// Maps each service interface to its implementations by index.
public final class ModuleRegistry implements ObjectCache {
    private static final HashMap<Class, SparseArray<Object>> services;

    static {
        xgtgU8lt.classesInit0(37);
        services = new HashMap<>();
        SparseArray<Object> paymentSparseArray = new SparseArray<>();
        paymentSparseArray.put(0, new PaymentServiceImpl());
        services.put(PaymentService.class, paymentSparseArray);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> oO0ooO0();
}
