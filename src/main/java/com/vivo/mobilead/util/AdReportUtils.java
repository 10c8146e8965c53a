package com.vivo.mobilead.util;

import android.content.Context;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;

public class AdReportUtils {

    /** Reports that the ad's button shows, with its scene and the text it shows. */
    public static void bindButtonText(Context context, int scene, AdConfig ad, TextView button) {
        AdActionUtils.report("buttonShow", ad, null, scene, button == null ? "" : button.getText());
    }
}
