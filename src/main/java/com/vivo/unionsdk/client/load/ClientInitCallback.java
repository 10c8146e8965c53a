/*
 * Receives the client that ClientLoader finishes loading and publishes it, along with the loader's
 * degrade client, into the ClientRegistry. It then fills in the load time on the stability record
 * that init started, and reports that record. Finally it schedules a FinishRunnable on the UI
 * thread carrying a FinishCallback, which later adds the finish time to the same record.
 */
package com.vivo.unionsdk.client.load;

import app.crypto.strings.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

public class ClientInitCallback implements ClientLoader.ClientReadyCallback {
    public final ClientRegistry registry;
    public final ClientLoader loader;
    /**
     * Shared with FinishCallback, which writes finishCostMillis into this same object after the
     * report has been sent.
     */
    public final StabilityReporter.StabilityRecord record;
    /**
     * The timestamp taken at the start of ClientRegistry.init, so loadCostMillis spans from init
     * start to client readiness.
     */
    public final long startTime;
    public final Context context;
    public final String initKey;
    public final VivoConfigInfo configInfo;

    public ClientInitCallback(ClientRegistry registry, ClientLoader loader, StabilityReporter.StabilityRecord record, long startTime, Context context, String initKey, VivoConfigInfo configInfo) {
        this.registry = registry;
        this.loader = loader;
        this.record = record;
        this.startTime = startTime;
        this.context = context;
        this.initKey = initKey;
        this.configInfo = configInfo;
    }

    @Override
    public void onClientReady(ISdkClient client, int status) {
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 173), StringDecryptor.decrypt(new byte[]{}, 92) + client.getClass().getClassLoader());
        // Stored before reporting so that getClientClassLoader and the proxy's null check see the
        // loaded client from here on.
        ClientRegistry.setClient(this.registry, client);
        ClientRegistry.setLoadedClient(this.registry, this.loader.getDegradeClient());
        this.record.loadCostMillis = System.currentTimeMillis() - this.startTime;
        // A fresh reading taken before the report, so the finish cost measured by FinishCallback
        // includes the reporting time.
        long currentTimeMillis = System.currentTimeMillis();
        StabilityReporter.report(this.context, status, this.record);
        ThreadUtils.runOnUiThread(new FinishRunnable(this, new FinishCallback(this, currentTimeMillis)));
    }
}
