package com.vivo.mobilead.antifraud;

import java.util.HashSet;
import java.util.Set;

/** The anti-fraud module's options and the callback that receives the device id the id server answers. */
public final class VivoAntiFraud {

    public static VivoOption option = new VivoOption();

    private static IDeviceIdCallback serverIdCallback;

    private VivoAntiFraud() {
    }

    public static IDeviceIdCallback getServerIdCallback() {
        return serverIdCallback;
    }

    public static void setServerIdCallback(IDeviceIdCallback callback) {
        serverIdCallback = callback;
    }

    public interface IDeviceIdCallback {
        void onSuccess(String deviceId);

        void onError(int code);
    }

    public static final class VivoOption {
        /** The id server's address, a setting ("antifraud.server.url"): the addresses in the code are hidden. */
        private String serverConfig = System.getProperty("antifraud.server.url", "");
        private int networkConfig = 10000;
        private boolean uploadEnabled = true;
        private boolean loadCacheEnabled;
        private String appId = "";
        private String posId = "";
        private Set<String> blockedIds = new HashSet<>();

        public String getServerConfig() {
            return serverConfig;
        }

        /** Connect and read timeout of the id request, in milliseconds. */
        public int getNetworkConfig() {
            return networkConfig;
        }

        public boolean isUploadEnabled() {
            return uploadEnabled;
        }

        public boolean isLoadCacheEnabled() {
            return loadCacheEnabled;
        }

        public String getAppId() {
            return appId;
        }

        public String getPosId() {
            return posId;
        }

        public Set<String> getBlockedIds() {
            return blockedIds;
        }
    }
}
