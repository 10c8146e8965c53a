/*
 * Click handler for one row that keeps its view holder; the adapter argument is not stored, so the
 * native onClick reaches only the holder.
 */
package fenmenix.ui;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

/**
 * 列表项点击监听器，onClick 的实现位于原生代码中
 */
public class ItemClickListener implements View.OnClickListener {
    public final FenmeNixViewHolder holder;

    static {
        PFm5Lgp2X8.classes2Init0(87);
    }

    public ItemClickListener(FenmeNixAdapter adapter, FenmeNixViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public native void onClick(View view);
}
