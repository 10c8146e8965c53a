/*
 * Media listener tied to one AdNativeView, receiving video events for it. Error, start, pause,
 * play, completion and caching each arrive through their own native handler. Of the two
 * constructor arguments, only the view is kept.
 */
package ad.interstitial.view;

import android.support.util.PFm5Lgp2X8;

import app.ads.bridge.view.AdNativeView;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VideoPlaybackListener implements MediaListener {
    public final AdNativeView nativeView;

    static {
        PFm5Lgp2X8.classes3Init0(184);
    }

    public VideoPlaybackListener(NativeAdLoadListener listener, AdNativeView nativeView) {
        this.nativeView = nativeView;
    }

    @Override
    public native void onVideoError(VivoAdError error);

    @Override
    public native void onVideoStart();

    @Override
    public native void onVideoPause();

    @Override
    public native void onVideoPlay();

    @Override
    public native void onVideoCompletion();

    @Override
    public native void onVideoCached();


}
