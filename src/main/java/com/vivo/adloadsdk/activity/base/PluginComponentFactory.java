package com.vivo.adloadsdk.activity.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Which plugin a component class belongs to, by the class name prefix the plugin declares. */
public class PluginComponentFactory {
    private static final Map<String, Integer> BASE_PATHS = new ConcurrentHashMap<>();

    public static void addBasePath(String prefix, int pluginId) {
        BASE_PATHS.put(prefix, pluginId);
    }

}
