package app.core.sdk.common.service.api;

import app.core.sdk.common.service.callbacks.AdCallback;
import org.json.JSONObject;

/**
 * The SDK service's calls (NativeService).
 */
public interface ServiceApi {
    void oOOooO0(AdCallback callback, int type, String name, String campaign);

    JSONObject oO0ooO0(String key, boolean value);

    void ooo0o0O0(int code, String message);

    void o0ooO();

    void OooooO(int type, String key, String message);

    boolean O0o0oo0();

    boolean OO0o0OO(String channelId);

    int O0o0OO0(String versionA, String versionB);

    boolean OooOo0(boolean value, String packageName, String permission);
}
