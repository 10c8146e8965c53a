package app.ads.box.util;

import android.support.util.xgtgU8lt;
import android.view.View;

public class AdViewHelper {
    public static String label;
    public static String url;
    public static int width;

    static {
        label = "";
        url = "";
        width = 320;
        xgtgU8lt.classes2Init0(224);
    }

    public static native void O0o0OO0(View view);

    public static native boolean oO0ooO0(String url);
}
