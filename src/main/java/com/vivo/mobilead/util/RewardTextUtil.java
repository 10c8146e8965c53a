package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.ConditionalClickView;

/** The ad's title laid over a reward video's end card. */
public class RewardTextUtil {

    /**
     * Shows the ad's title at the top of the parent while the state is on (making the title view when there is
     * none), hides it while off; a tap on it reaches the listener. Hands back the title view.
     */
    public static TextView bindTitleView(Context context, boolean on, boolean landscape, ViewGroup parent,
                                         AdConfig ad, TextView titleView, AdWidgetClickListener listener) {
        if (!on) {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
            return titleView;
        }
        if (titleView == null) {
            ConditionalClickView title = new ConditionalClickView(context);
            title.setOnADWidgetClickListener(listener);
            title.setTextColor(Color.WHITE);
            title.setTextSize(landscape ? 16 : 18);
            title.setSingleLine();
            title.setEllipsize(TextUtils.TruncateAt.END);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin = DensityUtils.dip2px(context, landscape ? 16 : 48);
            parent.addView(title, params);
            titleView = title;
        }
        titleView.setText(AdBackgroundUtils.getTitle(ad));
        titleView.setVisibility(View.VISIBLE);
        titleView.bringToFront();
        return titleView;
    }
}
