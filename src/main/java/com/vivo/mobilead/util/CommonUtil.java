package com.vivo.mobilead.util;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

public class CommonUtil {

    /** Puts the clicked view and its area into the click info. */
    public static void attachViewInfo(View view, AdClickInfo clickInfo) {
        if (view != null && clickInfo != null) {
            clickInfo.setView(view);
            if (clickInfo.area == null) {
                clickInfo.setArea(com.vivo.mobilead.nnative.NativeManager.getInstance().getArea(view));
            }
        }
    }

    public static void reportClick(View view, AdClickInfo clickInfo) {
        attachViewInfo(view, clickInfo);
    }

    private static volatile int adType;

    /** Remembers the ad type of the request being built. */
    public static void setAdType(int type) {
        adType = type;
    }

    /** The ad type of the request being built. */
    public static int getState() {
        return adType;
    }
}
