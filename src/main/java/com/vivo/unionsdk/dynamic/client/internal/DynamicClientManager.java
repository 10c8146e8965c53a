package com.vivo.unionsdk.dynamic.client.internal;

import com.vivo.unionsdk.client.loader.SdkInitManager;
import com.vivo.unionsdk.m.info.InfoManager;
import com.vivo.unionsdk.m.info.UpdateInfo;

/**
 * Whether the SDK client in use came from a downloaded plugin, and that plugin's version.
 */
public class DynamicClientManager {
    private static final DynamicClientManager INSTANCE = new DynamicClientManager();

    private DynamicClientManager() {
    }

    public static DynamicClientManager getInstance() {
        return INSTANCE;
    }

    /** A plugin client is loaded (its classes come from another class loader than the SDK's). */
    public boolean isReady() {
        SdkInitManager manager = SdkInitManager.getInstance();
        return manager.getSdkClient() != null
                && manager.getClientClassLoader() != SdkInitManager.class.getClassLoader();
    }

    public boolean isRunning() {
        return isReady();
    }

    public String getVersion() {
        if (!isReady() || SdkInitManager.getInstance().getAppContext() == null) {
            return "";
        }
        UpdateInfo info = InfoManager.getInstance(SdkInitManager.getInstance().getAppContext()).getUpdateInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }
}
