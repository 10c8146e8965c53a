package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.manifest.ActivityEntry;
import com.vivo.unionsdk.manifest.ComponentEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's manifest as the package parser read it: components by name, and the application meta-data.
 */
public class ManifestData {
    private final Map<String, ActivityEntry> activityMap = new HashMap<>();
    private final Map<String, ActivityEntry> activityAliasMap = new HashMap<>();
    private final Map<String, ComponentEntry> serviceMap = new HashMap<>();
    private final Map<String, ComponentEntry> providerMap = new HashMap<>();
    private Bundle metaData;

    public void addActivity(ActivityEntry entry) {
        activityMap.put(entry.getName(), entry);
    }

    public void addReceiver(ActivityEntry entry) {
        activityAliasMap.put(entry.getName(), entry);
    }

    public void addService(ComponentEntry entry) {
        serviceMap.put(entry.getName(), entry);
    }

    public void addProvider(ComponentEntry entry) {
        providerMap.put(entry.getName(), entry);
    }

    public void addMetaData(Bundle bundle) {
        metaData = bundle;
    }

    public Map<String, ActivityEntry> getActivityMap() {
        return activityMap;
    }

    public Map<String, ActivityEntry> getActivityAliasMap() {
        return activityAliasMap;
    }

    public Map<String, ComponentEntry> getServiceMap() {
        return serviceMap;
    }

    public Map<String, ComponentEntry> getProviderMap() {
        return providerMap;
    }

    public Bundle getMetaData() {
        return metaData;
    }
}
