/*
 * Layers a thumbnail cover, a thin bottom progress bar, a centered play/pause button and a loading
 * spinner over a VideoPlayer, and keeps them in step with playback. setPlayer installs
 * playerListener, running after any listener the player already had. Its callbacks update these
 * views and pass events on to the ControlListener. All timed UI work goes through MessageHandler:
 * a 500 ms progress tick while playing, a 3-second auto-hide check for the play button, a delayed
 * icon refresh, and disabling the view on error. Flags such as coverVisible, loading and
 * showAfterReady are shared between those callbacks and the public setters, and controls can only
 * be shown or toggled once a player has been set.
 */
package app.video.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.ads.sdk.media.core.event.AdEventTarget;
import app.ads.sdk.media.core.image.ImageLoader;
import app.ads.sdk.media.core.player.base.ControlsHost;
import app.ads.sdk.media.core.player.base.ErrorReporter;
import app.ads.sdk.media.core.player.base.Icons;
import app.ads.sdk.media.core.player.base.PlaybackListener;
import app.ads.sdk.media.core.player.base.PlayerContainerView;
import app.ads.sdk.media.core.player.base.VideoPlayer;
import app.ads.sdk.media.core.player.base.VideoState;
import app.ads.util.ScreenSize;
import app.ads.sdk.media.core.widget.InterstitialAdManager;
import app.ads.sdk.media.core.widget.LoadingView;
import app.ads.sdk.media.core.window.WindowHelper;

/**
 * initView passes this view to bindControls, so it acts as its own PlayerContainerView host as
 * well as a ControlsHost.
 */
public class VideoPlayerView extends PlayerContainerView implements PlayerContainerView.Host, ControlsHost, WindowHelper.WindowListener {

    private Context appContext;
    private int buttonSize;
    /**
     * Queued messages reach the view only through MessageHandler's weak reference, so pending
     * delayed messages do not keep a discarded view reachable.
     */
    private final Handler handler;
    private ImageView playButton;
    private ProgressListener progressListener;
    /**
     * True while the play button is showing; showCoverDelayed and hideCover flip it only on a real
     * change, and isShown reports it.
     */
    private boolean coverVisible;
    private VideoPlayer player;
    private final Context context;
    private InterstitialAdManager progressBar;
    private ErrorReporter thumbnailView;
    /**
     * Defaults to true in the constructor; when set, a finished video shows the controls again.
     */
    private boolean controlsEnabled;
    /**
     * Set by setControlsVisible; a pause reveals the thumbnail only while this is true.
     */
    private boolean controllerEnabled;
    private boolean progressVisible;
    private boolean thumbnailVisible;
    private ControlListener listener;
    private LoadingView loadingView;
    /**
     * The spinner shows only while both loading and showAfterReady are true, so either setLoading
     * or onShow can be the call that finally reveals it.
     */
    private boolean loading;
    private boolean showAfterReady;
    private String imageUrl;
    /**
     * False by default, so the window helper is attached and detached only after
     * setAutoAttach(true) is called before the view reaches a window.
     */
    private boolean autoAttach;
    private final WindowHelper windowHelper;

    /**
     * The listener gets isPlaying() as it was before togglePlayback runs, e.g. true for a click
     * that is about to pause.
     */
    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null && player != null) {
                listener.onPlayingChanged(player.isPlaying());
            }
            onPlayClick();
            showControls(3000, false);
        }
    };

    public static class MessageHandler extends Handler {
        public WeakReference<VideoPlayerView> target;

        public MessageHandler(VideoPlayerView videoPlayerView) {
            this.target = new WeakReference<>(videoPlayerView);
        }

        @Override
        public void handleMessage(Message message) {
            // Once the view has been collected, every message is dropped.
            VideoPlayerView videoPlayerView = this.target.get();
            if (videoPlayerView != null) {
                switch (message.what) {
                    // hide the play button once playback is running, otherwise check again later
                    case 10001:
                        if (videoPlayerView.player != null && videoPlayerView.player.isPlaying()) {
                            videoPlayerView.hideCover();
                            return;
                        }

                        // Removing before resending keeps at most one pending hide check, so
                        // repeated showControls calls do not stack polls; while paused the button
                        // stays up and is rechecked every 3 s.
                        Message hideMessage = obtainMessage(10001);
                        removeMessages(10001);
                        sendMessageDelayed(hideMessage, 3000);
                        return;
                    // progress tick, repeated while playing
                    case 10002:
                        videoPlayerView.updateProgress();
                        // The tick stops itself once the player pauses or is gone; onVideoStart,
                        // onVideoResume and onHide start it again.
                        if (videoPlayerView.player == null || !videoPlayerView.player.isPlaying()) {
                            return;
                        }

                        // At 500 ms a 30-second clip gets about 60 progress updates.
                        sendMessageDelayed(obtainMessage(10002), 500);
                        return;
                    // playback error
                    case 10003:
                        videoPlayerView.setEnabled(false);
                        return;
                    // refresh the play/pause icon
                    case 10004:
                        videoPlayerView.updatePlayButton();
                        return;
                    default:
                        return;
                }
            }
        }
    }

    private PlaybackListener playerListener = new PlaybackListener() {
        @Override
        public void onShow() {
            // Showing the controls stops progress ticks, and onHide restarts them.
            handler.removeMessages(10002);
            showAfterReady = true;
            if (loading && loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                // The spinner appears here only if setLoading(true) was called earlier; otherwise
                // setLoading will show it later.
                loadingView.start();
            }
            if (listener != null) {
                listener.onControlsChanged(true);
            }
        }

        @Override
        public void onBuffering() {
            if (listener != null) {
                listener.onBuffering();
            }
        }

        @Override
        public void onHide() {
            handler.sendEmptyMessage(10002);
            showAfterReady = false;
            if (loading && loadingView != null) {
                loadingView.stop();
                loadingView.setVisibility(INVISIBLE);
            }
            if (listener != null) {
                listener.onControlsChanged(false);
            }
        }

        @Override
        public void onVideoComplete() {
            // Ticks run only every 500 ms, so the bar is forced to full instead of relying on a
            // last tick that may read below 100.
            handler.removeMessages(10002);
            if (progressBar != null) {
                progressBar.setProgress(100);
            }
            if (listener != null) {
                listener.onVideoComplete();
            }
            if (thumbnailView != null && thumbnailVisible) {
                thumbnailView.setVisibility(View.VISIBLE);
            }
            // refreshControls still does nothing if the player is in ERROR or UNINITIALIZED.
            if (controlsEnabled) {
                refreshControls(true);
            }
        }

        @Override
        public void onVideoPause() {
            handler.removeMessages(10002);
            // Unlike stop, complete and error, a pause ignores thumbnailVisible and depends on
            // setControlsVisible instead.
            if (controllerEnabled && thumbnailView != null) {
                thumbnailView.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onVideoPause();
            }
        }

        @Override
        public void onVideoReady() {
            if (listener != null) {
                listener.onVideoReady();
            }
        }

        @Override
        public void onVideoResume() {
            handler.sendEmptyMessage(10002);
            if (thumbnailView != null) {
                thumbnailView.setVisibility(INVISIBLE);
            }
            updatePlayButton();
            if (listener != null) {
                listener.onVideoResume();
            }
        }

        @Override
        public void onVideoStart() {
            handler.sendEmptyMessage(10002);
            if (thumbnailView != null) {
                thumbnailView.setVisibility(INVISIBLE);
            }
            if (listener != null) {
                listener.onVideoStart();
            }
            updatePlayButton();
        }

        @Override
        public void onVideoStop() {
            handler.removeMessages(10002);
            if (progressBar != null) {
                progressBar.setProgress(100);
            }
            if (thumbnailView != null && thumbnailVisible) {
                thumbnailView.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onVideoStop();
            }
        }

        @Override
        public void onError(int error, Exception arg) {
            // The error is posted rather than handled directly, so setEnabled(false) runs on the
            // handler's looper after this callback returns.
            handler.sendEmptyMessage(10003);
            if (listener != null) {
                listener.onError(error, arg);
            }
            if (thumbnailView != null && thumbnailVisible) {
                thumbnailView.setVisibility(View.VISIBLE);
            }
        }
    };

    public interface ControlListener extends ControlsHost.Listener {
        void onControlsChanged(boolean shown);

        void onPlayingChanged(boolean playing);
    }

    public interface ProgressListener {
        void onProgress(long position, long duration);
    }

    /**
     * Shows both the progress bar and the thumbnail by default.
     */
    public VideoPlayerView(Context context, int style, String imageUrl) {
        this(context, style, imageUrl, true, true);
    }

    public VideoPlayerView(Context context, int style, String imageUrl, boolean showProgress, boolean showThumbnail) {
        super(context);
        this.controlsEnabled = true;
        this.handler = new MessageHandler(this);
        this.imageUrl = imageUrl;
        progressVisible = showProgress;
        thumbnailVisible = showThumbnail;
        // The application context is used for dp conversion and icons, and the given context for
        // the window helper.
        appContext = context.getApplicationContext();
        this.context = context;
        windowHelper = new WindowHelper(this);
        // addDimensions must run before initView, because addPlayButton sizes the button from
        // buttonSize, which would otherwise still be 0.
        addDimensions();
        initView();
    }

    private void addDimensions() {
        buttonSize = ScreenSize.dpToPx(appContext, 46);
        ScreenSize.dpToPx(appContext, 56);
    }

    /**
     * Reveals the play button and schedules an icon refresh after hideDelay. If duration is
     * non-zero, it replaces any pending hide check with one at duration; with 0 the existing check
     * is left alone. Example: showControls(3000, false) refreshes the icon at 100 ms and checks at
     * 3000 ms, hiding the button only if the video is playing.
     */
    private void showCoverDelayed(int duration, boolean userVisible, long hideDelay) {
        if (!coverVisible && playButton != null) {
            coverVisible = true;
            playButton.setVisibility(VISIBLE);
        }
        handler.sendEmptyMessageDelayed(10004, hideDelay);
        Message obtainMessage = handler.obtainMessage(10001);
        if (duration != 0) {
            handler.removeMessages(10001);
            handler.sendMessageDelayed(obtainMessage, duration);
        }
    }

    /**
     * Percent is integer math, e.g. 45000 of 180000 ms gives 4500000 / 180000 = 25. The duration >
     * 0 guard avoids dividing by zero while duration is unknown, but the listener still receives
     * the raw values.
     */
    private int updateProgress() {
        if (player == null) {
            return 0;
        }
        int currentPosition = player.getCurrentPosition();
        int duration = player.getDuration();
        if (progressBar != null && duration > 0) {
            progressBar.setProgress((currentPosition * 100) / duration);
        }
        if (progressListener != null) {
            progressListener.onProgress((long) currentPosition, (long) duration);
        }
        return currentPosition;
    }

    private void initView() {
        setBackgroundColor(0);
        // Children are added in stacking order: thumbnail at the bottom, then the progress bar,
        // the play button and the spinner on top.
        bindControls(this);
        addThumbnail();
        addProgressBar();
        addPlayButton();
    }

    private void refreshControls(boolean userVisible) {
        showControlsIfReady(userVisible);
    }

    private void addThumbnail() {
        // A cover is created only when an imageUrl was given; with a null URL every later
        // thumbnail call is skipped by its null checks.
        if (thumbnailView == null && imageUrl != null) {
            thumbnailView = new ErrorReporter(getContext());
            // -1 is MATCH_PARENT, so the cover fills the whole view.
            FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            coverParams.gravity = Gravity.CENTER;
            addView(thumbnailView, coverParams);
            ImageLoader.getInstance().loadImage(imageUrl, thumbnailView);
        }
        if (thumbnailView != null) {
            thumbnailView.setVisibility(thumbnailVisible ? VISIBLE : INVISIBLE);
        }
    }

    private void addProgressBar() {
        if (progressBar == null) {
            progressBar = new InterstitialAdManager(getContext());
            // A max of 100 lets the percentages from updateProgress be used unchanged.
            progressBar.setMax(100);
            progressBar.setTextVisible(true);
            // A semi-transparent white fill over a fainter white track.
            progressBar.setProgressColor(Color.parseColor("#66FFFFFF"));
            progressBar.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        }
        progressBar.setVisibility(progressVisible ? VISIBLE : INVISIBLE);
        // The bar spans the full width, is 2 dp tall and sits at the bottom edge.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenSize.dpToPx(appContext, 2));
        layoutParams.gravity = Gravity.BOTTOM;
        addView(progressBar, layoutParams);
    }

    private void addPlayButton() {
        if (playButton == null) {
            playButton = new ImageView(getContext());
            playButton.setImageBitmap(Icons.playIcon(appContext));
            playButton.setOnClickListener(playClickListener);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        layoutParams.gravity = Gravity.CENTER;
        // The button starts hidden until showCoverDelayed reveals it.
        playButton.setVisibility(INVISIBLE);
        addView(playButton, layoutParams);
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
        }
        loadingView.setVisibility(INVISIBLE);
        // The spinner reuses the button's centered layout params, so it sits exactly over the play
        // button.
        addView(loadingView, layoutParams);
    }

    private void showControlsIfReady(boolean userVisible) {
        // Controls are never shown without a player or while it is in ERROR or UNINITIALIZED.
        if (player == null || player.getVideoState() == VideoState.ERROR || player.getVideoState() == VideoState.UNINITIALIZED) {
            return;
        }
        showControls(3000, userVisible);
    }

    private void onPlayClick() {
        togglePlayback();
    }

    private void updatePlayButton() {
        if (playButton != null && player != null) {
            playButton.setImageBitmap(player.isPlaying() ? Icons.pauseIcon(appContext) : Icons.playIcon(appContext));
        }
    }

    private void togglePlayback() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        }
        // The icon refresh comes 100 ms later through message 10004, so it reads the state after
        // play() or pause() was issued.
        handler.sendEmptyMessageDelayed(10004, 100);
    }

    public void setControlListener(ControlsHost.Listener controlListener) {
        // A listener that is not a ControlListener is ignored, and the previous one stays in
        // place.
        if (controlListener instanceof ControlListener) {
            listener = (ControlListener) controlListener;
        }
    }

    public void setControlsVisible(boolean visible, boolean updatedThumbnail) {
        controllerEnabled = visible;
        // With updatedThumbnail false, only the flag is recorded and the thumbnail is left as it
        // is.
        if (updatedThumbnail && thumbnailView != null) {
            if (visible) {
                if (player != null && player.getVideoState() == VideoState.PAUSE) {
                    thumbnailView.setVisibility(VISIBLE);
                }
            } else {
                thumbnailView.setVisibility(INVISIBLE);
            }
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // While the controls are hidden, loading is only remembered; onShow applies it later.
        if (loading && showAfterReady && loadingView != null) {
            loadingView.setVisibility(VISIBLE);
            loadingView.start();
        } else if (!loading && loadingView != null) {
            loadingView.stop();
            loadingView.setVisibility(INVISIBLE);
        }
    }

    public void setBufferProgress(int percent, int buffered) {
        if (thumbnailView != null) {
            // Does nothing when no imageUrl was given, since no cover exists then.
            thumbnailView.setBufferProgress(percent, buffered);
        }
    }

    public void showCoverAfter(long delayMillis) {
        // The delay only postpones the icon refresh; the hide check still runs at 3000 ms.
        showCoverDelayed(3000, false, delayMillis);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onProgressScroll(float progress) {
        if (player != null) {
            // A positive value resumes; zero or a negative value pauses.
            if (progress > 0.0f) {
                player.resume();
            } else {
                player.pausePlayback();
            }
        }
    }

    @Override
    public void hideCover() {
        if (coverVisible && playButton != null) {
            playButton.setVisibility(INVISIBLE);
            coverVisible = false;
        }
    }

    /**
     * Overrides View.isShown to report whether the play button is showing, not whether the view
     * itself is visible.
     */
    @Override
    public boolean isShown() {
        return coverVisible;
    }

    public void setAutoAttach(boolean attach) {
        autoAttach = attach;
    }

    public void showControls(int duration, boolean userVisible) {
        showCoverDelayed(duration, userVisible, 100);
    }

    /**
     * Stops the progress ticks and hide checks only; icon refreshes and error messages still
     * queued will run.
     */
    public void cancelTimers() {
        if (handler != null) {
            handler.removeMessages(10002);
            handler.removeMessages(10001);
        }
    }

    @Override
    public void show() {
        // Uses the same readiness test as showControlsIfReady.
        if (player != null && player.getVideoState() != VideoState.ERROR && player.getVideoState() != VideoState.UNINITIALIZED) {
            showControls(3000, false);
        }
    }

    @Override
    public void setPlayer(VideoPlayer playable) {
        player = playable;
        // playable must not be null, because getListener is called on it right away.
        PlaybackListener existingListener = player.getListener();
        // When the player already had a listener, it gets every event first and this view's
        // listener runs after it.
        if (existingListener == null || playerListener == null) {
            player.setListener(playerListener);
        } else {
            // forward every event to the player's existing listener and to this view
            player.setListener(new PlaybackListener() {
                @Override
                public void onShow() {
                    existingListener.onShow();
                    playerListener.onShow();
                }

                @Override
                public void onBuffering() {
                    existingListener.onBuffering();
                    playerListener.onBuffering();
                }

                @Override
                public void onHide() {
                    existingListener.onHide();
                    playerListener.onHide();
                }

                @Override
                public void onVideoComplete() {
                    existingListener.onVideoComplete();
                    playerListener.onVideoComplete();
                }

                @Override
                public void onVideoPause() {
                    existingListener.onVideoPause();
                    playerListener.onVideoPause();
                }

                @Override
                public void onVideoReady() {
                    existingListener.onVideoReady();
                    playerListener.onVideoReady();
                }

                @Override
                public void onVideoResume() {
                    existingListener.onVideoResume();
                    playerListener.onVideoResume();
                }

                @Override
                public void onVideoStart() {
                    existingListener.onVideoStart();
                    playerListener.onVideoStart();
                }

                @Override
                public void onVideoStop() {
                    existingListener.onVideoStop();
                    playerListener.onVideoStop();
                }

                @Override
                public void onError(int error, Exception arg) {
                    existingListener.onError(error, arg);
                    playerListener.onError(error, arg);
                }
            });
        }
        updatePlayButton();
        // A player that is already playing will not report a start again, so the tick is started
        // here.
        if (playable.isPlaying()) {
            handler.sendEmptyMessage(10002);
        }
    }

    public void setPlayerCallback(AdEventTarget callback) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the original context rather than the application context.
        if (autoAttach) {
            windowHelper.attach(context);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (windowHelper != null && autoAttach) {
            windowHelper.detach(context);
        }
    }

    public void setControlsEnabled(boolean enabled) {
        // Affects only whether controls come back after completion; it is read by no other path.
        controlsEnabled = enabled;
    }
}
