package app.ads.box.util;

import android.support.util.xgtgU8lt;
import ad.sdk.agent.AdItem;

public class AdLoader {
    static {
        xgtgU8lt.classes2Init0(69);
    }

    public static native void oO0ooO0(AdItem adInfo);
}
