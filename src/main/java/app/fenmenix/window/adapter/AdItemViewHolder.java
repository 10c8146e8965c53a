/*
 * Caches the five TextViews of one ad list row. They are found by ID once, when the holder is
 * created, so binding does not search the view tree again.
 */
package app.fenmenix.window.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yh.bbjs.vivo.R;

public class AdItemViewHolder extends RecyclerView.ViewHolder {

    public TextView statusText;
    public TextView sidText;
    public TextView timeText;
    public TextView typeText;
    public TextView positionText;

    public AdItemViewHolder(View itemView) {
        // findViewById returns null for an ID absent from itemView's layout, and the matching
        // field then stays null.
        super(itemView);
        statusText = itemView.findViewById(R.id.float_ad_item_statue);
        sidText = itemView.findViewById(R.id.float_ad_item_sid);
        timeText = itemView.findViewById(R.id.float_ad_item_time);
        typeText = itemView.findViewById(R.id.float_ad_item_type);
        positionText = itemView.findViewById(R.id.float_ad_item_pos);
    }
}
