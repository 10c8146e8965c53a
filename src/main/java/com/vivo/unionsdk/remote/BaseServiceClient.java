package com.vivo.unionsdk.remote;

import android.content.Context;

/**
 * A connection of the SDK to the service app; it reports the outcome of start() to its ServiceCallback.
 */
public abstract class BaseServiceClient {
    protected final Context context;
    protected final String appKey;
    protected final int clientType;
    protected int clientState;
    protected final ServiceCallback callback;

    /** Hears how a connection attempt ended: 0 connected, other codes failed. */
    public interface ServiceCallback {
        void onConnectResult(int error);
    }

    protected BaseServiceClient(Context context, String appKey, int clientType, ServiceCallback callback) {
        this.context = context;
        this.appKey = appKey;
        this.clientType = clientType;
        this.callback = callback;
    }

    public abstract void start();

    public void disconnect() {
    }
}
