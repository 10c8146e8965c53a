/*
 * A click listener that keeps the AdItemViewHolder passed at construction and handles clicks in
 * its native onClick.
 */
package app.fenmenix.window.adapter;

import android.support.util.xgtgU8lt;
import android.view.View;

public class AdItemClickListener implements View.OnClickListener {

    public final AdItemViewHolder holder;

    static {
        xgtgU8lt.classes2Init0(201);
    }

    public AdItemClickListener(AdItemAdapter adapter, AdItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public native void onClick(View v);
}
