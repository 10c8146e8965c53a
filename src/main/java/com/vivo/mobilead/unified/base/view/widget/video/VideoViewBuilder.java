package com.vivo.mobilead.unified.base.view.widget.video;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.player.AdVisibilityListener;
import com.vivo.mobilead.player.VideoAdPlayer;

/** Builds the video node of an ad template (id 8002): the frame the ad's video plays in. */
public class VideoViewBuilder implements ViewBase.IBuilder {

    @Override
    public ViewBase build(VafContext c, ViewCache cache) {
        return new VideoNode(c, cache);
    }

    /**
     * The template's video node: the ad's video player in a frame under its cover picture, driven by the ad's
     * screen. The player shows the ad's picture for the video's time, so sound, size and display mode change nothing.
     */
    public static class VideoNode extends NativeViewBase {
        private final VideoAdPlayer player;
        private final ImageView coverView;

        public VideoNode(VafContext c, ViewCache cache) {
            super(c, cache);
            FrameLayout frame = new FrameLayout(c.forViewConstruction());
            player = new VideoAdPlayer(c.forViewConstruction());
            coverView = new ImageView(c.forViewConstruction());
            frame.addView(player);
            frame.addView(coverView);
            __mNative = frame;
        }

        public void setMediaCallback(AdVisibilityListener callback) {
            player.setMediaCallback(callback);
        }

        public void setAutoPlay(boolean autoPlay) {
        }

        public void setMute(boolean mute) {
        }

        public void setVideoWidth(int width) {
        }

        public void setVideoHeight(int height) {
        }

        /** Shows the cached picture at the address as the cover. */
        public void setCoverImage(String coverImage) {
            if (!TextUtils.isEmpty(coverImage)) {
                coverView.setImageBitmap(DiskCache.getInstance().getBitmap(coverImage));
            }
        }

        public void setDisplayMode(int displayMode) {
        }

        /** Whether a touch on the video reaches the ad (false: a slide over it is held back). */
        public void setTouchEnabled(boolean enabled) {
            player.setOnTouchListenerIntercept(enabled);
        }

        public void setCoverVisible(boolean visible) {
            coverView.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }

        public void prepare() {
            coverView.setVisibility(android.view.View.VISIBLE);
        }

        public void start() {
            player.startPlayback();
        }

        public void hideLoading() {
            coverView.setVisibility(android.view.View.GONE);
        }

        public void pause() {
            player.pausePlayback();
        }

        public void resume() {
            player.resumePlayback();
        }

        public void stop() {
            player.stopPlayback();
        }

        public void release() {
            player.stopPlayback();
        }

        /** Plays again after a stop (the player goes on from its own position). */
        public void restartAt(long position) {
            player.startPlayback();
        }

        public long getResumePosition() {
            return player.getLastCurrentPosition();
        }

        /** How long the video played. */
        public long getValidPlayTime() {
            return player.getCurrentPosition();
        }

        public int getCurrentPosition() {
            return player.getCurrentPosition();
        }

        public int getDuration() {
            return player.getDuration();
        }
    }
}
