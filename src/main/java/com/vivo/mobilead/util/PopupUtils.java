package com.vivo.mobilead.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

public class PopupUtils {

    /** Shows the popup over the anchor, or over the activity's window when there is none. */
    public static void showAtLocation(Activity activity, PopupWindow popup, View anchor, int gravity, int x, int y) {
        if (activity == null || popup == null || !ActivityUtils.isAlive(activity)) {
            return;
        }
        View parent = anchor != null ? anchor : activity.getWindow().getDecorView();
        try {
            popup.showAtLocation(parent, gravity, x, y);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }
}
