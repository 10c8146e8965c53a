/*
 * Groups the native ad entry points as static methods next to four static fields. Java never
 * assigns these fields, so they keep their defaults: null, false, 0 and null. Judging by their
 * parameters, the methods check and show ads by id and type, attach to a View or WebView, report a
 * code with a message, and check an activity against two version strings.
 */
package ad.bridge;

import android.support.util.PFm5Lgp2X8;
import android.view.View;
import android.webkit.WebView;

import app.config.model2.RemoteConfig;
import app.crypto.strings.StringDecryptor;
import app.crypto.codec.StringDecoder;
import app.registry.config.AdConfig;
import app.registry.config.AdHandler;

/**
 * 广告桥接类
 * 
 * 方法实现位于原生代码中
 * 
 */
public class NativeAdBridge {
    public static AdConfig sharedConfig;
    public static boolean sharedFlag;
    /**
     * Starts at 0, and sharedFlag starts at false, until native or other code sets them.
     */
    public static int sharedState;
    public static AdHandler sharedHandler;
    static {
        // classes3Init0 runs before the four string calls, so it precedes every native method in
        // this class.
        PFm5Lgp2X8.classes3Init0(457);
        // 解码字符串常量，结果未使用
        StringDecoder.decode(new byte[]{}, 255);
        StringDecryptor.decryptString(new byte[]{}, 95);
        StringDecoder.decode(new byte[]{}, 234);
        StringDecryptor.decryptString(new byte[]{}, 121);
    }

    public static native void OOoo0o0();

    public static native void OOooO0oo();

    public static native boolean o0O0o0(String value);

    public static native int O0O0o0OO();

    public static native void ooOO0o0();

    public static native void Oo0O0o0(View adView);

    /**
     * refreshInterval is passed as a String rather than a number, so callers must format it before
     * the call.
     */
    public static native int O0OO0o(RemoteConfig.ConfigItem configItem, boolean autoRefresh, String refreshInterval, boolean exceedLayerCount, boolean needLoadWeb);

    public static native int oo0O0O(String adType, String adId, boolean forceShow, boolean priority, boolean forceReload);

    public static native int o0Ooooo(String adId, String adType);

    public static native int OOOOooO0(String adId, boolean forceShow, boolean priority);

    public static native boolean OOO0o0O(String adId, String adType, boolean forceShow, boolean priority, boolean forceReload);

    public static native void o0ooOOoo(WebView webView);

    public static native void OOo0o0o0(View adView, int count, String adId, String size);

    public static native void OOO0O0O(int code, String msg);

    /**
     * The activity and both version bounds arrive as strings, and the result is an int.
     */
    public static native int oO0O0O0(String activity, String minVersion, String maxVersion);

}
