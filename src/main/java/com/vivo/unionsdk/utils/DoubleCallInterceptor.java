package com.vivo.unionsdk.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Lets a named call through once: a repeated call is intercepted.
 */
public final class DoubleCallInterceptor {
    private static final Set<String> CALLED = new HashSet<>();

    private DoubleCallInterceptor() {
    }

    /** True when this call was made before (and so is to be dropped). */
    public static synchronized boolean intercept(String call) {
        return !CALLED.add(call);
    }
}
