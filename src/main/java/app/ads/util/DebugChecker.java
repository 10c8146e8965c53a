/*
 * Reads and caches whether the host app's ApplicationInfo has FLAG_DEBUGGABLE set. reportFailure
 * records a stats event with value 1 through AppContext.
 */
package app.ads.util;

import android.content.pm.ApplicationInfo;

import app.ad.context.AppContext;
import app.crypto.codec.StringDecoder;

public class DebugChecker {
    /**
     * Null until the first isDebuggable call. An exception while reading the flags caches false,
     * so the check is never retried.
     */
    public static Boolean debuggableCache;

    public static boolean isDebuggable() {
        if (debuggableCache == null) {
            try {
                int flags = AppContext.getInstance().getContext().getApplicationInfo().flags;
                debuggableCache = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception ignored) {
                debuggableCache = Boolean.FALSE;
            }
        }
        return debuggableCache;
    }

    public static boolean reportFailure() {
        AppContext.getInstance().getStatsRecorder().record(StringDecoder.decode(new byte[]{}, 248), null, 1);
        throw null;
    }
}
