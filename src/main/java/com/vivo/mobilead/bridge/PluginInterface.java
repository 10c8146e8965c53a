package com.vivo.mobilead.bridge;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the host asks of the ad plugin it loads: fetching a plugin file, the check for a newer plugin, and reports. */
public interface PluginInterface {
    File downloadPlugin(Context context, String filePath, String url, List<Integer> pageIndexes, PluginDownloadListener listener);

    void queryNetWorkUpdate(int id, int version, OnPluginUpdateListener listener);

    void reportPlugin(String type, HashMap<String, String> data);

    void reportPlugin(Map<String, String> data);

    /** The answer of the check for a newer plugin: its JSON, or why there is none. */
    interface OnPluginUpdateListener {
        void onFailure(String errorMsg, int code);

        void onSuccess(String result);
    }
}
