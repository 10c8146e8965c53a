package com.bytedance.sdk.openadsdk.m.f.f;

/** A feed ad on the SDK's side, handed to the listener over the bridge. */
public interface d {
}
