/*
 * Adapts TouchListener to one FloatWindow, which is fixed at construction, and receives each
 * MotionEvent through the native oO0ooO0.
 */
package app.fenmenix.window;

import android.support.util.xgtgU8lt;
import android.view.MotionEvent;

import app.ui.listener.TouchListener;

public class FloatWindowTouchListener implements TouchListener {

    public final FloatWindow window;

    static {
        xgtgU8lt.classes2Init0(118);
    }

    public FloatWindowTouchListener(FloatWindow window) {
        this.window = window;
    }

    @Override
    public native void onTouchEvent(MotionEvent event);
}
