package com.vivo.unionsdk.manifest;

import java.util.ArrayList;

/**
 * What the integration asset declares: the components, meta-data, permissions and resources that the
 * game's manifest must (or must not) hold.
 */
public class ComponentConfig {
    private final ArrayList<ActivityEntry> activities = new ArrayList<>();
    private final ArrayList<ActivityEntry> activityAliases = new ArrayList<>();
    private final ArrayList<ActivityEntry> receivers = new ArrayList<>();
    private final ArrayList<ComponentEntry> services = new ArrayList<>();
    private final ArrayList<ComponentEntry> providers = new ArrayList<>();
    private final ArrayList<MetaDataEntry> metaDataEntries = new ArrayList<>();
    private final ArrayList<String> firstResourceNames = new ArrayList<>();
    private final ArrayList<String> secondResourceNames = new ArrayList<>();
    private final ArrayList<String> thirdResourceNames = new ArrayList<>();

    public void addActivity(ActivityEntry entry) {
        activities.add(entry);
    }

    public void addLocalActivity(ActivityEntry entry) {
        activityAliases.add(entry);
    }

    public void addUnexportedActivity(ActivityEntry entry) {
        receivers.add(entry);
    }

    public void addComponent(ComponentEntry entry) {
        services.add(entry);
    }

    public void addRegisteredComponent(ComponentEntry entry) {
        providers.add(entry);
    }

    public void addMetaData(MetaDataEntry entry) {
        metaDataEntries.add(entry);
    }

    public void addPermission(String name) {
        firstResourceNames.add(name);
    }

    public void addFeature(String name) {
        secondResourceNames.add(name);
    }

    public void addSecurityName(String name) {
        thirdResourceNames.add(name);
    }

    public ArrayList<ActivityEntry> getActivities() {
        return activities;
    }

    public ArrayList<ActivityEntry> getActivityAliases() {
        return activityAliases;
    }

    public ArrayList<ActivityEntry> getReceivers() {
        return receivers;
    }

    public ArrayList<ComponentEntry> getServices() {
        return services;
    }

    public ArrayList<ComponentEntry> getProviders() {
        return providers;
    }

    public ArrayList<MetaDataEntry> getMetaDataEntries() {
        return metaDataEntries;
    }

    public ArrayList<String> getFirstResourceNames() {
        return firstResourceNames;
    }

    public ArrayList<String> getSecondResourceNames() {
        return secondResourceNames;
    }

    public ArrayList<String> getThirdResourceNames() {
        return thirdResourceNames;
    }
}
