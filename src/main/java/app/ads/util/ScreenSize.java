package app.ads.util;

import android.content.Context;

/** Screen measures in pixels. */
public class ScreenSize {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
