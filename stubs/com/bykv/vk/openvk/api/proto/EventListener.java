/*
 * Stand-in for the other ad network's bridge API (com.bykv.vk.openvk.api.proto, not served):
 * the interfaces its SDK and the app's shims talk through.
 */
package com.bykv.vk.openvk.api.proto;

public interface EventListener {
    void onEvent(int type, Result result);
}
