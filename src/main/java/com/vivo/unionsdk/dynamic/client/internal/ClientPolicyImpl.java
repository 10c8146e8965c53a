package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.account.state.StateDispatcher;
import com.vivo.unionsdk.client.base.SdkFacade;
import com.vivo.unionsdk.client.base.StubSdk;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;

/**
 * The built-in client policy: the client that works through the service app, and the degraded client
 * (the SDK's own pages) for when that one cannot run.
 */
public class ClientPolicyImpl implements IClientPolicy {
    @Override
    public ISdkClient createClient(Context context, String appId, SparseArray<ActivityInfo> activities, int appType) {
        StateDispatcher.getInstance().initInfos(context, activities);
        return new SdkFacade();
    }

    @Override
    public ISdkClient createDegradeClient(Context context) {
        return new StubSdk();
    }
}
