/*
 * Keeps one process-wide list of Module instances; register appends to it and initAll initializes
 * them in insertion order. The nested holder class creates the single instance the first time
 * getInstance is used.
 */
package com.vivo.unionsdk.init;

import app.crypto.strings.XorDecoder;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.ExceptionReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

public class ModuleRegistry {

    public static ModuleRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    public List<Module> getModules() {
        // Returns the live list itself, so callers see later registrations and can change the
        // registry.
        return loaders;
    }

    private ModuleRegistry() {
    }

    private List<Module> loaders = new ArrayList<>();

    public void register(Module loader) {
        loaders.add(loader);
    }

    public void initAll(Context context) {
        // Any Throwable from one module, Errors included, is logged and reported, so the remaining
        // modules still initialize.
        for (Module loader : loaders) {
            try {
                loader.initialize(context);
            } catch (Throwable t) {
                LOG.e(XorDecoder.decode(new byte[]{},209), XorDecoder.decode(new byte[]{},18), t);
                ExceptionReporter.getInstance().report(t, false);
            }
        }
    }

    public static class InstanceHolder {
        private static final ModuleRegistry INSTANCE = new ModuleRegistry();

        public static ModuleRegistry getInstance() { return INSTANCE; }
    }
}
