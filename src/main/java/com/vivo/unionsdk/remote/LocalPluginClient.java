package com.vivo.unionsdk.remote;

import android.content.Context;

/**
 * The connection used when the service app is missing or too old for the client protocol: nothing to
 * bind, so start() reports code 4 and the SDK's built-in pages take over.
 */
public class LocalPluginClient extends BaseServiceClient {
    public LocalPluginClient(Context context, String appKey, int clientType, ServiceCallback callback) {
        super(context, appKey, clientType, callback);
    }

    @Override
    public void start() {
        if (callback != null) {
            callback.onConnectResult(4);
        }
    }
}
