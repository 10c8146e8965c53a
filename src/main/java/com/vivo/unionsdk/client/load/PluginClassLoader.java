/*
 * Loads classes from a dex path with a fallback loader. Names that start with a fixed prefix go
 * straight to the fallback, skipping both the parent and the dex path. Any failure of the normal
 * lookup is retried with the fallback.
 */
package com.vivo.unionsdk.client.load;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

public class PluginClassLoader extends DexClassLoader {
    private ClassLoader fallbackLoader;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    public void setFallbackLoader(ClassLoader classLoader) {
        this.fallbackLoader = classLoader;
    }

    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        ClassLoader classLoader = this.fallbackLoader;
        if (classLoader != null && !TextUtils.isEmpty(name) && name.startsWith(StringDecryptor.decrypt(new byte[]{}, 115))) {
            // The fallback path calls loadClass(name), so the resolve flag is not passed on.
            return classLoader.loadClass(name);
        }
        try {
            return super.loadClass(name, resolve);
        } catch (Throwable e) {
            LOG.d(XorDecoder.decode(new byte[]{}, 51), StringDecryptor.decrypt(new byte[]{}, 248) + name);
            // The original failure is only logged; if the fallback also fails, its exception is
            // the one the caller receives.
            return this.fallbackLoader.loadClass(name);
        }
    }
}
