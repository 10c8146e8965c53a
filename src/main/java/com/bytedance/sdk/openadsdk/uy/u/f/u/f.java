/*
 * Forwards a reward countdown value to the bridge as call type 163101, with the int at index 0; a
 * null bridge is replaced by the default one.
 */
package com.bytedance.sdk.openadsdk.uy.u.f.u;

import com.bykv.vk.openvk.api.proto.Bridge;

import app.value.params.ValueSetBuilder;

public class f {
    private final Bridge u;

    public f(Bridge bridge) {
        if (bridge == null) {
            bridge = ValueSetBuilder.DEFAULT_BRIDGE;
        }
        this.u = bridge;
    }

    public void u(int countdown) {
        ValueSetBuilder listenerSet = ValueSetBuilder.withCapacity(1);
        listenerSet.putInt(0, countdown);
        u.call(163101, listenerSet.build(), Void.class);
    }
}
