/*
 * Keeps a process-wide registry of PluginInfo entries keyed by their getAppName2 value, along with
 * a map from package name to that key. init must run before register, because register reads the
 * stored application context. register stores entries only when the given package matches the
 * host's own package. getEntryForPackage resolves in two steps: package name to key through
 * keyByPackage, then key to PluginInfo through entries. unregister drops only the package mapping,
 * so the PluginInfo objects stay reachable through getEntry.
 */
package com.vivo.sdkplugin.cache;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class PluginCache {
    private static PluginCache instance;
    private HashMap<String, String> keyByPackage = new HashMap();
    private Context context;
    private HashMap<String, PluginInfo> entries = new HashMap();
    private String pluginName;

    private PluginCache() {
    }

    /**
     * Creates the single instance on first use; the method is synchronized so that concurrent
     * first calls cannot create two instances.
     */
    public synchronized static PluginCache getInstance() {
        if (null == instance) {
            instance = new PluginCache();
        }
        return instance;
    }

    public PluginInfo getEntry(final String key) {
        return entries.get(key);
    }

    public void setPluginName(String name) {
        pluginName = name;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void init(Context ctx) {
        // Later calls are ignored, so the first context given wins, and the application context is
        // kept instead of the one passed in.
        if (context != null) {
            return;
        }
        this.context = ctx.getApplicationContext();
    }

    public void register(final String packageName, final PluginInfo pluginInfo, final PluginInfo pluginInfo2) {
        final String s = XorDecoder.decode(new byte[]{}, 236) + packageName + StringDecryptor.decryptString(new byte[]{}, 243) + this.context.getPackageName();
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 197), s);
        // Packages other than the host's are logged but not stored. pluginInfo2 is optional, and
        // if it has the same getAppName2 key as pluginInfo it replaces it.
        if (context.getPackageName().equals(packageName)) {
            synchronized (entries) {
                entries.put(pluginInfo.getAppName2(), pluginInfo);
                if (null != pluginInfo2) {
                    entries.put(pluginInfo2.getAppName2(), pluginInfo2);
                }
            }
            // Only the first info's key is mapped, so getEntryForPackage returns pluginInfo and
            // never pluginInfo2.
            keyByPackage.put(packageName, pluginInfo.getAppName2());
        }
    }

    public void unregister(final String packageName, final int i) {
        keyByPackage.remove(packageName);
    }

    public PluginInfo getEntryForPackage(final String packageName) {
        // An empty name or an empty mapping returns null before any lookup is made.
        if (TextUtils.isEmpty(packageName) || keyByPackage.size() <= 0) {
            return null;
        }
        String s = keyByPackage.get(packageName);
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return entries.get(s);
    }
}
