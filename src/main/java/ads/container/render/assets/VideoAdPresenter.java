/*
 * Presents a video ad slot by turning player and timer callbacks into adController events and
 * pushing card state to presenter. The constructor reads the creative's progress and builds an
 * AdTimer whose ticker drives progress tracking and seeking. The anonymous videoListener updates
 * the shared flags (videoStarted, videoReady) and dispatches the matching events. Each state
 * change builds a fresh CardStateBuilder and hands the result to presenter. Completion either
 * dispatches a complete event or closes the card state and then the view. Methods that dereference
 * presenter, adController or mediaController without a check need those fields set before the
 * callbacks fire.
 */
package ads.container.render.assets;

import ads.sdk.mobile.platform.base.banner.AdBannerView;
import app.ad.card.AdInfo;
import ads.sdk.mobile.platform.base.card.CardStateBuilder;
import ads.sdk.mobile.platform.base.container.AdMediaController;
import ads.sdk.mobile.platform.base.container.config.video.AdConfig;
import ads.container.core.AdTimeCounter;
import ads.sdk.mobile.platform.base.container.render.listener.AdListener;
import ads.sdk.mobile.platform.base.container.render.listener.LifecycleListener;
import ads.sdk.mobile.platform.base.event.video.BackgroundMusicPlayer;
import ads.sdk.mobile.platform.base.event.video.VideoEventDispatcher;
import ads.sdk.mobile.platform.base.model.AdCreative;
import ads.sdk.mobile.platform.base.model.AdSlot;
import ads.sdk.mobile.platform.base.model.UrlProvider;
import ads.sdk.mobile.platform.base.spec.AdSpec;
import ads.sdk.mobile.platform.base.ui.AdCallbacks;
import ads.sdk.mobile.platform.base.ui.GestureHandler;
import app.ad.util.LogUtils;
import ads.sdk.mobile.platform.base.util.timer.AdTimer;
import com.sdk.core.internal.impl.player.throttle.Ticker;
import ads.sdk.mobile.platform.base.video.SimpleVideoListener;
import ads.sdk.mobile.platform.base.video.player.AdVideoView;
import ads.sdk.mobile.platform.base.video.player.VideoListener;

import android.content.Context;

import java.util.ArrayList;

public class VideoAdPresenter implements AdBannerView, LifecycleListener, AdCallbacks {

    public static final String TAG = "b";

    public final AdSlot adSlot;
    public final AdConfig config;
    public AdInfo presenter;
    public VideoEventDispatcher adController;

    public boolean videoStarted;
    public boolean videoReady;
    public boolean visible;
    public boolean closed = false;
    /**
     * Passed as the start value when the ticker reports a seek.
     */
    public long position;

    public AdTimer player;
    public AdVideoView videoView;
    public AdMediaController mediaController;
    public int progress;
    public boolean skipEnabled;

    public final int maxRetries;
    public final GestureHandler listeners = new GestureHandler();

    public final CardStateBuilder requestBuilder = new CardStateBuilder();

    public final ArrayList<String> messages = new ArrayList<>();

    /**
     * Progress stays at its default of 0 when the slot has no creative.
     */
    public VideoAdPresenter(final Context context, final AdSlot adSlot, final AdConfig adConfig) {
        this.adSlot = adSlot;
        config = adConfig;
        AdCreative model = adSlot.getCreative();
        if (model != null) {
            progress = model.getProgress();
        }
        // The ticker captures the end-card flag here, so its duration limit is fixed for the life
        // of this timer.
        initPlayer(config.isEndCardEnabled());
        if (adSlot instanceof UrlProvider && ((UrlProvider) adSlot).isEnabled()) {
            AdSpec.fromVideoData(adSlot);
            throw null;
        }
        // With maxRetries at -1, the test -1 >= 0 fails, so skipEnabled is false.
        maxRetries = -1;
        skipEnabled = maxRetries >= 0;
        AdSpec.fromData(adSlot);
        throw null;
    }

    @Override
    public void accept(final AdListener listener) {
        listener.visit(this);
    }

    public AdInfo getPresenter() {
        return presenter;
    }

    @Override
    public AdVideoView getVideoView() {
        return videoView;
    }

    @Override
    public GestureHandler getListeners() {
        return listeners;
    }

    public final VideoListener videoListener = new SimpleVideoListener() {
        @Override
        public void onVideoComplete() {
            super.onVideoComplete();
            // Passing true takes the branch that dispatches a complete event rather than the one
            // that closes the card.
            handleCompletion(true);
        }

        @Override
        public void onVideoStart() {
            super.onVideoStart();
            videoStarted = true;
            adController.onStart().dispatch();
            throw null;
        }

        @Override
        public void onVideoStop() {
            super.onVideoStop();
            adController.onStop().dispatch();
            throw null;
        }

        @Override
        public void onVideoPause() {
            super.onVideoPause();
            adController.onPause().dispatch();
            throw null;
        }

        @Override
        public void onVideoResume() {
            super.onVideoResume();
            adController.onResume().dispatch();
            throw null;
        }

        @Override
        public void onVideoReady() {
            super.onVideoReady();
            // The flag is set before requestPause so the state pushed next reports the video as
            // ready.
            videoReady = true;
            requestPause();
            // Reports a duration of 0 when no video view is attached.
            adController.onReady().dispatch(videoView == null ? 0 : videoView.getDuration());
            throw null;
        }

        @Override
        public void onVideoError(int what, Exception error) {
            super.onVideoError(what, error);
            // Bundles the player's error code and exception with the fixed value 5003 into one
            // event for the error dispatcher.
            BackgroundMusicPlayer event = new BackgroundMusicPlayer(true, what, error, 5003);
            adController.onError().dispatch(event);
            throw null;
        }
    };


    /**
     * The from tag names the origin of the close and is passed unchanged to presenter.close.
     */
    public final void closeVideoView(String from) {
        if (videoView == null) {
            LogUtils.logWarning(TAG, "closeVideoView, mVideoView is null");
            return;
        }
        presenter.close(from);
    }


    public final void closeVideo() {
        // The closed flag makes repeat calls no-ops, so the closed state is sent to presenter at
        // most once.
        if (closed) return;
        closed = true;
        CardStateBuilder builder = new CardStateBuilder();
        builder.markClosed();
        builder.setVideoReady(false);
        builder.setFinished(true);
        presenter.updateState(builder.build());
    }

    /**
     * Sends the current visible and videoReady flags to presenter as a new state.
     */
    public final void requestPause() {
        CardStateBuilder builder = new CardStateBuilder();
        builder.setVisible(visible);
        builder.setVideoReady(videoReady);
        presenter.updateState(builder.build());
    }

    public final void initPlayer(final boolean endCardEnabled) {
        (player = new AdTimer(adSlot)).setTicker(new Ticker() {
            @Override
            public void onTick(long ticks) {
                // Progress is updated only while the slot is active, so ticks on an inactive slot
                // are dropped.
                if (adSlot.isActive()) {
                    mediaController.getProgressTracker().update(ticks);
                    throw null;
                }
            }

            @Override
            public void onSeek(long ms) {
                // Seeks arriving before presenter is set are ignored.
                if (presenter != null) {
                    seekTo(ms, position);
                    throw null;
                }
            }

            // Playback is only time-limited while the end card is enabled.
            @Override
            public long getMaxDuration() {
                // Long.MAX_VALUE serves as the unbounded limit.
                return !endCardEnabled ? Long.MAX_VALUE : AdTimeCounter.getEndDurationMillis();
            }
        });
    }

    public final void seekTo(long endValue, long startValue) {
        // Only endValue is dispatched as the progress value.
        adController.onProgress().dispatch(endValue);
        throw null;
    }

    public final void handleCompletion(boolean shouldContinue) {
        if (shouldContinue) {
            adController.onComplete().dispatch();
            throw null;
        }
        // The card state is marked closed before the view is closed, and "closeVideoAuto" tags the
        // close as automatic.
        closeVideo();
        closeVideoView("closeVideoAuto");
    }

}
