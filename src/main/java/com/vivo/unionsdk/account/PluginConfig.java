/*
 * Holds the app context, key and config info given to init, and decides whether the plugin path is
 * enabled. init has to run before enablePlugin, which uses those values to start SDK
 * initialisation, sets the enabled flag and reports the switch. checkPlugin builds a result from
 * the device check and a UuidStore entry, forces it to false for connectType 2, and passes it
 * through resolveEnabled.
 */
package com.vivo.unionsdk.account;

import android.content.Context;

import com.vivo.unionsdk.UuidStore;
import com.vivo.unionsdk.client.loader.SdkInitManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PluginConfig {
    private Context appContext;
    private VivoConfigInfo configInfo;
    private boolean enabled = false;
    private String pluginKey;

    public static class InstanceHolder {
        public static PluginConfig instance = new PluginConfig();
    }

    public static PluginConfig getInstance() {
        return InstanceHolder.instance;
    }

    private PluginConfig() {
    }

    public void init(Context context, String appKey, VivoConfigInfo info) {
        this.appContext = context.getApplicationContext();
        this.pluginKey = appKey;
        this.configInfo = info;
    }

    public void enablePlugin() {
        this.enabled = true;
        LOG.d(StringDecoder.decode(new byte[]{}, 21), StringDecoder2.decodeAndDecrypt(new byte[]{}, 55));
        SdkInitManager.getInstance().initSdk(this.appContext, this.pluginKey, this.configInfo);
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 77), StringDecoder2.decodeAndDecrypt(new byte[]{}, 187));
        ReportHelper.reportWithParams(params, this.appContext, 1, this.appContext.getPackageName(), null);
    }

    /**
     * Where isVivoMobile() holds, or when res is true, res is returned unchanged; only a false
     * result where isVivoMobile() is false falls back to the flag set by enablePlugin.
     */
    public boolean resolveEnabled(boolean res) {
        if (Helpers.isVivoMobile() || res) {
            return res;
        }
        return this.enabled;
    }

    public boolean checkPlugin(Context context, int connectType) {
        boolean result;
        if (Helpers.isVivoMobile()) {
            // The stored entry counts the opposite way on the two device kinds: here its presence
            // gives true, below its absence gives true.
            result = UuidStore.getInstance(context).contains(StringDecoder.decode(new byte[]{}, 98));
        } else {
            result = !UuidStore.getInstance(context).contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 226));
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 102), StringDecoder2.decodeAndDecrypt(new byte[]{}, 50) + Helpers.isVivoMobile() + StringDecoder.decode(new byte[]{}, 104) + result);
        // Example: connectType 2 where isVivoMobile() is false gives false here, and
        // resolveEnabled then returns the enabled flag, which is true once enablePlugin has run.
        if (connectType == 2) {
            result = false;
        }
        return getInstance().resolveEnabled(result);
    }
}
