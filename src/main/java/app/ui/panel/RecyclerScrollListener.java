/*
 * Reacts to RecyclerView scroll-state changes for one PanelLayout; the int parameter carries the
 * new scroll state, and onScrolled keeps its default empty body.
 */
package app.ui.panel;

import android.support.util.xgtgU8lt;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final PanelLayout panel;

    static {
        xgtgU8lt.classes2Init0(192);
    }

    public RecyclerScrollListener(PanelLayout panel) {
        this.panel = panel;
    }

    @Override
    public native void onScrollStateChanged(RecyclerView recyclerView, int index);
}
