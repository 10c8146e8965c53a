package app.core.session;

import android.support.util.xgtgU8lt;

import app.sdk.bridge.ConfigRequest;
import app.sdk.bridge.ConfigResult;
import app.sdk.bridge.SdkCore.InitCallback2;

public class ServiceCallback implements InitCallback2 {
    public final NativeService service;

    static {
        xgtgU8lt.classes3Init0(310);
    }

    public ServiceCallback(NativeService service) {
        this.service = service;
    }

    @Override
    public native void oO0ooO0(ConfigRequest request, ConfigResult result);
}
