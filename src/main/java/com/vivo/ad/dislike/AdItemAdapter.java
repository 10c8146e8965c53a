/*
 * Supplies the rows of the dislike-reason list as an Android ListView adapter and builds every row
 * in code. The owning dialog fills it through showDetailedItems or showCompactItems, which replace
 * the whole item list and set the compact flag. getItemViewType sorts each AdMenuNode into one of
 * four types from that flag, the node's children and its name. getView sends each type to one of
 * three row builders, and each builder creates its views once, keeps them in a ViewHolder tag and
 * rebinds the text when the row is reused. getView also shows or hides each row's bottom divider
 * by position.
 */
package com.vivo.ad.dislike;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdMenuNode;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtil;
import com.vivo.mobilead.util.ViewIdUtil;

import java.util.ArrayList;

public class AdItemAdapter extends BaseAdapter {

    /**
     * When true, every row is type 1 and is drawn as a single-line row with tighter vertical
     * padding. Only the two show methods set it.
     */
    private boolean compactMode;
    /**
     * Owned by the adapter: the show methods copy the caller's nodes into it, so later changes to
     * the caller's list do not reach the adapter.
     */
    private ArrayList<AdMenuNode> items;
    private Context context;

    public AdItemAdapter(Context context) {
        compactMode = false;
        items = new ArrayList<>();
        this.context = context;
    }

    /**
     * Builds or rebinds a type 2 row, with the node's desc as the title and its name as a smaller
     * second line. A new row is a vertical LinearLayout holding the title, the message and a 0.5
     * dp divider. A recycled convertView is taken to come from this same builder, which holds
     * because ListView only reuses views of the same view type.
     */
    private View createTwoLineView(int position, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);

            TextView title = new TextView(context);
            title.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 88)));
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setSingleLine();
            title.setPadding(0, DensityUtils.dp2px(context, 10.33f), 0, 0);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the text spans the row width and END
            // ellipsizing cuts long text at the row edge.
            root.addView(title, new LinearLayout.LayoutParams(-1, -2));

            TextView message = new TextView(context);
            message.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 152)));
            message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.33f);
            message.setSingleLine();
            message.setEllipsize(TextUtils.TruncateAt.END);
            message.setPadding(0, DensityUtils.dp2px(context, 2.33f), 0, DensityUtils.dp2px(context, 9.33f));
            root.addView(message, new LinearLayout.LayoutParams(-1, -2));

            ImageView divider = new ImageView(context);
            divider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 136)));
            root.addView(divider, new LinearLayout.LayoutParams(-1, DensityUtils.dp2px(context, 0.5f)));

            holder = new ViewHolder();
            holder.titleView = title;
            holder.subtitleView = message;
            holder.dividerView = divider;

            // The else branch and getView read this holder back from the tag, so every builder
            // must set it.
            root.setTag(holder);
            convertView = root;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AdMenuNode item = getItem(position);
        holder.titleView.setText(item.getDesc());
        holder.subtitleView.setText(item.getName());
        return convertView;
    }


    @Override
    public AdMenuNode getItem(int position) {
        // An out-of-range position throws from ArrayList.get; ListView only asks for positions 0
        // to getCount() - 1.
        return items.get(position);
    }

    /**
     * Replaces the items and switches to compact rows. A null or empty list is ignored and leaves
     * the previous items and mode in place.
     */
    public void showCompactItems(ArrayList<AdMenuNode> list) {
        if (list != null && list.size() > 0) {
            compactMode = true;
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    // 1: compact row, 3: row with sub-reasons, 2: row with subtitle, 0: single line row
    @Override
    public int getItemViewType(int position) {
        // The checks run in order, so compact mode overrides everything else. A node with children
        // and a name is type 3 in detailed mode but type 1 in compact mode, and a childless node
        // with an empty name falls through to 0.
        AdMenuNode item = getItem(position);
        if (compactMode) {
            return 1;
        } else if (item.getChildren() != null && item.getChildren().size() > 0) {
            return 3;
        } else if (!TextUtils.isEmpty(item.getName())) {
            return 2;
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable across list replacements.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 to 3), because ListView keeps a
        // separate recycling pool for each type.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View target;
        // Types 0 and 1 both go to the single-line builder, but they keep separate recycling pools
        // because their type numbers differ.
        if (getItemViewType(position) == 3) {
            target = createThumbnailView(position, convertView);
        } else if (getItemViewType(position) == 2) {
            target = createTwoLineView(position, convertView);
        } else {
            target = createSingleLineView(position, convertView);
        }

        ViewHolder holder = (ViewHolder) target.getTag();
        // Only the last row hides its divider, and INVISIBLE keeps the divider's 0.5 dp height so
        // all rows stay the same size. With 3 items, position 2 hides its divider while positions
        // 0 and 1 show theirs. The visibility is set on every bind because a recycled row may
        // still carry the other state.
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return target;
    }

    /**
     * Replaces the items and leaves compact mode; as in showCompactItems, null or empty input is
     * ignored.
     */
    public void showDetailedItems(ArrayList<AdMenuNode> list) {
        if (list != null && list.size() > 0) {
            compactMode = false;
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches a row's child views in the row's tag. subtitleView stays null for single-line rows,
     * so code shared by all row types may only touch titleView and dividerView.
     */
    public static class ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView dividerView;
    }

    /**
     * Builds or rebinds a one-line row for types 0 and 1 that shows only the node's desc. This
     * layout has no subtitle view.
     */
    private View createSingleLineView(int position, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);

            TextView title = new TextView(context);
            title.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 78)));
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            title.setSingleLine();
            title.setGravity(Gravity.LEFT);
            title.setEllipsize(TextUtils.TruncateAt.END);
            root.addView(title, new LinearLayout.LayoutParams(-1, -2));

            ImageView divider = new ImageView(context);
            divider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 239)));
            root.addView(divider, new LinearLayout.LayoutParams(-1, DensityUtils.dp2px(context, 0.5f)));

            holder = new ViewHolder();
            holder.titleView = title;
            holder.dividerView = divider;

            root.setTag(holder);
            convertView = root;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AdMenuNode item = getItem(position);
        holder.titleView.setText(item.getDesc());
        // Padding is set on every bind rather than at creation because a recycled row may be shown
        // again after the mode has changed. Compact rows get 14.33 dp top and bottom; detailed
        // rows get 19.33 dp top and 20.33 dp bottom.
        if (compactMode) {
            holder.titleView.setPadding(0, DensityUtils.dp2px(context, 14.33f), 0, DensityUtils.dp2px(context, 14.33f));
        } else {
            holder.titleView.setPadding(0, DensityUtils.dp2px(context, 19.33f), 0, DensityUtils.dp2px(context, 20.33f));
        }

        return convertView;
    }

    /**
     * Builds or rebinds a type 3 row for a node that has children: desc and name on the left and
     * an arrow image on the right. It uses a RelativeLayout so the text can be placed relative to
     * the arrow.
     */
    private View createThumbnailView(int position, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            RelativeLayout root = new RelativeLayout(context);
            root.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);

            ImageView arrowView = new ImageView(context);
            // The generated id lets the layout rules for the title, message and divider refer to
            // the arrow.
            arrowView.setId(ViewIdUtil.generateViewId());
            arrowView.setImageDrawable(DrawableUtil.loadDrawable(context, StringDecryptor.decryptString(new byte[]{}, 14)));
            RelativeLayout.LayoutParams arrowViewParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 7.67f), DensityUtils.dp2px(context, 13.27f));
            arrowViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // These margins set the row height. Because the divider sits below the arrow, the
            // space above the divider is 25.67 + 13.27 + 29.73 dp, about 68.67 dp.
            arrowViewParams.topMargin = DensityUtils.dp2px(context, 25.67f);
            arrowViewParams.bottomMargin = DensityUtils.dp2px(context, 29.73f);
            arrowViewParams.leftMargin = DensityUtils.dp2px(context, 20.53f);
            root.addView(arrowView, arrowViewParams);

            TextView title = new TextView(context);
            title.setId(ViewIdUtil.generateViewId());
            title.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 0)));
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setSingleLine();
            title.setPadding(0, DensityUtils.dp2px(context, 14f), 0, 0);
            RelativeLayout.LayoutParams titleViewParams = new RelativeLayout.LayoutParams(-2, -2);
            titleViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // LEFT_OF stops long text from running under the arrow, so the text is ellipsized at
            // the arrow's left edge instead.
            titleViewParams.addRule(RelativeLayout.LEFT_OF, arrowView.getId());
            root.addView(title, titleViewParams);

            TextView message = new TextView(context);
            message.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 238)));
            message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.33f);
            message.setSingleLine();
            message.setEllipsize(TextUtils.TruncateAt.END);
            message.setPadding(0, DensityUtils.dp2px(context, 2.33f), 0, DensityUtils.dp2px(context, 14.67f));
            RelativeLayout.LayoutParams messageViewParams = new RelativeLayout.LayoutParams(-2, -2);
            messageViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            messageViewParams.addRule(RelativeLayout.LEFT_OF, arrowView.getId());
            messageViewParams.addRule(RelativeLayout.BELOW, title.getId());
            root.addView(message, messageViewParams);

            ImageView divider = new ImageView(context);
            divider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 115)));
            RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(-1, DensityUtils.dp2px(context, 0.5f));
            // Anchored below the arrow rather than the message, so the arrow's margins decide the
            // row height.
            dividerParams.addRule(RelativeLayout.BELOW, arrowView.getId());
            root.addView(divider, dividerParams);

            holder = new ViewHolder();
            holder.titleView = title;
            holder.subtitleView = message;
            holder.dividerView = divider;

            root.setTag(holder);
            convertView = root;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AdMenuNode item = getItem(position);
        holder.titleView.setText(item.getDesc());
        holder.subtitleView.setText(item.getName());
        return convertView;
    }
}
