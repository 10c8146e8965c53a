package com.bytedance.sdk.openadsdk.z;

import com.bykv.vk.openvk.api.proto.Caller;

/** Gives the callers behind z, by key. */
public interface f {
    Caller u(int key);
}
