package com.vivo.mobilead.util;

import android.content.Context;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;

public class TitleViewUtils {

    /** Shows an ad's title in its title view. */
    public static void decorate(Context context, AdConfig ad, TextView titleView, String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
