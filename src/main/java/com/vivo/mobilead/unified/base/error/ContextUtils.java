package com.vivo.mobilead.unified.base.error;

import android.content.Context;

import com.vivo.mobilead.util.ActivityUtils;

public class ContextUtils {

    /** The activity behind a (wrapped) context, or the context itself when there is none. */
    public static Context getActivityContext(Context context) {
        Context activity = ActivityUtils.getActivity(context);
        return activity != null ? activity : context;
    }
}
