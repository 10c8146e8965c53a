package com.bytedance.sdk.openadsdk.m.f.f;

import com.bykv.vk.openvk.api.proto.Bridge;

/** A feed ad on the SDK's side, handed to the listener over the bridge. */
public interface d extends Bridge {
}
