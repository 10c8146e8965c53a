package app.registry.action;

import android.view.View;

/**
 * A native ad action that can be bound to a view (NativeAdActionImpl).
 */
public interface NativeAdAction {
    void bindView(View v, int position, String cid, String sid);

    int getStatus();

    boolean isVisible();

    boolean canShow(String cid, String sid, boolean showLoading, boolean showCache, boolean showError);

    void reset();
}
