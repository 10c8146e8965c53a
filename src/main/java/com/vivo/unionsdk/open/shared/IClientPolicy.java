package com.vivo.unionsdk.open.shared;

import android.content.Context;
import android.util.SparseArray;

/** Makes the SDK client: the full one, or the degraded one when the full one cannot run. */
public interface IClientPolicy {
    ISdkClient createClient(Context context, String appId, SparseArray<ActivityInfo> activities, int appType);

    ISdkClient createDegradeClient(Context context);
}
