/*
 * Global layout listener that links a NativeAdManager to a NativeVideoView and the
 * VivoNativeAdContainer holding it. onGlobalLayout, native here, is called on each layout pass of
 * the observed tree for as long as the listener stays attached, so its work can run more than
 * once.
 */
package ad.interstitial.view;

import android.support.util.PFm5Lgp2X8;
import android.view.ViewTreeObserver;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

public class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VivoNativeAdContainer container;
    public final NativeAdManager manager;
    public final NativeVideoView videoView;

    static {
        PFm5Lgp2X8.classes3Init0(323);
    }

    public VideoLayoutListener(NativeAdManager nativeAdManager, NativeVideoView videoView, VivoNativeAdContainer container) {
        this.manager = nativeAdManager;
        this.videoView = videoView;
        this.container = container;
    }


    @Override
    public native void onGlobalLayout();
}
