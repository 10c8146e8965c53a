package app.ads.box.util;

import android.support.util.xgtgU8lt;
import app.sdk.bridge.ConfigRequest;
import app.sdk.bridge.ConfigResult;
import app.sdk.bridge.SdkCore;

public class ConfigCallback implements SdkCore.InitCallback2 {
    static {
        xgtgU8lt.classes2Init0(230);
    }

    @Override
    public native void oO0ooO0(ConfigRequest request, ConfigResult result);
}
