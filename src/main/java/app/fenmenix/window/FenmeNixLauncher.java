/*
 * Provides static entry points that take an ad ID, plus a factory that turns a Context into a
 * FloatWindowBuilder. All three methods are native.
 */
package app.fenmenix.window;

import android.content.Context;
import android.support.util.xgtgU8lt;

/**
 * 悬浮窗广告启动器 - 静态工具类
 */
public class FenmeNixLauncher {

    static {
        xgtgU8lt.classes2Init0(181);
    }

    public static native void O0o0OO0(String adId);

    public static native void oO0ooO0(String adId);

    public static native FloatWindowBuilder ooo0o0O0(Context context);
}
