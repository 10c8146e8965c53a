package com.vivo.unionsdk.client.loader;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

import ooo0o0O0.oO0ooO0.O0o0OO0.oO0ooO0.oO0ooO0.O0o0OO0_2;
import ooo0o0O0.oO0ooO0.O0o0OO0.oO0ooO0.oO0ooO0.oO0ooO0;

public class InitFinishedCallback implements SdkInitCallback {
    public final InitClientCallback owner;

    public final long startTime;

    public InitFinishedCallback(InitClientCallback owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void onInitFinished() {
        if (owner.manager.getInitCallback() != null) {
            owner.manager.getInitCallback().onInitFinished();
        }
        owner.record.initDuration = System.currentTimeMillis() - startTime;
        String report = O0o0OO0_2.oO0ooO0(new byte[]{}, 218) + owner.record;
        LOG.d(oO0ooO0.oO0ooO0(new byte[]{}, 203), report);
    }
}
