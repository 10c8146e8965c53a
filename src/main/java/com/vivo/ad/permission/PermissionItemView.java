package com.vivo.ad.permission;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.Permission;
import com.vivo.mobilead.util.DensityUtils;

public class PermissionItemView extends BaseItemView<Permission> {

    private TextView titleView;
    private TextView describeView;
    private LinearLayout container;

    public PermissionItemView(Context context) {
        super(context);
    }

    @Override public View createView() {
        if (context == null) {
            return null;
        }
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        titleView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 176)));

        describeView = new TextView(context);
        describeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        describeView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 106)));

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(titleView);
        container.addView(describeView);

        final int padding = DensityUtils.dp2px(context, 20);
        final int padding_top = DensityUtils.dp2px(context, 10);
        final int card_height = DensityUtils.dp2px(context, 38.33f);
        final int card_margin = DensityUtils.dp2px(context, 23);
        container.setPadding(padding, padding_top, 0, 0);

        return container;
    }

    @Override public void bindData() {
        Permission mPermission = getData();
        if (mPermission != null) {
            titleView.setText(mPermission.getTitle());
            describeView.setText(mPermission.getDescribe() + StringDecryptor.decryptString(new byte[]{}, 232));
        }
    }
}
