/*
 * A Runnable that carries a PanelLayout and a View, both fixed when it is built; its run method is
 * native.
 */
package app.ui.panel;

import android.support.util.xgtgU8lt;
import android.view.View;

public class ViewRunnable implements Runnable {
    public final PanelLayout panel;
    public final View view;

    static {
        xgtgU8lt.classes2Init0(187);
    }

    public ViewRunnable(PanelLayout panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public native void run();
}
