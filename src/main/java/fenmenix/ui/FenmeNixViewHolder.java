/*
 * Row holder for the overlay ad list. The constructor looks up five TextViews once (position, sid,
 * status, time and type), so binding can set text without repeating findViewById.
 */
package fenmenix.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yh.bbjs.vivo.R;

/**
 * 悬浮广告项视图容器
 * 
 * 缓存列表项中的所有子视图引用
 * 
 */
public class FenmeNixViewHolder extends RecyclerView.ViewHolder {
    /** 广告位 */
    public TextView posText;
    /** SID */
    public TextView sidText;
    /** 广告状态 */
    public TextView statusText;
    /** 时间 */
    public TextView timeText;
    /** 广告类型 */
    public TextView typeText;

    /**
     * 构造函数
     * 
     * 通过视图 ID 关联子控件
     * 
     * @param itemView 列表项根视图
     */
    public FenmeNixViewHolder(View itemView) {
        // Must come first; RecyclerView keeps itemView for recycling and position tracking.
        super(itemView);
        // findViewById returns null if the inflated layout lacks that id, which leaves the field
        // null.
        posText = itemView.findViewById(R.id.float_ad_item_pos);
        sidText = itemView.findViewById(R.id.float_ad_item_sid);
        // The id must match the layout's spelling exactly, float_ad_item_statue.
        statusText = itemView.findViewById(R.id.float_ad_item_statue);
        timeText = itemView.findViewById(R.id.float_ad_item_time);
        typeText = itemView.findViewById(R.id.float_ad_item_type);
    }
}
