/*
 * A DexClassLoader for one plugin APK that can refuse chosen class names and keeps a list of
 * allowed name prefixes. It takes its interceptor from the LightApp singleton when constructed,
 * and PluginLoader sets the prefixes from the plugin's split parts.
 */
package com.vivo.adloadsdk.loader;

import com.vivo.adloadsdk.LightApp;

import dalvik.system.DexClassLoader;

import java.util.List;

import app.crypto.codec.StringDecoder;

public class PluginClassLoader extends DexClassLoader {
    private List<String> allowedPrefixes;
    private LightApp.ClassLoadInterceptor classLoadInterceptor;
    private List<String> interceptedClasses;
    private int loadFlags;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
        this.classLoadInterceptor = LightApp.getInstance().getClassLoadInterceptor();
    }

    public void setAllowedPrefixes(List<String> list) {
        this.allowedPrefixes = list;
    }

    /**
     * Returns true at the first prefix the name starts with and false for a null or empty list;
     * the match is plain text, so prefix "com.a.split" accepts both "com.a.split.Foo" and
     * "com.a.splitter.Bar".
     */
    public boolean matchesAllowedPrefix(String className) {
        List<String> list = this.allowedPrefixes;
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (int i = 0; i < this.allowedPrefixes.size(); i++) {
            if (className.startsWith(this.allowedPrefixes.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override // dalvik.system.BaseDexClassLoader
    public String findLibrary(String name) {
        return super.findLibrary(name);
    }

    // Looks in this loader's own dex first and falls back to the parent afterwards.
    @Override // java.lang.ClassLoader
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Interception runs before any lookup, so a listed name the interceptor accepts is refused
        // even if this loader had already defined it.
        LightApp.ClassLoadInterceptor interceptor = this.classLoadInterceptor;
        if (interceptor != null && this.interceptedClasses != null && this.interceptedClasses.contains(name) && interceptor.shouldIntercept(name, this.loadFlags)) {
            throw new ClassNotFoundException(StringDecoder.decode(new byte[]{}, 223) + name + StringDecoder.decode(new byte[]{}, 153));
        }
        Class<?> cls = findLoadedClass(name);
        if (cls == null) {
            try {
                // A failed own lookup is swallowed so the parent gets its turn; if the parent also
                // misses, super.loadClass calls findClass again and that ClassNotFoundException
                // reaches the caller.
                cls = findClass(name);
            } catch (Exception unused) {
            }
        }
        return cls == null ? super.loadClass(name, resolve) : cls;
    }
}
