package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtils {

    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isAlive(Context context) {
        Activity activity = getActivity(context);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isFinishing(Context context) {
        return !isAlive(context);
    }

    /** Shows on the activity's window once it is alive; a dead activity shows nothing. */
    public static void postShow(ShowCallback callback, Context context) {
        if (callback != null && isAlive(context)) {
            try {
                callback.show();
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
