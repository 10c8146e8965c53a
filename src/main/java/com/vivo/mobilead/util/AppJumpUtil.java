package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.BackUrlInfo;

/** Opens what an ad's click leads to: its deep link, its redirect or its landing page. */
public class AppJumpUtil {

    /** Jumps through the ad's deep link; the result tells why it could not. */
    public static JumpResult jumpToRedirect(Context context, AdConfig ad, BackUrlInfo backUrlInfo, int index) {
        String url = ad == null ? null : ad.getDeepLink();
        if (TextUtils.isEmpty(url)) {
            return new JumpResult(false, 1, "no deep link");
        }
        if (!canOpenDeepLink(context, url)) {
            return new JumpResult(false, 2, "no app opens the deep link");
        }
        return open(context, url) ? new JumpResult(true, 0, "") : new JumpResult(false, 3, "the deep link did not open");
    }

    public static boolean openLandingPage(Context context, AdConfig ad, AdClickInfo clickInfo) {
        return ad != null && open(context, ad.getLandingUrl());
    }

    public static boolean canOpenDeepLink(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean openDeepLink(Context context, String url, AdConfig ad, String posId, String adStyle, String index) {
        boolean opened = open(context, url);
        AdActionUtils.report("deeplink", ad, posId, opened ? 1 : 0, adStyle, index);
        return opened;
    }

    static boolean open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            VADLog.print(e);
            return false;
        }
    }
}
