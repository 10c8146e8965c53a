package app.ui.panel;

import android.support.util.xgtgU8lt;

/**
 * Holds one PanelLayout that is set at construction and never reassigned; run is native.
 */
public class RecyclerRunnable implements Runnable {
    public final PanelLayout panel;

    static {
        xgtgU8lt.classes2Init0(121);
    }

    public RecyclerRunnable(PanelLayout panel) {
        this.panel = panel;
    }

    @Override
    public native void run();
}
