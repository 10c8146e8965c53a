package com.vivo.adloadsdk;

import android.app.Application;

import com.vivo.adloadsdk.datareporter.ReportService;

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
}
