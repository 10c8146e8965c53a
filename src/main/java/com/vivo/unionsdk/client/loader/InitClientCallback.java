/*
 * Takes the SDK client delivered by SdkClientLoader and hands it to SdkInitManager. It then stores
 * the load time in the shared stability record and reports that record. Last, it starts the init
 * timer and posts an InitFinishRunnable to the UI thread, paired with an InitFinishedCallback that
 * later measures init time.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.crypto.strings.StringDecryptor;

public class InitClientCallback implements SdkClientLoader.ClientCallback {
    public final SdkClientLoader loader;

    public final StabilityReporter.StabilityRecord record;

    public final long startMillis;

    public final Context context;

    public final SdkInitManager manager;

    public final String appKey;

    public final VivoConfigInfo configInfo;

    public InitClientCallback(SdkInitManager manager, SdkClientLoader loader, StabilityReporter.StabilityRecord record, long startMillis, Context context, String appKey, VivoConfigInfo configInfo) {
        this.manager = manager;
        this.loader = loader;
        this.record = record;
        this.startMillis = startMillis;
        this.context = context;
        this.appKey = appKey;
        this.configInfo = configInfo;
    }

    @Override
    public void onClientLoaded(ISdkClient client, int version) {
        String clzLoader = StringDecryptor.decryptString(new byte[]{}, 132) + client.getClass().getClassLoader();
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 216), clzLoader);
        // Setting sdkClient makes getClientClassLoader return the loaded client's loader and stops
        // the proxy's warning. The queued client is taken from the loader's getClient, not from
        // this argument.
        manager.setSdkClient(client);
        manager.setClient(loader.getClient());
        // Counts from the start time captured in SdkInitManager.init, e.g. a start of 1000 and a
        // current time of 1250 give 250 ms.
        record.loadDuration = System.currentTimeMillis() - startMillis;
        // Taken before reporting, so the report call's time counts toward initDuration.
        long initStart = System.currentTimeMillis();
        StabilityReporter.report(context, version, record);
        InitFinishedCallback initCallback = new InitFinishedCallback(this, initStart);
        Runnable task = new InitFinishRunnable(this, initCallback);
        ThreadUtils.runOnUiThread(task);
    }
}
