package com.vivo.unionsdk.pay;

/**
 * The logged-in account as the H5 cashier page takes it: key (open id), name (token) and source id.
 */
public class PluginConfig {
    private final String key;
    private final String name;
    private final String sourceId;

    /** An account by key and name; whether it is a sub-account is not kept. */
    public PluginConfig(String key, String name, boolean subAccount) {
        this(key, name, null);
    }

    protected PluginConfig(String key, String name, String sourceId) {
        this.key = key;
        this.name = name;
        this.sourceId = sourceId;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getSourceId() {
        return sourceId;
    }
}
