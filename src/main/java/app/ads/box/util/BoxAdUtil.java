package app.ads.box.util;

import android.support.util.xgtgU8lt;
import app.player.util.Marker;

public class BoxAdUtil {
    public static Marker resultHandler;
    public static String tag;

    static {
        tag = "BoxAdUtil";
        xgtgU8lt.classes2Init0(117);
    }

    public static native void O0o0OO0(String eventName, String eventData);

    public static native void oO0ooO0();
}
