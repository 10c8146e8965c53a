package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdClickInfo;

/**
 * Runs a click on an ad: the screen's callback may take the click over (e.g. to open the app's detail page);
 * else the ad's deep link or landing page opens and the callback hears that the click is done.
 */
public class ClickHandler {

    /** Result of a click: the callback took it, the ad opened, or nothing could open. */
    public static final int RESULT_INTERCEPTED = 2;
    public static final int RESULT_OPENED = 1;
    public static final int RESULT_NONE = 0;

    public interface Callback {
        void onClickFinished(AdConfig ad);

        boolean interceptClick(AdConfig ad);
    }

    public static int handleClick(Context context, AdConfig ad, AdClickInfo clickInfo) {
        return handleClickWithCallback(context, ad, clickInfo, null);
    }

    public static int handleClickWithCallback(Context context, AdConfig ad, AdClickInfo clickInfo, Callback callback) {
        if (callback != null && callback.interceptClick(ad)) {
            return RESULT_INTERCEPTED;
        }
        boolean opened = CommonHelper.openAd(clickInfo.sourceAppend, ad, true);
        if (callback != null) {
            callback.onClickFinished(ad);
        }
        return opened ? RESULT_OPENED : RESULT_NONE;
    }
}
