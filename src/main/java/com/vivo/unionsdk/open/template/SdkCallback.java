package com.vivo.unionsdk.open.template;

import java.util.Map;

/** The answer to an SdkCall, as a string map. */
public interface SdkCallback {
    void onSdkResult(Map<String, String> results);
}
