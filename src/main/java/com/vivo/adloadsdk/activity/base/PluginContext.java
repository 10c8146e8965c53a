package com.vivo.adloadsdk.activity.base;

import android.content.Context;
import android.content.ContextWrapper;

import com.vivo.adloadsdk.loader.ApkLoadInfo;
import com.vivo.adloadsdk.loader.PluginClassLoader;

/** The context a plugin runs in: the host's context, with the plugin's class loader. */
public class PluginContext extends ContextWrapper {
    private ApkLoadInfo info;
    private PluginClassLoader classLoader;

    public PluginContext() {
        super(null);
    }

    public void init(ApkLoadInfo info, Context base, PluginClassLoader classLoader) {
        attachBaseContext(base);
        this.info = info;
        this.classLoader = classLoader;
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader != null ? classLoader : super.getClassLoader();
    }
}
