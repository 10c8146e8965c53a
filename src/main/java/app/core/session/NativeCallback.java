package app.core.session;

import android.support.util.xgtgU8lt;

import app.sdk.bridge.ConfigRequest;
import app.sdk.bridge.ConfigResult;
import app.sdk.bridge.SdkCore.InitCallback2;

public class NativeCallback implements InitCallback2 {
    static {
        xgtgU8lt.classes3Init0(608);
    }

    @Override
    public native void oO0ooO0(ConfigRequest request, ConfigResult result);
}
