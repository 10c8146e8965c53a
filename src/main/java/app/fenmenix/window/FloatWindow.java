/*
 * Holds the state of one float window: the Context and WindowParams it was built from, plus its
 * WindowManager, LayoutParams, FloatingViewDragger and TouchFrameLayout as public fields. The
 * static getters read these fields from a given window, and isShowing defers to the native OooOo0.
 * Touch setup, the gravity method and the remaining behaviour are native.
 */
package app.fenmenix.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.support.util.xgtgU8lt;
import android.view.WindowManager;

import app.window.FloatingViewDragger;

/**
 * 悬浮窗实例
 */
public class FloatWindow {

    public WindowParams params;

    public WindowManager.LayoutParams layoutParams;

    public FloatingViewDragger dragger;

    public TouchFrameLayout touchLayout;

    public WindowManager windowManager;

    public Context context;

    static {
        xgtgU8lt.classes2Init0(164);
    }


    /**
     * The constructor stores only context and params. windowManager, layoutParams, dragger and
     * touchLayout stay null until they are assigned, so the static getters can return null before
     * that.
     */
    public FloatWindow(Context context, WindowParams params) {
        this.context = context;
        this.params = params;
    }


    public static WindowManager getWindowManager(FloatWindow window) {
        return window.windowManager;
    }

    public static WindowManager.LayoutParams getLayoutParams(FloatWindow window) {
        return window.layoutParams;
    }

    public final native IBinder oOOooO0();

    public final native Activity o0ooO();

    public static FloatingViewDragger getContainer(FloatWindow window) {
        return window.dragger;
    }

    /**
     * Returns the native OooOo0 result for the given window; a null window throws
     * NullPointerException.
     */
    public static boolean isShowing(FloatWindow window) {
        return window.OooOo0();
    }

    public native void OooooO();

    public final native void OOOo0();

    public native void OO0ooO(int gravity);

    public static TouchFrameLayout getTouchLayout(FloatWindow window) {
        return window.touchLayout;
    }


    public static WindowParams getParams(FloatWindow window) {
        return window.params;
    }

    public native WindowParams Oo0oo();

    public final native boolean OooOo0();

    /**
     * 初始化触摸监听
     */
    @SuppressLint("ClickableViewAccessibility")
    public final native boolean oO0ooO0();
}
