package com.vivo.mobilead.unified.base.view.video;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.player.AdVisibilityListener;
import com.vivo.mobilead.player.VideoAdPlayer;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.webbridge.MediaListenerProxy;

/**
 * A card's video: the ad player, told through a MediaListenerProxy, whose clicks go to an
 * AdWidgetClickListener.
 */
public class AdVideoView extends VideoAdPlayer {
    private boolean started;
    private boolean completed;
    private Runnable videoViewCallback;

    /** The radius is the one of the rounded container the card puts the video in, which clips it. */
    public AdVideoView(Context context, int radius) {
        super(context);
    }

    public void bindData(AdConfig ad, String sourceAppend, String scene, Boolean audioFocus) {
        bindAd(ad);
    }

    public void setMediaListener(final MediaListenerProxy listener) {
        setMediaCallback(listener == null ? null : new AdVisibilityListener() {
            @Override
            public void onVideoLoading() {
            }

            @Override
            public void onVideoBufferingUpdate(int percent) {
            }

            @Override
            public void onVideoError(int what, int extra, String msg) {
                listener.onVideoError(new VivoAdError(what, msg));
            }

            @Override
            public void onVideoProgress(long currentPosition, long duration) {
                listener.onProgress(currentPosition, duration);
            }

            @Override
            public void onVideoPrepared() {
                listener.onVideoCached();
            }

            @Override
            public void onVideoStart() {
                listener.onVideoStart();
                if (videoViewCallback != null) {
                    videoViewCallback.run();
                }
            }

            @Override
            public void onVideoPause() {
                listener.onVideoPause();
            }

            @Override
            public void onVideoResume() {
                listener.onVideoPlay();
            }

            @Override
            public void onVideoCompletion() {
                completed = true;
                listener.onVideoCompletion();
            }
        });
    }

    /** Run once the video starts; null for nothing. */
    public void setVideoViewCallback(Runnable callback) {
        this.videoViewCallback = callback;
    }

    public void setBtnClickListener(final AdWidgetClickListener listener) {
        setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view, AdClickInfo.create(0, 0, 0, 0, false, ClickType.CLICK).setView(view));
            }
        });
    }

    public void setShowSmallEndingCardStyle(boolean small) {
    }

    public void play() {
        if (!started) {
            started = true;
            startPlayback();
        } else {
            resumePlayback();
        }
    }

    public void pause() {
        pausePlayback();
    }

    public boolean isCompleted() {
        return completed;
    }
}
