package com.vivo.sdkplugin.callback;

import com.vivo.unionsdk.open.VivoPayInfo;

/** Hears the pay info that the service app sends for a purchase (null when it has none). */
public interface PayCallback {
    void onResult(VivoPayInfo payInfo);
}
