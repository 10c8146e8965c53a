package com.vivo.unionsdk.client.loader;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

import ooo0o0O0.oO0ooO0.O0o0OO0.oO0ooO0.oO0ooO0.oO0ooO0;

public class PluginClassLoader extends DexClassLoader {
    private ClassLoader parentLoader;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String libraryPath,
                             ClassLoader parent) {
        super(dexPath, optimizedDirectory, libraryPath, parent);
    }

    public void setFallbackLoader(ClassLoader loader) {
        parentLoader = loader;
    }

    /**
     * Loads classes with the configured prefix from the fallback loader; other classes are
     * loaded by this loader and, when that fails, by the fallback loader.
     */
    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (null != parentLoader && !TextUtils.isEmpty(name) && name.startsWith(
                oO0ooO0.oO0ooO0(new byte[]{}, 94))) {
            return parentLoader.loadClass(name);
        }

        try {
            return super.loadClass(name, resolve);
        } catch (Throwable e) {
            String msg = oO0ooO0.oO0ooO0(new byte[]{}, 39) + name;
            LOG.d(oO0ooO0.oO0ooO0(new byte[]{}, 77), msg);
            return parentLoader.loadClass(name);
        }

    }

}
