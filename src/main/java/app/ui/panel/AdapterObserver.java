/*
 * Watches a RecyclerView adapter for one PanelLayout and overrides only the no-argument onChanged,
 * so only full data-set change notifications reach native code, while ranged item notifications
 * keep their default empty handling.
 */
package app.ui.panel;

import android.support.util.xgtgU8lt;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterObserver extends RecyclerView.AdapterDataObserver {
    public final PanelLayout panel;

    static {
        xgtgU8lt.classes2Init0(63);
    }

    public AdapterObserver(PanelLayout panel) {
        this.panel = panel;
    }

    @Override
    public native void onChanged();
}
