/*
 * Shared load flow for plugin components, where P is the request handed to a subclass and R its
 * result. load reports a start event, builds or reuses the plugin's class loader, registers it
 * with PluginManager, then calls the subclass's loadPlugin and reports failure or success with
 * elapsed milliseconds. loadWithType and loadDefault only choose the ApkLoadInfo, by plugin id or
 * the current plugin. createClassLoader caches its loader on the ApkLoadInfo, so repeated loads of
 * one plugin share a loader.
 */
package com.vivo.adloadsdk.loader;

import android.content.Context;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.activity.base.PluginContext;
import com.vivo.adloadsdk.datareporter.ReportUtils;
import com.vivo.adloadsdk.manager.PluginManager;

import java.util.Arrays;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public abstract class PluginLoader<P, R> {
    /**
     * Subclasses may override this to return null, which makes load run with the caller's context.
     */
    public Context createPluginContext(Context context, ApkLoadInfo apkLoadInfo) {
        PluginContext pluginContext = new PluginContext();
        // The cast holds for the base createClassLoader, which returns a PluginClassLoader.
        PluginClassLoader pluginClassLoader = (PluginClassLoader) createClassLoader(apkLoadInfo, context);
        pluginContext.init(apkLoadInfo, context, pluginClassLoader);
        return pluginContext;
    }

    public ClassLoader createClassLoader(ApkLoadInfo apkLoadInfo, Context context) {
        PluginClassLoader pluginClassLoader = apkLoadInfo.loader;
        // Built once per ApkLoadInfo and stored in its loader field, with the host context's class
        // loader as parent; later calls return that instance.
        if (pluginClassLoader == null) {
            PluginClassLoader newClassLoader = new PluginClassLoader(apkLoadInfo.getApkPath(), apkLoadInfo.loadDir, apkLoadInfo.libPath, context.getClassLoader());
            AdLog.info(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 231) + apkLoadInfo.name);
            String[] splitParts = apkLoadInfo.splitParts;
            // Null split parts leave the prefix list unset, so matchesAllowedPrefix answers false
            // for every name.
            if (splitParts != null) {
                newClassLoader.setAllowedPrefixes(Arrays.asList(splitParts));
            }
            apkLoadInfo.loader = newClassLoader;
            return newClassLoader;
        }
        return pluginClassLoader;
    }

    public abstract R loadPlugin(Context context, ApkLoadInfo apkLoadInfo, String component, P p) throws PluginLoadException;

    public R loadWithType(Context context, P p, int pluginId, String component) {
        return load(context, p, PluginManager.getInstance().getPluginInfo(pluginId), component);
    }

    public R load(Context context, P p, ApkLoadInfo apkLoadInfo, String component) {
        // Status 0 with zero duration marks the start; failure paths report -1 and a non-null
        // result reports 1, each with the elapsed milliseconds.
        ReportUtils.collectReportParams(apkLoadInfo, component, 0, 0L, getClass().getSimpleName(), null);
        long startTime = System.currentTimeMillis();
        R result = null;
        // A null ApkLoadInfo is reported as a failure and returns null before any loader is built.
        if (apkLoadInfo == null) {
            AdLog.error(StringDecoder.decode(new byte[]{}, 197), StringDecoder2.decodeAndDecrypt(new byte[]{}, 6) + component);
            ReportUtils.collectReportParams(apkLoadInfo, component, -1, 0L, getClass().getSimpleName(), new Exception(StringDecoder2.decodeAndDecrypt(new byte[]{}, 250)));
            return null;
        }
        Context loadContext = context;
        Context pluginContext = createPluginContext(context, apkLoadInfo);
        ClassLoader classLoader;
        if (pluginContext == null) {
            classLoader = createClassLoader(apkLoadInfo, context);
        } else {
            classLoader = pluginContext.getClassLoader();
            loadContext = pluginContext;
        }
        // Registration happens before loadPlugin, so a plugin stays registered even when loading
        // fails.
        PluginManager.getInstance().registerPlugin(apkLoadInfo, classLoader);
        try {
            result = loadPlugin(loadContext, apkLoadInfo, component, p);
        } catch (PluginLoadException e) {
            AdLog.error(StringDecoder2.decodeAndDecrypt(new byte[]{}, 24), StringDecoder2.decodeAndDecrypt(new byte[]{}, 189) + e);
            ReportUtils.collectReportParams(apkLoadInfo, component, -1, System.currentTimeMillis() - startTime, getClass().getSimpleName(), e);
        }
        // A subclass returning null without throwing gets only the start report.
        if (result != null) {
            ReportUtils.collectReportParams(apkLoadInfo, component, 1, System.currentTimeMillis() - startTime, getClass().getSimpleName(), null);
        }
        AdLog.info(StringDecoder2.decodeAndDecrypt(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 246) + result + StringDecoder.decode(new byte[]{}, 246) + (System.currentTimeMillis() - startTime));
        return result;
    }

    public R loadDefault(Context context, P p, String component) {
        return load(context, p, PluginManager.getInstance().getCurrentPlugin(), component);
    }
}
