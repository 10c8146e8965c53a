/*
 * Holds FloatWindow instances in a ConcurrentHashMap keyed by string, reached through the shared
 * INSTANCE. Registration takes a Context and WindowParams; the other native methods take a caller
 * name.
 */
package app.fenmenix.window;

import android.content.Context;
import android.support.util.xgtgU8lt;

import java.util.concurrent.ConcurrentHashMap;

import app.ui.listener.Marker;

/**
 * 悬浮窗注册表 - 管理已注册的 FloatWindow 实例
 */
public class FloatWindowRegistryImpl implements Marker {

    public static final FloatWindowRegistryImpl INSTANCE;
    public final ConcurrentHashMap<String, FloatWindow> windows = new ConcurrentHashMap<>();

    static {
        xgtgU8lt.classes2Init0(210);
        // INSTANCE is assigned only after classes2Init0(210) returns, because both steps sit in
        // the same static block.
        INSTANCE = new FloatWindowRegistryImpl();
    }


    /** 注册窗口 */
    public native boolean oO0ooO0(Context ctx, WindowParams windowParams);

    /**
     * 获取悬浮窗
     */
    public native FloatWindow O0o0OO0(String callerName);

    public native void OooOo0(String callerName);

    public native void o0ooO(String callerName);

    public native void ooo0o0O0(String callerName);

}
