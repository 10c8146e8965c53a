/*
 * Pairs a per-instance name with static shared state: a RemoteConfig, a tag string and a
 * String-to-String cache, all set when the class initialises. The static setName does not assign
 * the name field; it passes the value to the native OOOOooO0. getName reads the field directly.
 */
package ad.bridge;

import android.support.util.PFm5Lgp2X8;

import app.config.model2.RemoteConfig;
import app.crypto.strings.StringDecryptor;
import app.crypto.codec.StringDecoder;

import java.util.HashMap;

/**
 * AdTracker 广告追踪类
 * 
 * 除名称存取方法外，其余实现位于原生代码中
 * 
 */
public class AdTracker {
    public static RemoteConfig currentListener;
    public static String tag;
    public static HashMap<String, String> cache;

    static {
        PFm5Lgp2X8.classes3Init0(221);
        tag = StringDecryptor.decryptString(new byte[]{}, 48);
        // currentListener stays null until some code assigns it, so readers must handle null.
        currentListener = null;
        cache = new HashMap<>();
    }

    public static void setName(AdTracker tracker, String name){
        tracker.OOOOooO0(name);
    }
    public static String getName(AdTracker tracker){
        return tracker.name;
    }
    public native void O0O0o0OO();

    public native void oo0O0O();

    public String name;
    public AdTracker(){
        // 解码字符串常量，首个结果未使用
        StringDecoder.decode(new byte[]{}, 141);
        // name starts as a decoded constant, and the Java side changes it only through native
        // code.
        this.name = StringDecoder.decode(new byte[]{}, 144);
    }

    public final native void O0OO0o(String value);

    public final native void OOOOooO0(String value);

    public final native void oO0O0O0(String value);
}
