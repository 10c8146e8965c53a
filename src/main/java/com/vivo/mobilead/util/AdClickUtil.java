package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdClickInfo;

/** A click on an app ad whose app is on the phone opens that app directly. */
public class AdClickUtil {

    public static boolean isDirectLaunch(AdConfig ad) {
        return ad != null && AppUtils.isInstalled(GalbeTecHelper.from().getContext(), ad.getPackageName());
    }

    /** Opens the ad's app: ClickHandler.RESULT_OPENED, or RESULT_NONE when it has no launcher. */
    public static int launch(Context context, AdConfig ad, int from, AdClickInfo clickInfo) {
        Intent intent = context == null || ad == null ? null
                : context.getPackageManager().getLaunchIntentForPackage(ad.getPackageName());
        if (intent == null) {
            return ClickHandler.RESULT_NONE;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        AdActionUtils.report("launch", ad, clickInfo == null ? null : clickInfo.posId, from);
        return ClickHandler.RESULT_OPENED;
    }
}
