/*
 * A Runnable bound to one FloatWindow, fixed at construction; its run method is native.
 */
package app.fenmenix.window;

import android.support.util.xgtgU8lt;

/**
 * 广告窗口Runnable
 */
public class FloatWindowRunnable implements Runnable {

    public final FloatWindow window;

    static {
        xgtgU8lt.classes2Init0(66);
    }

    public FloatWindowRunnable(FloatWindow window) {
        this.window = window;
    }

    @Override
    public native void run();
}
