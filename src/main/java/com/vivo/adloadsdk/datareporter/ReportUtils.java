package com.vivo.adloadsdk.datareporter;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.loader.ApkLoadInfo;
import com.vivo.adloadsdk.manager.entity.AdEntity;

import java.util.HashMap;

/** Builds the plugin loader's reports and hands them to LightApp's report service. */
public class ReportUtils {
    public static final String ACTION_INSTALL = "install";
    public static final String ACTION_INIT = "init";
    public static final String ACTION_VERIFY = "verify";
    public static final String ACTION_LOAD = "load";

    /** A step of installing a plugin file: 0 started, 1 unzipped, -1 failed. */
    public static void reportTaskError(AdEntity entity, int step, Exception error) {
        HashMap<String, String> data = base(entity);
        data.put("step", String.valueOf(step));
        putError(data, error);
        send(ACTION_INSTALL, data);
    }

    /** How starting the plugin manager ended: 1 done, 0 failed, and how long it took. */
    public static void reportDownloadResult(AdEntity entity, int result, long costMs, Exception error) {
        HashMap<String, String> data = base(entity);
        data.put("result", String.valueOf(result));
        data.put("cost", String.valueOf(costMs));
        putError(data, error);
        send(ACTION_INIT, data);
    }

    /** Whether a downloaded plugin passed its checks, and which failed (1 signature, 2 install). */
    public static void reportTaskStatus(AdEntity entity, boolean verified, int errorCode) {
        HashMap<String, String> data = base(entity);
        data.put("verified", verified ? "1" : "0");
        data.put("error", String.valueOf(errorCode));
        send(ACTION_VERIFY, data);
    }

    /** A plugin component load: 0 started, 1 loaded, -1 failed, with the loader and how long it took. */
    public static void collectReportParams(ApkLoadInfo info, String component, int result, long costMs, String loader, Exception error) {
        HashMap<String, String> data = base(info);
        data.put("component", String.valueOf(component));
        data.put("result", String.valueOf(result));
        data.put("cost", String.valueOf(costMs));
        data.put("loader", String.valueOf(loader));
        putError(data, error);
        send(ACTION_LOAD, data);
    }

    private static HashMap<String, String> base(AdEntity entity) {
        HashMap<String, String> data = new HashMap<>();
        if (entity != null) {
            data.put("id", String.valueOf(entity.status));
        }
        return data;
    }

    private static void putError(HashMap<String, String> data, Exception error) {
        if (error != null) {
            data.put("msg", String.valueOf(error.getMessage()));
        }
    }

    private static void send(String action, HashMap<String, String> data) {
        ReportService report = LightApp.getInstance().getReport();
        if (report != null) {
            report.report(action, data);
        }
    }
}
