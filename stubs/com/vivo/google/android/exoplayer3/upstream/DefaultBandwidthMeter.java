/*
 * Stand-in for the relocated video player library (com.vivo.google.android.exoplayer3, a repackaged
 * ExoPlayer that is not served): called members only, written from the callers.
 */
package com.vivo.google.android.exoplayer3.upstream;

/** Counts the bytes the HTTP source reads. */
public class DefaultBandwidthMeter {
    private long bytesTransferred;

    synchronized void onBytesTransferred(int bytes) {
        bytesTransferred += bytes;
    }

    public synchronized long getBytesTransferred() {
        return bytesTransferred;
    }
}
