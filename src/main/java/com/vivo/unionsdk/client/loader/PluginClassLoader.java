/*
 * Class loader for a dex path that can send some class names to a fallback loader supplied after
 * construction. When a fallback is set, names with a fixed prefix skip the dex lookup. Other names
 * try this loader first.
 */
package com.vivo.unionsdk.client.loader;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

import app.crypto.strings.StringDecryptor;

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
        // The prefix route needs both a fallback and a non-empty name; otherwise the normal lookup
        // runs.
        if (null != parentLoader && !TextUtils.isEmpty(name) && name.startsWith(
                StringDecryptor.decryptString(new byte[]{}, 94))) {
            return parentLoader.loadClass(name);
        }

        try {
            // Normal parent-first lookup over the dex path given to the constructor.
            return super.loadClass(name, resolve);
        } catch (Throwable e) {
            String msg = StringDecryptor.decryptString(new byte[]{}, 39) + name;
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 77), msg);
            // Any Throwable from the normal lookup is logged with the class name. The fallback's
            // result, or its exception, then goes back to the caller.
            return parentLoader.loadClass(name);
        }

    }

}
