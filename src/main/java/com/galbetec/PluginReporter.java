/*
 * Builds string-keyed report maps about plugin readiness, load results and status. Each map is
 * either sent at once through a plugin instance from PluginManager or held in the shared pending
 * map until flushPending sends it. reportReadyPlugin and reportResult choose between sending and
 * holding from their arguments, while reportStatus always sends through reportMap, which gets its
 * Application from PluginAdInitializer. Every send catches and ignores exceptions, so a failed
 * report is never seen by the caller.
 */
package com.galbetec;

import android.app.Application;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.manager.entity.f;
import com.vivo.mobilead.bridge.PluginInterface;
import com.galbetec.adplugin.PluginAdInitializer;

import java.util.HashMap;
import java.util.Map;

public class PluginReporter {
    /**
     * Marked volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    public static volatile PluginReporter instance;

    public static PluginReporter getInstance() {
        if (instance == null) {
            synchronized (PluginReporter.class) {
                if (instance == null) {
                    instance = new PluginReporter();
                }
            }
        }
        return instance;
    }
    
    // Reports held back until flushPending is called
    public HashMap<String, HashMap<String, String>> mTempReport = new HashMap<>();

    /**
     * Fields from the ready plugin are added only when one exists, and msg is added only when
     * result is false. A failure is held in the pending map while PluginManager.canUsePlugin()
     * returns true and is sent at once otherwise. A success is always sent at once.
     */
    public void reportReadyPlugin(Application context, boolean result, long startTime, int code, String msg) {
        HashMap<String, String> map = new HashMap<>();

        f readyPlugin = LightApp.getInstance().getReadyPlugin();
        if (readyPlugin != null) {
            map.put(StringDecoder.decode(new byte[]{}, 142), String.valueOf(readyPlugin.a));
            map.put(StringDecoder.decode(new byte[]{}, 3), String.valueOf(readyPlugin.c));
            map.put(StringDecoder.decode(new byte[]{}, 25), String.valueOf(readyPlugin.d));
        }

        map.put(StringDecoder2.decode(new byte[]{}, 9), String.valueOf(code));

        map.put(StringDecoder2.decode(new byte[]{}, 70), 
                result ? StringDecoder.decode(new byte[]{}, 5) : StringDecoder2.decode(new byte[]{}, 15));

        map.put(StringDecoder2.decode(new byte[]{}, 81), String.valueOf(startTime));

        if (!result) {
            map.put(StringDecoder2.decode(new byte[]{}, 75), msg);
        }

        if (!result) {
            if (PluginManager.canUsePlugin()) {
                getInstance().queuePending(StringDecoder.decode(new byte[]{}, 80), map);
                return;
            }
        }

        getInstance().reportNow(context, StringDecoder2.decode(new byte[]{}, 57), map);
    }


    /**
     * Duration is the current time minus start in milliseconds: for example, start 1000 and now
     * 1250 records 250. msg is added only when code is -1. When pending is true the map is sent
     * now, and when it is false it is held until flushPending runs.
     */
    public void reportResult(Application context, String msg, long start, int code, boolean pending) {
        HashMap<String, String> map = new HashMap<>();

        f readyPlugin = LightApp.getInstance().getReadyPlugin();
        if (readyPlugin != null) {
            map.put(StringDecoder2.decode(new byte[]{}, 245), String.valueOf(readyPlugin.a));
            map.put(StringDecoder2.decode(new byte[]{}, 160), String.valueOf(readyPlugin.c));
            map.put(StringDecoder2.decode(new byte[]{}, 224), String.valueOf(readyPlugin.d));
            map.put(StringDecoder2.decode(new byte[]{}, 55), String.valueOf(readyPlugin.h));
        }

        if (code == -1) {
            map.put(StringDecoder2.decode(new byte[]{}, 97), msg);
        }

        long duration = System.currentTimeMillis() - start;
        map.put(StringDecoder.decode(new byte[]{}, 71), String.valueOf(duration));

        map.put(StringDecoder2.decode(new byte[]{}, 58), String.valueOf(code));

        if (pending) {
            getInstance().reportNow(context, StringDecoder.decode(new byte[]{}, 195), map);
        } else {
            getInstance().queuePending(StringDecoder.decode(new byte[]{}, 6), map);
        }
    }

    /**
     * A map already held under the same type is replaced, so only the latest report of each type
     * survives until the next flush.
     */
    public void queuePending(String type, HashMap<String, String> map) {
        mTempReport.put(type, map);
    }

    /**
     * A new plugin instance is created on every call. If it is null, the report is dropped.
     */
    public void reportNow(Application context, String type, HashMap<String, String> map) {
        try {
            PluginInterface plugin = (PluginInterface) PluginManager.createPluginInstance(context);
            if (plugin != null) {
                plugin.reportPlugin(type, map);
            }
        } catch (Exception e) {
        }
    }


    /**
     * ucid is added only when errorCode is 0, and String.valueOf turns a null result into the text
     * "null". success selects one of two fixed values. The map is sent at once through reportMap
     * and never held.
     */
    public void reportStatus(String packageName, String version, String origin, int errorCode, String ucid, String result, boolean success) {
        Map<String, String> extras = new HashMap<>();
        extras.put(StringDecoder.decode(new byte[]{}, 57), packageName);
        extras.put(StringDecoder.decode(new byte[]{}, 14), version);
        extras.put(StringDecoder.decode(new byte[]{}, 123), origin);
        extras.put(StringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 53)); 

        extras.put(StringDecoder.decode(new byte[]{}, 225), String.valueOf(errorCode));

        if (errorCode == 0) {
            extras.put(StringDecoder.decode(new byte[]{}, 29), ucid);
        }

        extras.put(StringDecoder.decode(new byte[]{}, 131), String.valueOf(result));
        extras.put(StringDecoder.decode(new byte[]{}, 189), success ? StringDecoder2.decode(new byte[]{'N', 'g', '=', '=', '\n'}, 7) : StringDecoder2.decode(new byte[]{'o', 'A', '=', '=', '\n'}, 144));

        getInstance().reportMap(extras);
    }
    
    /**
     * Takes no Application argument and reads it from PluginAdInitializer instead. A null
     * Application drops the report.
     */
    public void reportMap(Map<String, String> params) {
        try {
            Application context = PluginAdInitializer.getInstance().getApplication2();
            if (context != null) {
                PluginInterface plugin = (PluginInterface) PluginManager.createPluginInstance(context);
                if (plugin != null) {
                    plugin.reportPlugin(params);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * One plugin instance is used for all held maps. If it is null, the maps are cleared without
     * being sent. clear runs only after the loop, so an exception part way through keeps every
     * held map, including any already sent, for the next flush.
     */
    public void flushPending(Application context) {
        try {
            if (!mTempReport.isEmpty()) {
                PluginInterface plugin = (PluginInterface) PluginManager.createPluginInstance(context);
                for (String key : mTempReport.keySet()) {
                    if (plugin != null) {
                        plugin.reportPlugin(key, mTempReport.get(key));
                    }
                }
                
                mTempReport.clear();
            }
        } catch (Exception e) {
        }
    }
}
