/*
 * Keeps a process-wide registry of PayParams entries keyed by source id, plus a map from package
 * name to the source id registered for it. init must run before register, which reads the stored
 * context and accepts a registration only when its package name equals this app's own. Lookups go
 * by key directly, or by package through the second map. getInstance creates the single instance
 * lazily under the class lock.
 */
package com.vivo.sdkplugin.info;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PluginManager {
    private static PluginManager instance;

    private PluginManager() {
    }

    public synchronized static PluginManager getInstance() {
        if (null == instance) {
            instance = new PluginManager();
        }
        return instance;
    }

    public PayParams getPluginByKey(String key) {
        return pluginsByKey.get(key);
    }

    private HashMap<String, PayParams> pluginsByKey = new HashMap<String, PayParams>();

    private HashMap<String, String> keysByPackage = new HashMap<String, String>();
    private String currentPackage;

    public void setCurrentPackage(String packname) {
        this.currentPackage = packname;
    }

    public String getCurrentPackage() {
        return this.currentPackage;
    }

    private Context context;

    /**
     * 只初始化一次
     *
     * @param context
     */
    public void init(Context context) {
        if (null != this.context) {
            return;
        }
        // Stores the application context rather than the caller's; any later call returns early
        // and keeps the first one.
        this.context = context.getApplicationContext();
    }

    /**
     * 注册插件信息，仅当包名与当前包名一致时生效
     */
    public void register(String pkgName, PayParams payParams, PayParams iabPayParams) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder2.decodeAndDecrypt(new byte[]{

        },184));
        sb.append(pkgName);
        sb.append(StringDecoder.decode(new byte[]{

        },156));
        sb.append(context.getPackageName());
        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{

        },193), sb.toString());
        // Both entries are stored under their getSourceId(), but the package maps only to
        // payParams' id, so getPluginByPackage can return payParams and never iabPayParams. The
        // log line above is written even when the package does not match.
        if (context.getPackageName().equals(pkgName)) {
            synchronized (pluginsByKey) {
                pluginsByKey.put(payParams.getSourceId(), payParams);
                if (iabPayParams != null) {
                    pluginsByKey.put(iabPayParams.getSourceId(), iabPayParams);
                }
            }
            keysByPackage.put(pkgName, payParams.getSourceId());
        }
    }

    /**
     * 取消注册
     *
     * @param processName
     * @param pid
     */
    public void unregister(String processName, int pid) {
        // Removes only the package-to-key mapping, taking processName as the package; the entries
        // stay reachable through getPluginByKey.
        keysByPackage.remove(processName);
    }

    /**
     * 通过包名映射到PayParams
     *
     * @param pkgName
     * @return
     */
    public PayParams getPluginByPackage(String pkgName) {
        // An empty package name or an empty mapping returns null without a lookup; otherwise the
        // key found for the package is looked up among the entries.
        if (TextUtils.isEmpty(pkgName) || keysByPackage.size() <= 0) {
            return null;
        }
        String key = keysByPackage.get(pkgName);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return pluginsByKey.get(key);
    }

    /** Marks the account with this key as the one in use (a sub-account chosen for a pay). */
    public void setPluginEnabled(String key) {
        PayParams params = getPluginByKey(key);
        if (params != null) {
            params.setEnabled(true);
        }
    }
}
