/*
 * Sends video playback events to a bridge. Each method packs its arguments by position into a
 * small value set and calls the bridge with its own event type, ignoring the result. The ad-object
 * methods use types 161101, 161103, 161104, 161105 and 161107. Error codes go as 161102 and
 * progress as 161106. A null bridge is replaced by the default one in the constructor.
 */
package com.bytedance.sdk.openadsdk.uy.u.f.u;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.m.f.f.d;

import app.value.params.ValueSetBuilder;

public class u {
    private final Bridge u;

    public u(Bridge bridge) {
        if (bridge == null) {
            bridge = ValueSetBuilder.DEFAULT_BRIDGE;
        }
        this.u = bridge;
    }

    public void ci(d ad) {
        ValueSetBuilder listenerSet = ValueSetBuilder.withCapacity(1);
        listenerSet.putObject(0, ad);
        u.call(161107, listenerSet.build(), Void.class);
    }

    public void f(d ad) {
        ValueSetBuilder listenerSet = ValueSetBuilder.withCapacity(1);
        listenerSet.putObject(0, ad);
        u.call(161104, listenerSet.build(), Void.class);
    }

    public void it(d ad) {
        ValueSetBuilder listenerSet = ValueSetBuilder.withCapacity(1);
        listenerSet.putObject(0, ad);
        u.call(161105, listenerSet.build(), Void.class);
    }

    public void u(d ad) {
        ValueSetBuilder listenerSet = ValueSetBuilder.withCapacity(1);
        listenerSet.putObject(0, ad);
        u.call(161101, listenerSet.build(), Void.class);
    }

    public void z(d ad) {
        ValueSetBuilder listenerSet = ValueSetBuilder.withCapacity(1);
        listenerSet.putObject(0, ad);
        u.call(161103, listenerSet.build(), Void.class);
    }

    /**
     * Code sits at index 0 and extra at index 1, and the receiving side reads them back in that
     * order.
     */
    public void u(int code, int extra) {
        ValueSetBuilder listenerSet = ValueSetBuilder.withCapacity(2);
        listenerSet.putInt(0, code);
        listenerSet.putInt(1, extra);
        u.call(161102, listenerSet.build(), Void.class);
    }

    /**
     * Both values are stored as longs at indexes 0 and 1, so the receiver must read them with
     * longValue, not intValue.
     */
    public void u(long current, long duration) {
        ValueSetBuilder listenerSet = ValueSetBuilder.withCapacity(2);
        listenerSet.putLong(0, current);
        listenerSet.putLong(1, duration);
        u.call(161106, listenerSet.build(), Void.class);
    }
}
