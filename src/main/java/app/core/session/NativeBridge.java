package app.core.session;

import android.app.Activity;
import android.support.util.xgtgU8lt;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.core.sdk.common.service.callbacks.AdCallback;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class NativeBridge {
    public static boolean enabled = true;

    public static AdCallback handle;
    public static HashMap<Integer, AdCallback> handles;

    static {
        xgtgU8lt.classes3Init0(415);
        handles = new HashMap<>();
        StringDecoder2.decodeAndDecrypt(new byte[]{}, 128);
        StringDecoder.decodeAndDecrypt(new byte[]{}, 42);
        StringDecoder.decodeAndDecrypt(new byte[]{}, 19);
        StringDecoder.decodeAndDecrypt(new byte[]{}, 224);
        StringDecoder.decodeAndDecrypt(new byte[]{}, 243);
    }

    public static native void O0OOo0(AdCallback callback);

    public static native void O0o0OO0();

    public static native boolean O0o0oo0();

    public static native int OO0o0OO(String key);

    public static native boolean OO0ooO(boolean flag, String first, String second);

    public static native int OOOo0(String first, String second);

    public static native boolean OOo0O0OO();

    public static native void Oo0oo(WeakReference<Activity> activity,
                                    int type,
                                    String name,
                                    String campaign);

    public static native int OoOO(String first, String second);

    public static native int OooOo0(String first, String second, String third);

    public static native JSONObject OooooO(String key, boolean flag);

    public static native int o0O0O0O0(String key);

    public static native boolean o0Oo0O0(String key);

    public static native int o0ooO(String first, String second, String third);

    public static native void oO0ooO0();

    public static native boolean oOOooO0();

    public static native void oo0o0O(AdCallback callback, int type);

    public static native void ooO0O0O(int code, String message);

    public static native int ooo0o0O0(String first, String second);
}
