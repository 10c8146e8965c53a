/*
 * A Refreshable that keeps a FloatWindow and a View, both final and set in the constructor, and
 * responds through its native oO0ooO0 callback.
 */
package app.fenmenix.window;

import android.support.util.xgtgU8lt;
import android.view.View;

import app.ui.listener.Refreshable;

public class FloatWindowDismissListener implements Refreshable {

    public final FloatWindow window;

    public final View view;

    static {
        xgtgU8lt.classes2Init0(59);
    }

    public FloatWindowDismissListener(FloatWindow window, View view) {
        this.window = window;
        this.view = view;
    }


    @Override
    public native void refresh();


}
