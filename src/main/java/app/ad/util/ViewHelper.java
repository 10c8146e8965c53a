package app.ad.util;

import android.view.View;
import android.view.ViewGroup;

/** View settings. */
public class ViewHelper {
    /** Sets the view's layer type (0 = none, 1 = software, 2 = hardware). */
    public static void setMode(View view, int layerType) {
        view.setLayerType(layerType, null);
    }

    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
