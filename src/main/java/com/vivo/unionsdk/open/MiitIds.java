package com.vivo.unionsdk.open;

import android.content.Context;

/**
 * The device-id (OAID) wrapper: the ids are fetched once and kept.
 */
public final class MiitIds {
    private static IdInfo ids;

    private MiitIds() {
    }

    /** The ids fetched so far; the device-id provider is not part of this build, so they stay empty. */
    public static synchronized IdInfo getDeviceAvalidIds(Context context) {
        if (ids == null) {
            ids = new IdInfo("");
        }
        return ids;
    }
}
