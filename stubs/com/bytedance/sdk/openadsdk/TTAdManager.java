// Stand-in for the other ad network's ad manager (com.bytedance.sdk.openadsdk.TTAdManager, not served): called members only.
package com.bytedance.sdk.openadsdk;

public interface TTAdManager {
    String getSDKVersion();
}
