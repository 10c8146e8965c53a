package com.vivo.adloadsdk;

import android.app.Application;
import android.content.Context;

import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.datareporter.ReportService;
import com.vivo.adloadsdk.loader.ApkLoadInfo;
import com.vivo.adloadsdk.manager.PluginManager;
import com.vivo.adloadsdk.manager.base.DownloadDispatcher;
import com.vivo.adloadsdk.manager.base.LoadCallback;
import com.vivo.adloadsdk.manager.entity.f;

/** The plugin loader's entry: its report sink, whether downloaded plugins must be signed, and class interception. */
public class LightApp {
    private static final LightApp INSTANCE = new LightApp();

    private volatile Application application;
    private volatile boolean openSafetyCheck = true;
    private volatile ReportService report;
    private volatile ClassLoadInterceptor classLoadInterceptor;

    /** Decides whether a plugin class loader must refuse a class it was told to watch. */
    public interface ClassLoadInterceptor {
        boolean shouldIntercept(String className, int flags);
    }

    public static LightApp getInstance() {
        return INSTANCE;
    }

    /** Takes the app and the sink the plugin loader reports to. */
    public void init(Application application, ReportService report) {
        this.application = application;
        this.report = report;
    }

    public boolean hasOpenSafetyCheck() {
        return openSafetyCheck;
    }

    public void setOpenSafetyCheck(boolean open) {
        openSafetyCheck = open;
    }

    public ReportService getReport() {
        return report;
    }

    public ClassLoadInterceptor getClassLoadInterceptor() {
        return classLoadInterceptor;
    }

    /** Whether a plugin is loaded, so that calls go to it. */
    public boolean isPluginMode() {
        return PluginManager.getInstance().getCurrentPlugin() != null;
    }

    /** The loaded plugin's id, version and install time, or null when none is loaded. */
    public f getReadyPlugin() {
        ApkLoadInfo plugin = PluginManager.getInstance().getCurrentPlugin();
        if (plugin == null) {
            return null;
        }
        f ready = new f();
        ready.a = plugin.getPluginId();
        ready.c = plugin.getSize();
        ready.d = plugin.appName;
        ready.h = plugin.getTimestamp();
        return ready;
    }

    public PluginApplication getApplication(int pluginId) {
        return PluginManager.getInstance().getPluginApplication(pluginId);
    }

    /** Loads a class of the loaded plugin; null when no plugin is loaded or it has no such class. */
    public Class<?> loadPluginClass(Context context, String className) {
        ApkLoadInfo plugin = PluginManager.getInstance().getCurrentPlugin();
        PluginApplication app = plugin == null ? null : getApplication(plugin.getPluginId());
        if (app == null || app.getClassLoader() == null) {
            return null;
        }
        try {
            return app.getClassLoader().loadClass(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Asks the source for a newer plugin; the one it answers is fetched, checked and installed. */
    public void checkRemoteUpdate(LoadCallback source) {
        if (application != null && source != null) {
            new DownloadDispatcher(source).loadAd(application, source, null, null);
        }
    }
}
