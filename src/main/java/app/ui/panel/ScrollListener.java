/*
 * A scroll-change listener bound to one PanelLayout that is fixed at construction; onScrollChange
 * receives the new and old x and y offsets and runs natively.
 */
package app.ui.panel;

import android.support.util.xgtgU8lt;
import android.view.View;

public class ScrollListener implements View.OnScrollChangeListener {
    public final PanelLayout panel;

    static {
        xgtgU8lt.classes2Init0(244);
    }

    public ScrollListener(PanelLayout panel) {
        this.panel = panel;
    }

    @Override
    public native void onScrollChange(View v, int x, int y, int oldX, int oldY);
}
