package com.bytedance.sdk.openadsdk.m.u.u;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTFeedAd;

/** A feed ad handed over the bridge, as the listener sees it. */
public class oe implements TTFeedAd {

    private final Bridge u;

    public oe(Bridge bridge) {
        this.u = bridge;
    }

    public Bridge u() {
        return u;
    }
}
