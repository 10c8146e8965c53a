/*
 * A static-only holder with two native methods, one taking an AdConfig and one returning a
 * boolean.
 */
package app.ad.cache;

import android.support.util.PFm5Lgp2X8;

import com.vivo.ad.model.AdConfig;

import java.util.HashMap;

public class AdCacheManager {

    static {
        PFm5Lgp2X8.classes2Init0(38);
        new HashMap<>();
    }

    public static native void OOoo0o0(AdConfig item);

    public static native boolean OOooO0oo();
}
