package com.vivo.mobilead.util;

import android.view.View;

public class ViewIdUtil {

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int generateId() {
        return View.generateViewId();
    }

    /** The view's bounds on the screen: left, top, right, bottom. */
    public static int[] getViewBounds(View view) {
        int[] down = AdConfigUtils.getDownPosition(view);
        int[] up = AdConfigUtils.getUpPosition(view);
        return new int[]{down[0], down[1], up[0], up[1]};
    }
}
