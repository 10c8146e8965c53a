package com.vivo.adloadsdk.activity;

import android.app.Application;

import com.vivo.adloadsdk.loader.ApkLoadInfo;

/** A loaded plugin as the host sees it: the host app, the plugin's record and its class loader. */
public class PluginApplication {
    private final Application host;
    private final ApkLoadInfo info;
    private ClassLoader classLoader;
    private boolean created;

    public PluginApplication(Application host, ApkLoadInfo info, ClassLoader classLoader) {
        this.host = host;
        this.info = info;
        this.classLoader = classLoader;
    }

    public void onCreate() {
        created = true;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
