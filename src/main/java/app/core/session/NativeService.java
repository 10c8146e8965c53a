package app.core.session;

import android.support.util.xgtgU8lt;

import com.razerdp.annotations.modules.ServiceImpl;

import app.core.sdk.common.service.api.ServiceApi;
import app.core.sdk.common.service.callbacks.AdCallback;

import org.json.JSONObject;

@ServiceImpl
public class NativeService implements ServiceApi {
    public Session slots;

    static {
        xgtgU8lt.classes3Init0(232);
    }

    @Override
    public native void oOOooO0(AdCallback callback, int type, String name, String campaign);

    @Override
    public native JSONObject oO0ooO0(String key, boolean value);

    @Override
    public native void ooo0o0O0(int code, String message);

    @Override
    public native void o0ooO();

    @Override
    public native void OooooO(int type, String key, String message);

    @Override
    public native boolean O0o0oo0();

    @Override
    public native boolean OO0o0OO(String channelId);

    @Override
    public native int O0o0OO0(String versionA, String versionB);

    @Override
    public native boolean OooOo0(boolean value, String packageName, String permission);

    public static Session getSlots(NativeService service) {
        return service.slots;
    }
}
