/*
 * Exposes a native static accessor and a native boolean check, plus a public, mutable instance
 * field and a log tag.
 */
package app.fenmenix.riskcontrol;

import android.support.util.xgtgU8lt;

/**
 * 风控管理器
 */
public class RiskControlManager {

    public static String TAG = "RiskControlManager";
    public static RiskControlManager instance;

    static {
        xgtgU8lt.classes2Init0(183);
    }

    public static native RiskControlManager oO0ooO0();

    public native boolean O0o0OO0();
}
