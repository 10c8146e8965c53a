/*
 * Stand-in for the relocated video player library (com.vivo.google.android.exoplayer3, a repackaged
 * ExoPlayer that is not served): called members only, written from the callers.
 */
package com.vivo.google.android.exoplayer3.upstream;

import android.net.Uri;

/** Where to read: a URI and the key its bytes are cached under. */
public final class DataSpec {
    public final Uri uri;
    public final String key;

    public DataSpec(Uri uri) {
        this(uri, null);
    }

    public DataSpec(Uri uri, String key) {
        this.uri = uri;
        this.key = key;
    }
}
