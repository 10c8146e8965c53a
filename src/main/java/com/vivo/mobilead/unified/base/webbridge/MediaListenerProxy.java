/*
 * Forwards video playback callbacks to a replaceable MediaListener delegate. Each call is wrapped
 * in try/catch, so an Exception thrown by the delegate is logged instead of propagating. A null
 * delegate turns every callback into a no-op. Only Exception is caught, so an Error thrown by the
 * delegate still escapes to the caller.
 */
package com.vivo.mobilead.unified.base.webbridge;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.VADLog;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 代理MediaListener 防止一些使用方产生的crash影响SDK逻辑<br/>
 * 只处理使用方的代码 SDK的逻辑还是会正常执行<br/>
 */
public class MediaListenerProxy implements MediaListener {
    /**
     * Public and null until assigned; it may be set directly or through setDelegate, and each
     * callback reads it at call time.
     */
    public MediaListener delegate;

    public void setDelegate(MediaListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onVideoCached() {
        try {
            if (null != delegate) {
                delegate.onVideoCached();
            }
        } catch (Exception e) {
            // Appending an empty string turns a null exception message into the text "null" for
            // the log.
            VADLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{},
                    163), e.getMessage() + "");
        }
    }

    @Override
    public void onVideoCompletion() {
        try {
            if (null != delegate) {
                delegate.onVideoCompletion();
            }
        } catch (Exception e) {
            VADLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{},
                    121), e.getMessage() + "");
        }
    }

    @Override
    public void onVideoError(VivoAdError adError) {
        try {
            if (null != delegate) {
                delegate.onVideoError(adError);
            }
        } catch (Exception e) {
            VADLog.d(StringDecoder.decode(new byte[]{}, 228),
                    e.getMessage() + "");
        }
    }

    @Override
    public void onVideoPause() {
        try {
            if (null != delegate) {
                delegate.onVideoPause();
            }
        } catch (Exception e) {
            VADLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{},
                    245), e.getMessage() + "");
        }
    }

    @Override
    public void onVideoPlay() {
        try {
            if (null != delegate) {
                delegate.onVideoPlay();
            }
        } catch (Exception e) {
            VADLog.d(StringDecoder.decode(new byte[]{}, 139),
                    e.getMessage() + "");
        }
    }

    public void onProgress(long currentTime, long totalTime) {

    }

    @Override
    public void onVideoStart() {
        try {
            if (null != delegate) {
                delegate.onVideoStart();
            }
        } catch (Exception e) {
            VADLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{},
                    70), e.getMessage() + "");
        }
    }

}
