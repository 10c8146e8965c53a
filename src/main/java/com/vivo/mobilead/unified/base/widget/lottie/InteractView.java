package com.vivo.mobilead.unified.base.widget.lottie;

import com.vivo.ad.model.AdConfig;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.player.VideoAdPlayer;
import com.vivo.mobilead.unified.base.view.adcard.holder.AdViewHolderListener;

/**
 * The template node of a reward video's interactive end card: it plays the ad again in its own player and
 * tells its callback when the card is drawn.
 */
public class InteractView extends NativeViewBase {
    private final VideoAdPlayer player;
    private AdViewHolderListener webCallback;
    private boolean playEnabled = true;

    public InteractView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        player = new VideoAdPlayer(context.forViewConstruction());
        __mNative = player;
    }

    public void setWebCallback(AdViewHolderListener webCallback) {
        this.webCallback = webCallback;
    }

    public void loadAd(AdConfig ad, String sourceId, BackUrlInfo backUrlInfo, int sceneType, int sceneStyle) {
        player.bindAd(ad);
        if (webCallback != null) {
            webCallback.onRenderSuccess();
        }
    }

    /** Which stage of the card shows (1 after a click, 2 after the video). */
    public void setProgress(int progress) {
    }

    public void setMute(boolean mute) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setPlayEnabled(boolean enabled) {
        this.playEnabled = enabled;
    }

    public void seekTo(int position) {
    }

    public void startPlayback() {
        if (playEnabled) {
            player.startPlayback();
        }
    }

    public void pause() {
        player.pausePlayback();
    }

    public void resume() {
        player.resumePlayback();
    }

    public void destroy() {
        player.stopPlayback();
    }
}
