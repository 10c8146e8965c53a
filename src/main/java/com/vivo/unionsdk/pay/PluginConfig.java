package com.vivo.unionsdk.pay;

/**
 * The logged-in account as the H5 cashier page takes it: key (open id), name (token) and source id.
 */
public class PluginConfig {
    private final String key;
    private final String name;
    private final String sourceId;
    private final boolean subAccount;

    public PluginConfig(String key, String name, boolean subAccount) {
        this(key, name, null, subAccount);
    }

    protected PluginConfig(String key, String name, String sourceId, boolean subAccount) {
        this.key = key;
        this.name = name;
        this.sourceId = sourceId;
        this.subAccount = subAccount;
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

    public boolean isSubAccount() {
        return subAccount;
    }
}
